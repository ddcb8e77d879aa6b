/*
 * Tiled on/off sprite whose touches arrive through a hidden child rectangle registered with
 * registerTouchArea. The six-argument constructor attaches ToggleHitArea, which only notifies the
 * listener; the four-argument one attaches ToggleTapArea, which flips on and swaps the tile before
 * notifying. Both areas write the package-private pressed and, for ToggleTapArea, on fields, read
 * touchable and listener, and call scaleUp, scaleDown and isOutside.
 */
package com.zensarel.game.jump2.ui;

import com.zensarel.game.jump2.support.LayoutUtils;
import com.zensarel.game.jump2.support.SoundManager;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ToggleSprite extends TiledSprite {

	public interface OnToggleListener {

		void onToggle(ToggleSprite toggleSprite);
	}

	private float normalScale;
	private float pressedScale;

	OnToggleListener listener;

	private Rectangle hitArea;
	boolean pressed;
	boolean touchable = true;

	/**
	 * Tile 0 shows on and 1 off; the constructors set on to true without changing the tile.
	 */
	boolean on;

	public ToggleSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, float normalScale, float pressedScale,
			VertexBufferObjectManager pVBOM) {
		super(pX, pY, pTiledTextureRegion, pVBOM);

		// Non-positive scales fall back to 1.0 and 1.1; the four-argument constructor uses 1.0 and
		// 1.2.
		if (normalScale > 0) {
			this.normalScale = normalScale;
		} else {
			this.normalScale = 1.0F;
		}

		if (pressedScale > 0) {
			this.pressedScale = pressedScale;
		} else {
			this.pressedScale = 1.1F;
		}

		scaleDown();

		hitArea = new ToggleHitArea(this, 0f, 0f, this.mWidth, this.mHeight, pVBOM);
		hitArea.setVisible(false);
		attachChild(hitArea);

		on = true;
	}

	public ToggleSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVBOM) {
		super(pX, pY, pTiledTextureRegion, pVBOM);

		this.normalScale = 1.0F;
		this.pressedScale = 1.2F;

		scaleDown();

		hitArea = new ToggleTapArea(this, 0f, 0f, this.mWidth, this.mHeight, pVBOM);
		hitArea.setVisible(false);
		attachChild(hitArea);

		on = true;
	}

	public void setOn(boolean on) {
		this.on = on;
		setCurrentTileIndex(this.on ? 0 : 1);
	}

	public boolean isOn() {
		return on;
	}

	public void setListener(OnToggleListener listener) {
		this.listener = listener;
	}

	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}

	/**
	 * Same press logic as ToggleHitArea, never changing on; it runs only if the sprite itself is
	 * registered as a touch area.
	 */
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
			if (pressed && listener != null) {
				SoundManager.get().playSound(0);
				listener.onToggle(this);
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
		// Example: after setHitSize(120, 80), a local point at y 85 is outside and disarms the
		// press.
		return pTouchAreaLocalX < 0 || pTouchAreaLocalX > hitArea.getWidthScaled()
				|| pTouchAreaLocalY < 0 || pTouchAreaLocalY > hitArea.getHeightScaled();
	}

	final void scaleUp() {
		setScale(pressedScale);
	}

	final void scaleDown() {
		setScale(normalScale);
	}

	public void setHitSize(float width, float height) {
		// Re-centring keeps the resized area aligned on the texture's unscaled size.
		hitArea.setSize(width, height);
		LayoutUtils.centerInBox(hitArea, this.mWidth, this.mHeight);
	}

	public void registerTouchArea(Scene scene) {
		scene.registerTouchArea(hitArea);
	}

}
