/*
 * Tiled sprite moved by a PhysicsHandler that tests collisions with a polygon instead of its
 * bounding box. Unlike the other physics sprites, it keeps no kind, centre or cached velocity.
 * setVertices only stores the polygon, and getSceneVertices maps it, or a default rectangle, into
 * scene coordinates. collidesWith compares that polygon with another shape's. Hiding the sprite
 * stops its updates and zeroes the handler's velocity.
 */
package com.zensarel.game.jump2.sprites;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.shape.IShape;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.algorithm.collision.RectangularShapeCollisionChecker;
import org.andengine.util.algorithm.collision.ShapeCollisionChecker;

/**
 * 
 * {@link TiledSprite} that can be used along side {@link PhysicsHandler}.
 * 
 *
 */
public class PhysicsTiledSprite extends TiledSprite {
	/**
	 * Polygon as x,y pairs in local coordinates, kept by reference; null until setVertices or the
	 * first getSceneVertices call.
	 */
	private float[] vertices;
	private float[] sceneVertices;
	protected PhysicsHandler physicsHandler;

	public PhysicsTiledSprite(final ITiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(-500, -500, pTextureRegion, pVertexBufferObjectManager);
		this.physicsHandler = new PhysicsHandler(this);

		// The handler moves the sprite each frame only while it stays registered and updates are
		// not ignored.
		this.registerUpdateHandler(physicsHandler);

	}

	public PhysicsTiledSprite(final ITiledTextureRegion pTextureRegion,
			final ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject) {
		super(-500, -500, pTextureRegion, pTiledSpriteVertexBufferObject);
		physicsHandler = new PhysicsHandler(this);
		this.registerUpdateHandler(physicsHandler);
	}


	public void setVertices(final float[] vertices) {
		this.vertices = vertices;
		// The scene array is sized to match the polygon; no centroid is computed here.
		this.sceneVertices = new float[this.vertices.length];
	}

	public float[] getSceneVertices() {
		// The fallback rectangle takes the size at this first call and is not rebuilt later.
		if (this.vertices == null) {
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

		// Mirrors each x within the width to follow a horizontal flip: with width 40, x 10 becomes
		// x 30.
		if (this.isFlippedHorizontal()) {
			for (int i = 0; i < length; i += 2) {
				this.sceneVertices[i] = this.getWidth() - this.sceneVertices[i];
			}
		}

		// Transforms in place, so callers receive the same array each time and it is overwritten
		// by the next call.
		this.getLocalToSceneTransformation().transform(this.sceneVertices);

		return this.sceneVertices;
	}


	@Override
	public void setVisible(boolean visible) {
		if (visible) {
			this.setIgnoreUpdate(false);
			super.setVisible(true);
		} else {
			// Ignoring updates stops the handler and every other update of this entity until it is
			// shown again. Zeroing velocity keeps it from resuming its old motion.
			this.setIgnoreUpdate(true);
			super.setVisible(false);
			this.physicsHandler.setVelocity(0);
		}
	}

	/**
	 * Goes straight to the handler; nothing is cached on the sprite.
	 */
	public void setVelocity(final float pVelocityX, final float pVelocityY) {
		this.physicsHandler.setVelocity(pVelocityX, pVelocityY);
	}

	@Override
	public boolean collidesWith(final IShape pOtherShape) {
		if (!this.isVisible()) {
			return false;
		} else {
			final float[] vertices1 = getSceneVertices();

			if (vertices1.length == 0)
				return false;

			float[] vertices2;

			// Physics sprites are checked before RectangularShape, which they also extend, so
			// their polygons are used instead of their bounding boxes.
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
				return false;
			}

			if (vertices2.length == 0)
				return false;

			// Point counts are half the array lengths because points are stored as x,y pairs.
			return ShapeCollisionChecker.checkCollision(vertices1, vertices1.length / 2, vertices2,
					vertices2.length / 2);
		}
	}

}
