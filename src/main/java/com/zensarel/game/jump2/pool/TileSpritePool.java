/*
 * Builds PhysicsTiledSprite objects for TileSpriteManager's pool on demand. Each is created from
 * the shared tiled region and given standard alpha blending so its partial alpha renders. It is
 * attached to the parent and recorded in the manager's allSprites, which is how later setZIndex
 * calls reach it.
 */
package com.zensarel.game.jump2.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump2.sprites.PhysicsTiledSprite;

import javax.microedition.khronos.opengles.GL11;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class TileSpritePool extends Pool<PhysicsTiledSprite>
{
	final TileSpriteManager owner;
	private final ITiledTextureRegion region;
	private final VertexBufferObjectManager manager;
	private final IEntity parent;
	
	TileSpritePool(TileSpriteManager owner, ITiledTextureRegion region, VertexBufferObjectManager manager, IEntity parent)
	{
		this.owner = owner;
		this.region = region;
		this.manager = manager;
		this.parent = parent;
	}
	
	
	@Override
	protected PhysicsTiledSprite newObject()
	{
		return createSprite();
	}
	
	protected PhysicsTiledSprite createSprite()
	{
		PhysicsTiledSprite sprite = new PhysicsTiledSprite(region, manager);
		sprite.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		parent.attachChild(sprite);
		
		owner.allSprites.add(sprite);
		
		return sprite;
	}
}
