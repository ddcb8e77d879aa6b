/*
 * Sprite that turns on GL dithering just before drawing itself, and keeps a reference to the
 * credits scene that owns it.
 */
package com.zensarel.game.jump2.dialog;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class DitheredSprite extends Sprite {
	final CreditsScene owner;

	DitheredSprite(CreditsScene owner, float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.owner = owner;
	}

	@Override
	protected void preDraw(GLState pGLState, Camera pCamera) {
		// Dithering is enabled before super.preDraw so the GL state is already set when the base
		// class prepares and then draws the sprite.
		pGLState.enableDither();
		super.preDraw(pGLState, pCamera);
	}
}
