/*
 * Keeps one process-wide pool of ThrownProjectile sprites plus the list of those in play.
 * getInstance returns null until create is called, and each create replaces the earlier pool.
 * obtainSprite makes a pooled projectile visible, fully opaque and updating, and registers it as
 * active.
 */
package com.zensarel.game.jump2.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump2.actors.ThrownProjectile;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpritePool {
	
	private static SpritePool instance;
	
	private Pool<ThrownProjectile> pool;
	
	private Array<ThrownProjectile> activeSprites;
	
	private SpritePool(IEntity parent, ITextureRegion textureRegion, VertexBufferObjectManager vbom) {
		
		activeSprites = new Array<ThrownProjectile>(false, 10);
		
		pool = new ThrownProjectilePool(this, textureRegion, vbom, parent);
	}

	public static SpritePool getInstance() {
		return instance;
	}
	
	public static SpritePool create(final IEntity parent, final ITextureRegion textureRegion, final VertexBufferObjectManager vbom) {
		
		instance = new SpritePool(parent, textureRegion, vbom);
		
		return instance;
	}
	
	public ThrownProjectile obtainSprite() {
		ThrownProjectile projectile = pool.obtain();
		
		projectile.setVisible(true);
		projectile.clearEntityModifiers();
		projectile.setAlpha(1);
		projectile.setIgnoreUpdate(false);
		
		activeSprites.add(projectile);
		
		return projectile;
	}
	
	/**
	 * Gravity, velocity and acceleration are cleared so a reused projectile starts at rest, and
	 * ignoring updates keeps it still while it waits in the pool.
	 */
	public void releaseSprite(ThrownProjectile projectile) {
		// reset projectile state
		projectile.setGravity(0);
		projectile.setPosition(-500, -500);
		projectile.setVisible(false);
		
		projectile.setVelocity(0, 0);
		projectile.setAcceleration(0, 0);
		projectile.setIgnoreUpdate(true);
		
		activeSprites.removeValue(projectile, true);
		
		pool.free(projectile);
	}
	
	public Array<ThrownProjectile> getActiveSprites() {
		return activeSprites;
	}
	
	public void releaseAll() {
		// Iterates from the end because releaseSprite removes each entry from activeSprites.
		for (int i = activeSprites.size - 1; i >= 0; i--) {
			releaseSprite(activeSprites.get(i));
		}
	}
}
