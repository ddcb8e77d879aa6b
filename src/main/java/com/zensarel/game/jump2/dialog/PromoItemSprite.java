package com.zensarel.game.jump2.dialog;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.zensarel.game.jump2.support.PrefsStore;

class PromoItemSprite extends Sprite {
	final PromoScene ws;
	private final int x;
	private final GameScene ds;

	PromoItemSprite(
			PromoScene paramPromoSceneDialog,
			float paramFloat1,
			float paramFloat2,
			ITextureRegion paramITextureRegion,
			VertexBufferObjectManager paramVertexBufferObjectManager,
			       int paramInt, GameScene paramDialogsScene) {
		super(paramFloat1, paramFloat2, paramITextureRegion, paramVertexBufferObjectManager);
		ws = paramPromoSceneDialog;
		x = paramInt;
		ds = paramDialogsScene;
	}

	@Override
	public boolean onAreaTouched(TouchEvent paramTouchEvent, float paramFloat1, float paramFloat2)
	 {
		

		boolean bool = false;

		if (paramTouchEvent.isActionDown()) {
			PrefsStore
					.putBoolean(ws.items.get(x).name, true, true);
			ws.showMessage(ws.items.get(x).link);
			ws.items.remove(x);
			int totalWeight = 0;
			for (int i = 0; i < ws.items.size(); i++) {
				totalWeight += ws.items.get(i).weight;
			}
			int offset = 0;
			for (int i = 0; i < ws.items.size(); i++) {
				ws.items.get(i).cumulativeWeight = (ws.items.get(i).weight * 100)
						/ totalWeight + offset;
				offset = ws.items.get(i).cumulativeWeight;
			}
			

			ds.showScene(GameScene.STATE_HUB);

			return true;
		}

		return bool;
	}
}
