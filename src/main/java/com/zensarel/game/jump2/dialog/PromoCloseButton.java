/*
 * Swappable sprite that shows the promo image. A touch-down makes the promo dialog go back and
 * then opens the URL stored by the latest show.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.sprites.SwappableSprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class PromoCloseButton extends SwappableSprite {

	final PromoDialog promo;
	private final JumpActivity activity;

	PromoCloseButton(PromoDialog promo, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, JumpActivity activity) {
		super(pTextureRegion, pVertexBufferObjectManager);
		this.promo = promo;
		this.activity = activity;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only action-down reacts, so one tap triggers once; returning false reports the event as
		// not handled by this area.
		if (pSceneTouchEvent.isActionDown()) {
			promo.back();
			activity.openUrl(promo.url);
		}
		return false;
	}
};
