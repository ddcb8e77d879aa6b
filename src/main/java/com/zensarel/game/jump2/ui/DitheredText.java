/*
 * Text, used for the HUD score, that turns on dithering in the GL state before each draw and then
 * lets Text render normally.
 */
package com.zensarel.game.jump2.ui;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class DitheredText extends Text {

	final Hud owner;

	DitheredText(Hud pOwner, float pX, float pY, IFont pFont, CharSequence pText, int pCharactersMaximum,
			TextOptions pTextOptions, VertexBufferObjectManager pVertexBufferObjectManager) {

		super(pX, pY, pFont, pText, pCharactersMaximum, pTextOptions, pVertexBufferObjectManager);
		owner = pOwner;
	}

	@Override
	protected void preDraw(GLState pGLState, Camera pCamera) {
		// Must come before super.preDraw so the state is already set when the glyphs are drawn.
		pGLState.enableDither();
		super.preDraw(pGLState, pCamera);
	}
}
