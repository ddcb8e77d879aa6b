/*
 * Keeps one process-wide pool of SpeedEdgeSprite items plus the list of those in use. create must
 * run before getInstance, which returns null until then, and each create call replaces the
 * previous instance. obtainItem resets an item and registers it; releaseItem stops and hides it,
 * frees it to the pool only when its kind is 0, and drops it from the list.
 */
package com.zensarel.game.jump2.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump2.actors.SpeedEdgeSprite;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ItemPool {
	
	private static ItemPool instance;
	
	private Pool<SpeedEdgeSprite> pool;
	
	private Array<SpeedEdgeSprite> activeItems;
	
	private ItemPool(IEntity parent, ITextureRegion textureRegion, VertexBufferObjectManager vbom) {
		activeItems = new Array<SpeedEdgeSprite>(false, 5);
		
		pool = new ItemPoolAllocator(this, textureRegion, vbom, parent);
	}

	public static ItemPool getInstance() {
		return instance;
	}
	
	public static ItemPool create(final IEntity parent, final ITextureRegion textureRegion, final VertexBufferObjectManager vbom) {
		
		instance = new ItemPool(parent, textureRegion, vbom);
		
		return instance;
	}
	
	public SpeedEdgeSprite obtainItem(int type) {
		SpeedEdgeSprite item = null;
		switch (type) {
		// Every type value draws from the same single pool.
		default:
			item = pool.obtain();
			break;
		}

		item.setIgnoreUpdate(false);
		item.clearEntityModifiers();
		item.setVisible(true);
		item.resetState();
		
		activeItems.add(item);
		
		return item;
	}
	
	public void releaseItem(SpeedEdgeSprite item) {
		item.setVelocity(0, 0);
		item.setIgnoreUpdate(true);
		item.setVisible(false);
		// Items of any kind other than 0 are hidden and removed from the active list but are not
		// freed to the pool.
		switch (item.getKind()) {
		case 0:
			pool.free(item);
			break;
		}

		activeItems.removeValue(item, true);		
	}
	
	public Array<SpeedEdgeSprite> getActiveItems() {
		return activeItems;
	}
	
	public void releaseAll() {
		// Walks backwards because releaseItem removes entries from activeItems.
		for (int i = activeItems.size - 1; i >= 0; i--) {
			releaseItem(activeItems.get(i));
		}
	}
}
