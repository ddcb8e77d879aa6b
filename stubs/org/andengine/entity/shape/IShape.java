// Stand-in for AndEngine (GLES2) IShape: an entity with an area that can be touched and collided with, written for this project; draws nothing.
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;

public interface IShape extends IEntity, ITouchArea {

	public boolean collidesWith(IShape pOtherShape);
}
