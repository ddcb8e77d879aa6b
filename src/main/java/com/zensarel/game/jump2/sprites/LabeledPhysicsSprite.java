/*
 * Physics sprite with a text label attached as a child. The label's top sits 20 units above the
 * sprite's bottom edge, and the label is centred horizontally whenever its text is set.
 */
package com.zensarel.game.jump2.sprites;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import android.opengl.GLES20;

public class LabeledPhysicsSprite extends PhysicsSprite {
	private Text label;

	public LabeledPhysicsSprite(ITextureRegion pTextureRegion,
			IFont pFont, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pTextureRegion, pVertexBufferObjectManager);

		// The label holds at most 20 characters.
		label = new Text(0, 0, pFont, "", 20, pVertexBufferObjectManager);
		label.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		label.setY(this.mHeight - 20);
		attachChild(label);
	}
	
	@Override
	public void setAlpha(float pAlpha) {
		// Alpha is forwarded so the label fades together with the sprite.
		super.setAlpha(pAlpha);
		
		label.setAlpha(pAlpha);
	}
	
	public void setLabelText(String text) {
		label.setText(text);
		// Centres using the unscaled widths of sprite and label: a sprite 100 wide with a label 30
		// wide puts the label at x 35.
		label.setX(this.mWidth * 0.5f- label.getWidth() * 0.5f);
	}
}
