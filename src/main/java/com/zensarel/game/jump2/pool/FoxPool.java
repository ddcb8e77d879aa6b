/*
 * Creates fox hazards for a libGDX Pool: when obtain finds no freed fox, newObject builds one
 * through create, which sets its box and z-index 2 and attaches it to the shared parent.
 */
package com.zensarel.game.jump2.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump2.actors.FoxSprite;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class FoxPool extends Pool {
	final EnemyManager enemyManager;
	private final ITiledTextureRegion region;
	private final VertexBufferObjectManager manager;
	private final IEntity parent;

	FoxPool(EnemyManager enemyManager, ITiledTextureRegion region,
			VertexBufferObjectManager manager, IEntity parent) {
		this.enemyManager = enemyManager;

		this.region = region;

		this.manager = manager;

		this.parent = parent;
	}

	@Override
	protected Object newObject() {
		return create();
	}

	protected FoxSprite create() {
		FoxSprite foxSprite = new FoxSprite(this.region.deepCopy(), this.manager);
		float left = 35.0F;
		float top = 20.0F;
		float right = 100.0F;
		float bottom = 50.0F;
		// Corners clockwise from top-left: a box 65 wide and 30 tall, from (35,20) to (100,50).
		float[] vertices = { left, top, right, top, right, bottom, left, bottom };
		foxSprite.setVertices(vertices);
		foxSprite.setZIndex(2);
		this.parent.attachChild(foxSprite);
		// Re-sorts by z-index so the new sprite draws in its layer, not just after the last child
		// attached.
		this.parent.sortChildren();

		return foxSprite;
	}
}
