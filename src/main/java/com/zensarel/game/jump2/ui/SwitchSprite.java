/*
 * Two-tile on/off switch, tile 0 for on and 1 for off, that handles its own touches without a
 * child hit area. It scales up while pressed and, when a press ends inside its scaled bounds,
 * plays sound 0, flips the state if switchable, and notifies the listener.
 */
package com.zensarel.game.jump2.ui;

import com.zensarel.game.jump2.support.SoundManager;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SwitchSprite extends TiledSprite {

	public interface OnSwitchListener {

		public void onSwitched(SwitchSprite sprite);
	}

	private float normalScale;
	private float pressedScale;

	private OnSwitchListener listener;

	private boolean pressed;

	private boolean touchable = true;
	private boolean switchable = true;
	private boolean on = true;

	public SwitchSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, float normalScale,
			float pressedScale, VertexBufferObjectManager pVBOM) {

		super(pX, pY, pTiledTextureRegion, pVBOM);

		// Non-positive scales fall back to 1.0 and 1.2, while the four-argument constructor uses
		// 1.0 and 1.1; neither constructor applies the scale or sets the tile.
		if (normalScale > 0) {
			this.normalScale = normalScale;
		} else {
			this.normalScale = 1.0F;
		}

		if (pressedScale > 0) {
			this.pressedScale = pressedScale;
		} else {
			this.pressedScale = 1.2F;
		}

	}

	public SwitchSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVBOM) {
		super(pX, pY, pTiledTextureRegion, pVBOM);

		this.normalScale = 1.0F;
		this.pressedScale = 1.1F;
	}

	public void setListener(OnSwitchListener listener) {
		this.listener = listener;
	}

	public void setOn(boolean on) {
		this.on = on;
		updateTileIndex();
	}

	public void setSwitchable(boolean switchable) {
		this.switchable = switchable;
	}

	public boolean isOn() {
		return on;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if (!isVisible() || !touchable) {
			return false;
		}

		if (pSceneTouchEvent.isActionDown()) {
			scaleUp();
			pressed = true;
		} else if (pSceneTouchEvent.isActionUp()) {
			scaleDown();
			// Sound and listener still fire when switchable is false, where toggle leaves on
			// unchanged, so a listener should read isOn.
			if (pressed) {
				SoundManager.get().playSound(0);
				toggle();
				if (listener != null) {
					listener.onSwitched(this);
				}
			}
		} else if (pSceneTouchEvent.isActionMove()) {
			if (!isOutside(pTouchAreaLocalX, pTouchAreaLocalY)) {
				scaleUp();
				pressed = true;
			} else {
				scaleDown();
				pressed = false;
			}
		}

		return true;
	}

	protected boolean isOutside(float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Bounds are the sprite's own scaled size: at scale 1.2 a 100-wide sprite accepts local x
		// up to 120.
		return pTouchAreaLocalX < 0 || pTouchAreaLocalX > getWidthScaled()
				|| pTouchAreaLocalY < 0 || pTouchAreaLocalY > getHeightScaled();
	}

	private void toggle() {
		if (switchable) {
			on = !on;

			updateTileIndex();
		}
	}

	private void scaleUp() {
		setScale(pressedScale);
	}

	private void scaleDown() {
		setScale(normalScale);
	}

	private void updateTileIndex() {
		if (on) {
			setCurrentTileIndex(0);
		} else {
			setCurrentTileIndex(1);
		}
	}
}
