/*
 * Creates SpeedEdgeSprite items for ItemPool when its pool is empty. Each item gets its own deep
 * copy of the texture region and is attached to the parent at z-index 1. The parent's children are
 * then re-sorted so the new item draws in z order.
 */
package com.zensarel.game.jump2.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump2.actors.SpeedEdgeSprite;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class ItemPoolAllocator extends Pool<SpeedEdgeSprite> {
	
	final ItemPool owner;
	private final ITextureRegion region;
	private final VertexBufferObjectManager vbom;
	private final IEntity parent;
	
	ItemPoolAllocator(ItemPool owner, ITextureRegion pRegion, VertexBufferObjectManager pvbom, IEntity pParent) {
		this.owner = owner;
		region = pRegion;
		vbom = pvbom;
		parent = pParent;
	}

	@Override
	protected SpeedEdgeSprite newObject() {
		return createItem();
	}

	protected SpeedEdgeSprite createItem() {
		SpeedEdgeSprite item = new SpeedEdgeSprite(
				0, region.deepCopy(), vbom);
		item.setZIndex(1);
		parent.attachChild(item);
		parent.sortChildren();
		return item;
	}
}
