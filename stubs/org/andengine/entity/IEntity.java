// Stand-in for AndEngine (GLES2) IEntity: a node of the scene tree (children, position, rotation, scale, colour, modifiers, update handlers), written for this project; draws nothing.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.util.adt.transformation.Transformation;

public interface IEntity extends IUpdateHandler {

	public IEntity getParent();

	public void setParent(IEntity pEntity);

	public void attachChild(IEntity pEntity);

	public IEntity getChildByIndex(int pIndex);

	public int getChildCount();

	/** Stable sort of the children by ascending z-index. */
	public void sortChildren();

	public int getZIndex();

	public void setZIndex(int pZIndex);

	public boolean isVisible();

	public void setVisible(boolean pVisible);

	public void setIgnoreUpdate(boolean pIgnoreUpdate);

	public float getX();

	public float getY();

	public void setX(float pX);

	public void setY(float pY);

	public void setPosition(float pX, float pY);

	public float getRotation();

	public void setRotation(float pRotation);

	public void setScale(float pScale);

	public void setAlpha(float pAlpha);

	public void setColor(float pRed, float pGreen, float pBlue);

	public Transformation getLocalToSceneTransformation();
}
