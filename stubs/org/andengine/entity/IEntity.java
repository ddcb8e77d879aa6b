// Stand-in for AndEngine (GLES2) IEntity: a node of the scene tree (children, position, rotation, scale, colour, modifiers, update handlers), written for this project; draws nothing.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.adt.transformation.Transformation;

public interface IEntity extends IUpdateHandler {

	public IEntity getParent();

	public void setParent(IEntity pEntity);

	public void attachChild(IEntity pEntity);

	public boolean detachChild(IEntity pEntity);

	public IEntity getChildByIndex(int pIndex);

	public int getChildCount();

	/** Stable sort of the children by ascending z-index. */
	public void sortChildren();

	public int getZIndex();

	public void setZIndex(int pZIndex);

	public boolean isVisible();

	public void setVisible(boolean pVisible);

	public boolean isIgnoreUpdate();

	public void setIgnoreUpdate(boolean pIgnoreUpdate);

	public float getX();

	public float getY();

	public void setX(float pX);

	public void setY(float pY);

	public void setPosition(float pX, float pY);

	public float getRotation();

	public void setRotation(float pRotation);

	public void setScale(float pScale);

	public void setScaleY(float pScaleY);

	public void setScaleCenter(float pScaleCenterX, float pScaleCenterY);

	public float getAlpha();

	public void setAlpha(float pAlpha);

	public void setColor(float pRed, float pGreen, float pBlue);

	public void registerEntityModifier(IEntityModifier pEntityModifier);

	public void clearEntityModifiers();

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler);

	public void clearUpdateHandlers();

	public Transformation getLocalToSceneTransformation();

	/** The point (pX, pY) of the scene in this entity's own coordinates. */
	public float[] convertSceneToLocalCoordinates(float pX, float pY);
}
