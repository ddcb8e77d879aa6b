/*
 * Sprite button that enlarges while pressed and reports a click when a press ends inside its
 * bounds. Touches reach it through a hidden child rectangle, registered via registerTouchArea,
 * which writes the package-private pressed field, reads touchable and listener, and calls scaleUp,
 * scaleDown and isOutside. setHitSize resizes that rectangle apart from the drawn texture.
 */
package com.zensarel.game.jump2.ui;

import com.zensarel.game.jump2.sprites.SwappableSprite;
import com.zensarel.game.jump2.support.LayoutUtils;
import com.zensarel.game.jump2.support.SoundManager;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PressButton extends SwappableSprite {

	public interface OnPressListener {
		void onClick(PressButton button);
	}

	private float normalScale;
	private float pressedScale;
	private Rectangle hitArea;

	OnPressListener listener;

	boolean pressed;
	boolean touchable = true;

	public PressButton(float pX, float pY, ITextureRegion pTextureRegion, float normalScale, float pressedScale,
			VertexBufferObjectManager pVBOM) {
		super(pX, pY, pTextureRegion, pVBOM);

		// Non-positive scales fall back to 1.0 normal and 1.1 pressed; the four-argument
		// constructor fixes 1.0 and 1.2 instead.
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

		// The hit area starts at (0,0) with the texture's unscaled size.
		scaleDown();
		hitArea = new ButtonHitArea(this, 0f, 0f, this.mWidth, this.mHeight, pVBOM);
		hitArea.setVisible(false);
		attachChild(hitArea);
	}

	public PressButton(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVBOM) {
		super(pX, pY, pTextureRegion, pVBOM);
		this.normalScale = 1.0F;
		this.pressedScale = 1.2F;
		scaleDown();
		hitArea = new ButtonTapArea(this, 0f, 0f, this.mWidth, this.mHeight, pVBOM);
		hitArea.setVisible(false);
		attachChild(hitArea);
	}

	public void setListener(OnPressListener listener) {
		this.listener = listener;
	}

	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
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
			if (pressed && listener != null) {
				SoundManager.get().playSound(0);
				listener.onClick(this);
			}
		} else if (pSceneTouchEvent.isActionMove()) {
			// Example: with setHitSize(85, 55), a drag to local x 90 is outside, so the press is
			// disarmed and the later up fires no click.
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
		hitArea.setSize(width, height);
		// Re-centring keeps the resized area aligned on the texture's unscaled size.
		LayoutUtils.centerInBox(hitArea, this.mWidth, this.mHeight);
	}

	public void registerTouchArea(Scene scene) {
		scene.registerTouchArea(hitArea);
	}
}
