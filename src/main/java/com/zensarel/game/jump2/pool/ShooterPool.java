/*
 * Creates shooter hazards for a libGDX Pool; newObject calls create when no freed shooter is left,
 * giving the new sprite its box and z-index 3 before attaching it to the shared parent.
 */
package com.zensarel.game.jump2.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump2.actors.ShooterSprite;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class ShooterPool extends Pool {
	final EnemyManager enemyManager;
	private final ITiledTextureRegion region;
	private final VertexBufferObjectManager manager;
	private final IEntity parent;

	ShooterPool(EnemyManager enemyManager, ITiledTextureRegion region,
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

	protected ShooterSprite create() {
		// deepCopy gives this sprite a region object of its own instead of the one the pool holds.
		ShooterSprite shooterSprite = new ShooterSprite(this.region.deepCopy(), this.manager);
		float left = 20.0F;
		float top = 10.0F;
		float right = 50.0F;
		float bottom = 65.0F;
		// A tall, narrow box: 30 wide and 55 high, from (20,10) to (50,65).
		float[] vertices = { left, top, right, top, right, bottom, left, bottom };
		shooterSprite.setVertices(vertices);
		shooterSprite.setZIndex(3);
		this.parent.attachChild(shooterSprite);
		this.parent.sortChildren();
		return shooterSprite;
	}
}
