package com.zensarel.game.jump2.dialog;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

class SceneTouchForwarder implements IOnSceneTouchListener {
	final MenuScene scene;
	private final Sprite anchor;
	private final MenuScene.GestureHandler handler;

	SceneTouchForwarder(MenuScene paramMenuScene, Sprite paramSprite, MenuScene.GestureHandler paramGestureHandler) {
		scene = paramMenuScene;
		anchor = paramSprite;
		handler = paramGestureHandler;
	}

	@Override
	public boolean onSceneTouchEvent(Scene paramScene, TouchEvent paramTouchEvent) {
		if (paramTouchEvent.getY() > anchor.getY()) {
			return true;
		}
		handler.handleTouch(paramTouchEvent);
		return true;
	}
}
