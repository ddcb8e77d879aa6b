/*
 * Supplies triple-kill badges for PopupManager through a libGDX Pool. obtain() returns a freed
 * badge when one exists and otherwise calls newObject(), which builds a labelled sprite from the
 * cached triple_kills.png region and the bitmap font. The badge gets alpha blending for the fade
 * and stays attached to the parent for its whole life.
 */
package com.zensarel.game.jump2.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump2.sprites.LabeledPhysicsSprite;
import com.zensarel.game.jump2.support.FontCache;
import com.zensarel.game.jump2.support.TextureRegionCache;

import javax.microedition.khronos.opengles.GL11;

import org.andengine.entity.IEntity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class TripleKillPool extends Pool<LabeledPhysicsSprite>
{
	final PopupManager owner;
	private final VertexBufferObjectManager manager;
	private final IEntity parent;
	
	TripleKillPool(PopupManager owner, VertexBufferObjectManager manager, IEntity parent)
	{
		this.owner = owner;
		this.manager = manager;
		this.parent = parent;
	}
	
	@Override
	protected LabeledPhysicsSprite newObject() 
	{
		return createTripleKill();
	}
	
	protected LabeledPhysicsSprite createTripleKill()
	{
		LabeledPhysicsSprite kill =  new LabeledPhysicsSprite(TextureRegionCache.getCachedRegion("triple_kills.png"), 
    			FontCache.loadBitmapFont("pandafont.fnt"), manager);
		kill.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		parent.attachChild(kill);
		
		return kill;
	}
	

}
