package com.zensarel.game.jump2.dialog;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class DitherSprite extends Sprite {
	final ReviewDialogScene scene;

	DitherSprite(ReviewDialogScene paramReviewDialogSceneDialog,
				 float paramFloat1, float paramFloat2,
				 ITextureRegion paramITextureRegion,
				 VertexBufferObjectManager paramVertexBufferObjectManager) {
		super(paramFloat1, paramFloat2, paramITextureRegion, paramVertexBufferObjectManager);
		scene = paramReviewDialogSceneDialog;
	}

	@Override
	protected void preDraw(GLState paramGLState, Camera paramCamera) {
		paramGLState.enableDither();
		super.preDraw(paramGLState, paramCamera);
	}
}
