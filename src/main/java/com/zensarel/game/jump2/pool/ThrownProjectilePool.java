/*
 * Creates thrown projectiles for a libGDX Pool; newObject builds one through create and attaches
 * it to the shared parent.
 */
package com.zensarel.game.jump2.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump2.actors.ThrownProjectile;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class ThrownProjectilePool extends Pool {
	final SpritePool spritePool;
	private final ITextureRegion region;
	private final VertexBufferObjectManager manager;
	private final IEntity parent;

	ThrownProjectilePool(SpritePool spritePool, ITextureRegion region,
			VertexBufferObjectManager manager, IEntity parent) {
		this.spritePool = spritePool;

		this.region = region;

		this.manager = manager;

		this.parent = parent;
	}

	@Override
	protected Object newObject() {
		return create();
	}

	protected ThrownProjectile create() {
		// Unlike the hazard pools, this passes the region as is and applies no z-index or sort, so
		// the projectile keeps its place in the parent's child order from when it was attached.
		ThrownProjectile projectile = new ThrownProjectile(this.region, this.manager);
		this.parent.attachChild(projectile);
		return projectile;
	}
}
