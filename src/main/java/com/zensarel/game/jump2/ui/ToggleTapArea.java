/*
 * Touch area for ToggleSprite's four-argument constructor; unlike ToggleHitArea, a release inside
 * the owner's area flips the owner's on flag and its tile (0 on, 1 off) itself.
 */
package com.zensarel.game.jump2.ui;

import com.zensarel.game.jump2.support.SoundManager;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class ToggleTapArea extends Rectangle {

	final ToggleSprite owner;

	ToggleTapArea(ToggleSprite pButton, float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVBOM) {
		super(pX, pY, pWidth, pHeight, pVBOM);
		owner = pButton;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if (!owner.isVisible() || !owner.touchable) {
			return false;
		}

		if (pSceneTouchEvent.isActionDown()) {
			owner.scaleUp();
			owner.pressed = true;
		} else if (pSceneTouchEvent.isActionUp()) {
			owner.scaleDown();
			// The flip happens even with no listener, but sound 0 plays only when one is set, and
			// the listener sees the new state already applied.
			if (owner.pressed) {
				owner.on = !owner.on;
				owner.setCurrentTileIndex(owner.on ? 0 : 1);

				if (owner.listener != null) {
					SoundManager.get().playSound(0);
					owner.listener.onToggle(owner);
				}
			}
		} else if (pSceneTouchEvent.isActionMove()) {
			if (!owner.isOutside(pTouchAreaLocalX, pTouchAreaLocalY)) {
				owner.scaleUp();
				owner.pressed = true;
			} else {
				owner.scaleDown();
				owner.pressed = false;
			}
		}

		return true;
	}
}
