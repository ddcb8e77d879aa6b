/*
 * Creates repeating hazards for a libGDX Pool; newObject delegates to create, which builds a
 * sprite on its own copy of the region, gives it a default box and z-index 6, and attaches it to
 * the shared parent.
 */
package com.zensarel.game.jump2.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump2.actors.RepeatingHazardSprite;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class RepeatingPool extends Pool {
	final EnemyManager enemyManager;
	private final ITiledTextureRegion region;
	private final VertexBufferObjectManager manager;
	private final IEntity parent;

	RepeatingPool(EnemyManager enemyManager, ITiledTextureRegion region,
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

	protected RepeatingHazardSprite create() {
		RepeatingHazardSprite repeatingHazardSprite = new RepeatingHazardSprite(this.region.deepCopy(), this.manager);
		float left = 0.0F;
		float top = 20.0F;
		float right = 150.0F;
		float bottom = 40.0F;
		// 150 wide and 20 tall, from (0,20) to (150,40); EnemyManager.obtain replaces this with a
		// 145-wide box for each level it handles.
		float[] vertices = { left, top, right, top, right, bottom, left, bottom };
		repeatingHazardSprite.setVertices(vertices);
		repeatingHazardSprite.setZIndex(6);
		this.parent.attachChild(repeatingHazardSprite);
		this.parent.sortChildren();
		return repeatingHazardSprite;
	}
}
