/*
 * Sprite with a centred text label on top, showing a number or short string over an image.
 */
package com.zensarel.game.jump2.ui;

import com.zensarel.game.jump2.support.LayoutUtils;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class ValueSprite extends Sprite {

	private Text label;

	public ValueSprite(float pX, float pY, ITextureRegion pTextureRegion, IFont pFont,
			VertexBufferObjectManager pVBOM) {
		super(pX, pY, pTextureRegion, pVBOM);

		// Holds up to 20 characters; each setter re-centres because the text width changes with
		// content, as when a value goes from 9 to 10.
		label = new Text(0, 0, pFont, "0", 20, new TextOptions(HorizontalAlign.CENTER), pVBOM);
		LayoutUtils.centerInBox(label, mWidth, mHeight);
		attachChild(label);
	}

	public void setLabel(String text) {
		label.setText(text);
		LayoutUtils.centerInBox(label, mWidth, mHeight);
	}

	public void setValue(int value) {
		label.setText(String.valueOf(value));
		LayoutUtils.centerInBox(label, mWidth, mHeight);
	}
}
