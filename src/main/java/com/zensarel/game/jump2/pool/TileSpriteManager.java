/*
 * Pools tiled physics sprites that can show any tile of one tiled region. spawnSprite takes a
 * sprite, selects the tile and makes it 80% opaque and updating. recycleSprite parks it at
 * -500,-500, stops it and frees it. allSprites, filled by TileSpritePool, lets setZIndex re-layer
 * pooled sprites as well as active ones.
 */
package com.zensarel.game.jump2.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump2.sprites.PhysicsTiledSprite;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TileSpriteManager
{
	private static TileSpriteManager instance;
	private Array<PhysicsTiledSprite> activeSprites = new Array<PhysicsTiledSprite>(false, 10);
	private Pool<PhysicsTiledSprite> spritePool;
	
	Array<PhysicsTiledSprite> allSprites = new Array<PhysicsTiledSprite>(false, 10);
	private IEntity parent;
	private int zIndex;
	
	private TileSpriteManager(IEntity parent, ITiledTextureRegion region, VertexBufferObjectManager vbo)
	{
		this.parent = parent;
		spritePool = new TileSpritePool(this, region, vbo, parent);
	}
	
	public static TileSpriteManager getInstance()
	{
		return instance;
	}
	
	public static TileSpriteManager initialize(IEntity parent, ITiledTextureRegion region, VertexBufferObjectManager vbo)
	{
		instance =  new TileSpriteManager(parent, region, vbo);
		return instance;
	}
	
	public PhysicsTiledSprite spawnSprite(int index)
	{
		PhysicsTiledSprite sprite = spritePool.obtain();
		// Set on every spawn because a reused sprite still shows the frame it had before.
		sprite.setCurrentTileIndex(index);
		sprite.setVisible(true);
		sprite.clearEntityModifiers();
		sprite.setAlpha(0.8f);
		sprite.setIgnoreUpdate(false);
		activeSprites.add(sprite);

		return sprite;
	}
	
	public void recycleSprite(PhysicsTiledSprite sprite)
	{
		sprite.setPosition(-500.0f, -500.0f);

		sprite.setVisible(false);
		sprite.setVelocity(0, 0);
		// Per-frame updates stay off until spawnSprite re-enables them; removal from the active
		// list compares by identity.
		sprite.setIgnoreUpdate(true);
		activeSprites.removeValue(sprite, true);
		spritePool.free(sprite);
	}
	
	public void setZIndex(int zIndex)
	{
		this.zIndex = zIndex;
		
		for( PhysicsTiledSprite sprite : this.allSprites)
		{
			sprite.setZIndex(this.zIndex);
		}
		
		parent.sortChildren();
	}
	
	public Array<PhysicsTiledSprite> getActiveSprites()
	{
		return activeSprites;
	}
	
	public void recycleAll()
	{
		// Backward iteration always removes the last entry, so no unvisited sprite is swapped into
		// a visited slot.
		for (int i = activeSprites.size - 1; i >= 0; i--)
		{
			recycleSprite(activeSprites.get(i));
		}
	}

}
