/*
 * Creates static hazards for a libGDX Pool; newObject delegates to create, which builds the
 * sprite, sets a default box and z-index 6, and attaches it to the shared parent.
 */
package com.zensarel.game.jump2.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump2.actors.StaticHazardSprite;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class StaticPool extends Pool {
	final EnemyManager enemyManager;
	private final ITiledTextureRegion region;
	private final VertexBufferObjectManager manager;
	private final IEntity parent;

	StaticPool(EnemyManager enemyManager, ITiledTextureRegion region,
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

	protected StaticHazardSprite create() {
		StaticHazardSprite staticHazardSprite = new StaticHazardSprite(this.region.deepCopy(), this.manager);
		float left = 0.0F;
		float top = 15.0F;
		float right = 95.0F;
		float bottom = 35.0F;
		// 95 wide and 20 tall, from (0,15) to (95,35), the same box EnemyManager.obtain sets for
		// level 0; other levels move it down.
		float[] vertices = { left, top, right, top, right, bottom, left, bottom };
		staticHazardSprite.setVertices(vertices);
		staticHazardSprite.setZIndex(6);
		this.parent.attachChild(staticHazardSprite);
		this.parent.sortChildren();

		return staticHazardSprite;
	}
}
