package com.zensarel.game.jump2.dialog;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class StartButton extends Sprite {
	final MenuScene scene;

	StartButton(MenuScene paramMenuScene,
				float paramFloat1,
				float paramFloat2,
				ITextureRegion paramITextureRegion,
				VertexBufferObjectManager paramVertexBufferObjectManager) {
		super(paramFloat1, paramFloat2, paramITextureRegion, paramVertexBufferObjectManager);
		scene = paramMenuScene;
	}


	@Override
	public boolean onAreaTouched(TouchEvent paramTouchEvent, float paramFloat1, float paramFloat2) {
		if (paramTouchEvent.isActionUp()) {
			scene.onPlayClicked();
		}
		return true;
	}
}
