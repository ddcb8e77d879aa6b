// Stand-in for AndEngine (GLES2) RectangularShape: a shape of width x height from its top-left corner, hit-tested and collided through its local-to-scene transformation, written for this project; draws nothing.
package org.andengine.entity.shape;

import org.andengine.util.algorithm.collision.RectangularShapeCollisionChecker;
import org.andengine.util.algorithm.collision.ShapeCollisionChecker;

public abstract class RectangularShape extends Shape {

	protected float mWidth;
	protected float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.resetCenters();
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public float getWidthScaled() {
		return this.getWidth() * this.mScaleX;
	}

	public float getHeightScaled() {
		return this.getHeight() * this.mScaleY;
	}

	/** Leaves the rotation and scale centres where they are. */
	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
		this.onUpdateVertices();
	}

	/** Leaves the rotation and scale centres where they are. */
	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.onUpdateVertices();
	}

	/** Rotation and scale about the middle. */
	protected void resetCenters() {
		this.mRotationCenterX = this.mWidth * 0.5f;
		this.mRotationCenterY = this.mHeight * 0.5f;
		this.mScaleCenterX = this.mRotationCenterX;
		this.mScaleCenterY = this.mRotationCenterY;
	}

	@Override
	public void reset() {
		super.reset();
		this.resetCenters();
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
	}

	@Override
	public boolean collidesWith(final IShape pOtherShape) {
		if (!(pOtherShape instanceof RectangularShape)) {
			return false;
		}
		final float[] vertices = new float[8];
		final float[] otherVertices = new float[8];
		RectangularShapeCollisionChecker.fillVertices(this, vertices);
		RectangularShapeCollisionChecker.fillVertices((RectangularShape) pOtherShape, otherVertices);
		return ShapeCollisionChecker.checkCollision(vertices, 4, otherVertices, 4);
	}
}
