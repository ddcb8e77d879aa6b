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
		ThrownProjectile m = pool.obtain();
		
		m.setVisible(true);
		m.clearEntityModifiers();
		m.setAlpha(1);
		m.setIgnoreUpdate(false);
		
		activeSprites.add(m);
		
		return m;
	}
	
	public void releaseSprite(ThrownProjectile monster) {
		// reset monster state
		monster.setGravity(0);
		monster.setPosition(-500, -500);
		monster.setVisible(false);
		
		monster.setVelocity(0, 0);
		monster.setAcceleration(0, 0);
		monster.setIgnoreUpdate(true);
		
		activeSprites.removeValue(monster, true);
		
		pool.free(monster);
	}
	
	public Array<ThrownProjectile> getActiveSprites() {
		return activeSprites;
	}
	
	public void releaseAll() {
		for (int i = activeSprites.size - 1; i >= 0; i--) {
			releaseSprite(activeSprites.get(i));
		}
	}
}
