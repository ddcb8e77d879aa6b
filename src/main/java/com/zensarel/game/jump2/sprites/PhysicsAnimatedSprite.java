/*
 * Animated sprite moved by an AndEngine PhysicsHandler and tested for overlap against its own
 * collision polygon rather than its bounding box. The velocity and acceleration setters record
 * values in protected fields and forward them to the handler, which both constructors register as
 * an update handler. setVertices supplies an optional polygon in local coordinates and derives its
 * centroid. getSceneVertices and getSceneCenter map that polygon and centre into scene
 * coordinates, and collidesWith compares the polygon with another shape's. Hiding the sprite stops
 * its updates and zeroes the handler's velocity.
 */
package com.zensarel.game.jump2.sprites;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.shape.IShape;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.algorithm.collision.RectangularShapeCollisionChecker;
import org.andengine.util.algorithm.collision.ShapeCollisionChecker;

public class PhysicsAnimatedSprite extends SwappableAnimatedSprite {
	public static final int KIND_1 = 1;
	public static final int KIND_2 = 2;
	public static final int KIND_3 = 3;
	public static final int KIND_4 = 4;
	public static final int KIND_6 = 6;
	public static final int KIND_7 = 7;
	public static final int KIND_8 = 8;
	public static final int KIND_9 = 9;
	public static final int KIND_10 = 10;
	public static final int KIND_11 = 11;
	public static final int KIND_12 = 12;
	public static final int KIND_13 = 13;
	public static final int KIND_0 = 0;

	protected int kind;
	protected float accelerationX, accelerationY;
	protected float velocityX, velocityY;
	/**
	 * Collision polygon as x,y pairs in local coordinates. It is null until setVertices is called
	 * or until the first getSceneVertices call fills in the bounding rectangle.
	 */
	private float[] vertices;
	/**
	 * Scratch array reused by getSceneVertices; it is always allocated with the same length as
	 * vertices.
	 */
	private float[] sceneVertices;
	/**
	 * Local point mapped by getSceneCenter. It holds half the width and height from the
	 * constructor until setVertices replaces it with the polygon's centroid.
	 */
	private float[] center = { 0, 0 };
	private float[] sceneCenter = { 0, 0 };
	protected PhysicsHandler physicsHandler;

	public PhysicsAnimatedSprite(final ITiledTextureRegion pTextureRegion,
			final ITiledSpriteVertexBufferObject pSpriteVertexBufferObject) {
		super(-500, -500, pTextureRegion, pSpriteVertexBufferObject);
		// The handler moves the sprite only while updates are not ignored; setVisible(false) turns
		// them off.
		physicsHandler = new PhysicsHandler(this);
		this.registerUpdateHandler(physicsHandler);
		center[0] = getWidth() * 0.5f;
		center[1] = getHeight() * 0.5f;
	}

	public PhysicsAnimatedSprite(final ITiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(-500, -500, pTextureRegion, pVertexBufferObjectManager);
		this.physicsHandler = new PhysicsHandler(this);
		this.registerUpdateHandler(physicsHandler);

		center[0] = getWidth() * 0.5f;
		center[1] = getHeight() * 0.5f;
	}

	public void setKind(final int kind) {
		this.kind = kind;
	}

	public int getKind() {
		return this.kind;
	}

	/**
	 * The array is stored by reference, not copied, so later edits by the caller change the
	 * collision shape. It is read as x,y pairs.
	 */
	public void setVertices(final float[] vertices) {
		this.vertices = vertices;
		int length = this.vertices.length;

		float sumY = 0;
		float sumX = 0;

		for (int i = 0; i < length / 2; i++) {
			sumX += this.vertices[2 * i + 0];
			sumY += this.vertices[2 * i + 1];
		}

		// 2*sum/length is the mean of the points. For (0,0), (10,0), (10,10), (0,10) the length is
		// 8 and sumX is 20, so the centre x is 5. An empty array gives 0/0, which is NaN.
		center[0] = 2 * sumX / length;
		center[1] = 2 * sumY / length;

		this.sceneVertices = new float[this.vertices.length];
	}

