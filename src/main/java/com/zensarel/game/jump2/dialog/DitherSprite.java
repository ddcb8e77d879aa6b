/*
 * A sprite that turns on OpenGL dithering before each draw; ReviewDialogScene uses it for its
 * dialog background.
 */
package com.zensarel.game.jump2.dialog;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class DitherSprite extends Sprite {
	final ReviewDialogScene scene;

	DitherSprite(ReviewDialogScene dialog,
				 float pX, float pY,
				 ITextureRegion pTextureRegion,
				 VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		scene = dialog;
	}

	@Override
	protected void preDraw(GLState pGLState, Camera pCamera) {
		// Dithering is enabled before the parent preDraw runs, so it is active while this sprite
		// renders; nothing here turns it off again.
		pGLState.enableDither();
		super.preDraw(pGLState, pCamera);
	}
}
