/*
 * Builds knots of kind KIND_SECOND for KnotManager the same way FirstKnotPool builds the first
 * kind. Each gets a private deep copy of the template region, the manager's current z-index and a
 * place in allKnots. It then joins the parent, which is re-sorted so the new child lands in its
 * layer.
 */
package com.zensarel.game.jump2.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump2.actors.EdgeSprite;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class SecondKnotPool extends Pool<EdgeSprite>
{
	final KnotManager owner;
	private final ITextureRegion region;
	private final VertexBufferObjectManager manager;
	private final IEntity parent;
	
	SecondKnotPool(KnotManager owner, ITextureRegion region, VertexBufferObjectManager manager, IEntity parent)
	{
		this.owner = owner;
		this.region = region;
		this.manager = manager;
		this.parent = parent;
	}
	
	@Override
	protected EdgeSprite newObject() 
	{
		return createKnot();
	}
	
	protected EdgeSprite createKnot()
	{
		EdgeSprite knot;
		// Whichever pool builds a knot first, while sharedVbo is still null, records that knot's
		// vertex buffer there.
		if(owner.sharedVbo == null)
		{
			knot = new EdgeSprite(KnotManager.KIND_SECOND, region.deepCopy(), manager);
			owner.sharedVbo = knot.getVertexBufferObject();
		}
		else
		{
			knot = new EdgeSprite(KnotManager.KIND_SECOND, region.deepCopy(), manager);
		}
		knot.setZIndex(owner.zIndex);
		parent.attachChild(knot);
		parent.sortChildren();
		
		owner.allKnots.add(knot);
		
		return knot;
	}
}
