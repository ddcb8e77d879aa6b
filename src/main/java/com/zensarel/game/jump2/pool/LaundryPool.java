/*
 * Builds the sprites for LaundryManager's pool on demand. Each new DropSprite uses the region
 * passed at construction and is attached to the parent once, at creation; afterwards the manager
 * shows, hides and re-textures it rather than detaching it.
 */
package com.zensarel.game.jump2.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump2.actors.DropSprite;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class LaundryPool extends Pool<DropSprite>
{
	final LaundryManager owner;
	private final ITextureRegion region;
	private final VertexBufferObjectManager manager;
	private final IEntity parent;
	
	LaundryPool(LaundryManager owner, ITextureRegion region, VertexBufferObjectManager manager, IEntity parent)
	{
		this.owner = owner;
		this.region = region;
		this.manager = manager;
		this.parent = parent;
	}
	
	@Override
	protected DropSprite newObject() 
	{
		return createLaundry();
	}
	
	protected DropSprite createLaundry()
	{
		DropSprite laundry = new DropSprite(region, manager);
		parent.attachChild(laundry);
		
		return laundry;
	}
	

}
