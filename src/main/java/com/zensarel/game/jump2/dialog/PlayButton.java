package com.zensarel.game.jump2.dialog;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class PlayButton extends Sprite {
	final MenuScene scene;

	PlayButton(MenuScene paramMenuScene,
			float paramFloat1, float paramFloat2,
			ITextureRegion paramITextureRegion,
			VertexBufferObjectManager paramVertexBufferObjectManager) {
		super(paramFloat1, paramFloat2, paramITextureRegion, paramVertexBufferObjectManager);
		scene = paramMenuScene;
	}

	@Override
	public boolean onAreaTouched(TouchEvent paramTouchEvent, float paramFloat1, float paramFloat2) {
		boolean bool = true;
        if (!scene.introFinished) {
            bool = false;
		} else if (paramTouchEvent.isActionUp()) {
            scene.onPlayClicked();
		} 
		return bool;
	}
}