	public float[] getSceneVertices() {
		if (this.vertices == null) {
			// With no polygon, the bounding rectangle is used. Its corners come from the size at
			// this first call, and later size changes do not update it.
			this.vertices = new float[8];
			this.sceneVertices = new float[8];

			final float w = this.getWidth();
			final float h = this.getHeight();

			this.vertices[0] = 0;
			this.vertices[1] = 0;

			this.vertices[2] = w;
			this.vertices[3] = 0;

			this.vertices[4] = w;
			this.vertices[5] = h;

			this.vertices[6] = 0;
			this.vertices[7] = h;
		}

		final int length = this.vertices.length;
		for (int i = 0; i < length; i++) {
			this.sceneVertices[i] = this.vertices[i];
		}

		// Mirrors x within the width so the polygon follows a horizontal flip: with width 40, a
		// point at x 10 moves to x 30.
		if (this.isFlippedHorizontal()) {
			for (int i = 0; i < length; i += 2) {
				this.sceneVertices[i] = this.getWidth() - this.sceneVertices[i];
			}
		}

		// Transforms in place, so the returned array is shared and overwritten by the next call;
		// copy it if it must be kept.
		this.getLocalToSceneTransformation().transform(this.sceneVertices);

		return this.sceneVertices;
	}

	public float[] getSceneCenter() {
		for (int i = 0; i < 2; i++) {
			this.sceneCenter[i] = this.center[i];
		}
		// Also shared: each call overwrites the same two-element array.
		this.getLocalToSceneTransformation().transform(this.sceneCenter);
		return this.sceneCenter;
	}

	@Override
	public void setVisible(boolean visible) {
		// Only the handler's velocity is zeroed on hide. The velocity and acceleration fields keep
		// their values, and the handler's acceleration still applies once the sprite is shown
		// again.
		if (visible) {
			this.setIgnoreUpdate(false);
			super.setVisible(true);
		} else {
			this.setIgnoreUpdate(true);
			super.setVisible(false);
			this.physicsHandler.setVelocity(0);
		}
	}

	/**
	 * The fields hold what was last passed in and are never read back from the handler, so they
	 * differ from it once acceleration has changed the handler's velocity.
	 */
	public void setVelocity(final float pVelocityX, final float pVelocityY) {
		velocityX = pVelocityX;
		velocityY = pVelocityY;
		this.physicsHandler.setVelocity(pVelocityX, pVelocityY);
	}

	public void setVelocityX(final float pVelocityX) {
		velocityX = pVelocityX;
		this.physicsHandler.setVelocityX(pVelocityX);
	}

	public void setVelocityY(final float pVelocityY) {
		velocityY = pVelocityY;
		this.physicsHandler.setVelocityY(pVelocityY);
	}

	

	public void setAcceleration(final float pAccelerationX, final float pAccelerationY) {
		accelerationX = pAccelerationX;
		accelerationY = pAccelerationY;
		this.physicsHandler.setAcceleration(pAccelerationX, pAccelerationY);
	}

	public void setAccelerationX(final float pAccelerationX) {
		accelerationX = pAccelerationX;
		this.physicsHandler.setAccelerationX(pAccelerationX);
	}

	public void setAccelerationY(final float pAccelerationY) {
		accelerationY = pAccelerationY;
		this.physicsHandler.setAccelerationY(pAccelerationY);
	}
	

	

	@Override
	public boolean collidesWith(final IShape pOtherShape) {
		// Only this sprite's visibility is checked here; a hidden sprite never reports a
		// collision.
		if (!this.isVisible()) {
			return false;
		} else {
			final float[] vertices1 = getSceneVertices();

			// An empty polygon counts as no collision.
			if (vertices1.length == 0)
				return false;

			float[] vertices2;

			// The physics sprites are tested before the RectangularShape branch because they are
			// rectangular shapes too. Otherwise they would be compared by bounding box instead of
			// by polygon.
			if (pOtherShape instanceof PhysicsAnimatedSprite) {
				vertices2 = ((PhysicsAnimatedSprite) pOtherShape).getSceneVertices();
			} else if (pOtherShape instanceof PhysicsSprite) {
				vertices2 = ((PhysicsSprite) pOtherShape).getSceneVertices();
			} else if (pOtherShape instanceof PhysicsTiledSprite) {
				vertices2 = ((PhysicsTiledSprite) pOtherShape).getSceneVertices();
			} else if (pOtherShape instanceof RectangularShape) {
				final RectangularShape rectangularShape = (RectangularShape) pOtherShape;
				vertices2 = new float[8];
				RectangularShapeCollisionChecker.fillVertices(rectangularShape, vertices2);
			} else {
				// Any other shape type never collides.
				return false;
			}

			if (vertices2.length == 0)
				return false;

			// Point counts are half the array lengths because each point is an x,y pair.
			return ShapeCollisionChecker.checkCollision(vertices1, vertices1.length / 2, vertices2,
					vertices2.length / 2);
		}
	}

	/**
	 * Uses the local position and unscaled width, so unlike getSceneCenter it ignores scale,
	 * rotation, flip and any polygon.
	 */
	public float getCenterX() {
		return this.mX + this.mWidth * 0.5f;
	}

	public float getCenterY() {
		return this.mY + this.mHeight * 0.5f;
	}
}
