/*
 * A sprite that calls MenuScene.onPlayClicked on each touch-up. Unlike PlayButton, it does not
 * wait for the intro to finish.
 */
package com.zensarel.game.jump2.dialog;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class StartButton extends Sprite {
	final MenuScene scene;

	StartButton(MenuScene menuScene,
				float pX,
				float pY,
				ITextureRegion pTextureRegion,
				VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		scene = menuScene;
	}


	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionUp()) {
			scene.onPlayClicked();
		}
		// Returning true for every action keeps down and move events from reaching touch areas
		// behind it.
		return true;
	}
}
