/*
 * A tiled-sprite button that grows to pressedScale while held. Releasing after a press that stayed
 * inside its bounds plays sound 0 and calls the ClickListener. A separate on/off flag shows tile 0
 * when on and tile 1 when off.
 */
package com.zensarel.game.jump2.ui;

import com.zensarel.game.jump2.support.SoundManager;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ToggleSprite2 extends TiledSprite {
	public interface ClickListener {
		void onClick(ToggleSprite2 button);
	}

	private ClickListener listener;

	private boolean enabled = true;
	private boolean toggleable = true; // toggleable button. default is true
	private boolean toggled = true; // we create a boolean "toggled" which will
									// define the state of the button: on or off
	private float normalScale;
	private float pressedScale;
	/**
	 * Set on touch down and cleared when a move leaves the bounds; touch up reads it to decide
	 * whether the release is a click.
	 */
	private boolean pressed;

	/**
	 * Non-positive scale arguments fall back to 1.0 for normal and 1.2 for pressed; the shorter
	 * constructor uses 1.1 for pressed.
	 */
	public ToggleSprite2(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, float normalScale, float pressedScale,
			VertexBufferObjectManager vbo) {
		super(pX, pY, pTiledTextureRegion, vbo);

		if (normalScale > 0) {
			this.normalScale = normalScale;
		} else {
			this.normalScale = 1.0f;
		}
		if (pressedScale > 0) {
			this.pressedScale = pressedScale;
		} else {
			this.pressedScale = 1.2f;
		}
	}

	public ToggleSprite2(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager vbo) {
		super(pX, pY, pTiledTextureRegion, vbo);
		this.normalScale = 1.0f;
		pressedScale = 1.1f;
	}

	public void setListener(ClickListener listener) {
		this.listener = listener;
	}

	public void setToggled(boolean toggle) {
		toggled = toggle;
		updateTileIndex();
	}

	public void setToggleable(boolean toggle) {
		toggleable = toggle;
	}

	public boolean isToggled() {
		return toggled;
	}

	@Override
	public boolean onAreaTouched(TouchEvent sceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Returns false when hidden or disabled so the touch is not consumed; otherwise every
		// event is consumed. A release never changes the toggled state.
		boolean consumed = true;
		if (!isVisible() || !enabled) {
			consumed = false;
		} else {
			if (sceneTouchEvent.isActionDown()) {
				applyPressedScale();
				pressed = true;
			} else if (sceneTouchEvent.isActionMove()) {

				if (isOutsideBounds(pTouchAreaLocalX, pTouchAreaLocalY)) {
					applyNormalScale();
					pressed = false;
				} else {
					applyPressedScale();
					pressed = true;
				}
			} else if (sceneTouchEvent.isActionUp()) {
				applyNormalScale();
				if (pressed) {
					if (listener != null) {
						SoundManager.get().playSound(0);
						listener.onClick(this);
					}
				}
			}
		}
		return consumed;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	protected boolean isOutsideBounds(float x, float y) {
		// Local touch coordinates are compared with the scaled size.
		return x < 0 || x > getWidthScaled() || y < 0 || y > getHeightScaled();
	}

	/**
	 * Flips state only when toggleable, but calls the listener whenever callListener is true and a
	 * listener exists, and plays no sound.
	 */
	public void toggle(boolean callListener) {
		if (toggleable) {
			toggled = !toggled;
			updateTileIndex();
		}
		if (callListener && listener != null) {
			listener.onClick(this);
		}
	}

	private void applyPressedScale() {
		setScale(pressedScale);
	}

	private void applyNormalScale() {
		setScale(normalScale);
	}

	private void updateTileIndex() {
		if (toggled) {
			setCurrentTileIndex(0);
		} else {
			setCurrentTileIndex(1);
		}
	}
}
