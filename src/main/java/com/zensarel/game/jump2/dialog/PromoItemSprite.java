/*
 * A clickable promo image. On touch down it records the item as clicked in preferences and opens
 * its link. It then drops the item from PromoScene's list, rescales the remaining weights to
 * cumulative percentages and returns to the hub.
 */
package com.zensarel.game.jump2.dialog;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.zensarel.game.jump2.support.PrefsStore;

class PromoItemSprite extends Sprite {
	final PromoScene promoScene;
	private final int index;
	private final GameScene gameScene;

	PromoItemSprite(
			PromoScene promoScene,
			float pX,
			float pY,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			       int index, GameScene gameScene) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.promoScene = promoScene;
		this.index = index;
		this.gameScene = gameScene;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	 {
		

		boolean bool = false;

		// Only the down action acts; every other action returns false and is not consumed.
		if (pSceneTouchEvent.isActionDown()) {
			// The stored flag makes loadPromoData skip this item on later loads.
			PrefsStore
					.putBoolean(promoScene.items.get(index).name, true, true);
			promoScene.openLink(promoScene.items.get(index).link);
			// Removing shifts later items down, so name and link are read before this line.
			promoScene.items.remove(index);
			int totalWeight = 0;
			for (int i = 0; i < promoScene.items.size(); i++) {
				totalWeight += promoScene.items.get(i).weight;
			}
			int offset = 0;
			for (int i = 0; i < promoScene.items.size(); i++) {
				// Uses the same running-percentage scheme as loadPromoData: remaining weights 3
				// and 1 give 75 and then 75 + 25 = 100.
				promoScene.items.get(i).cumulativeWeight = (promoScene.items.get(i).weight * 100)
						/ totalWeight + offset;
				offset = promoScene.items.get(i).cumulativeWeight;
			}
			

			gameScene.showScene(GameScene.STATE_HUB);

			return true;
		}

		return bool;
	}
}
