/*
 * A scene touch listener for MenuScene that passes touches to the gesture handler only when they
 * lie at or above the anchor sprite's top y. It reports every touch as handled.
 */
package com.zensarel.game.jump2.dialog;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

class SceneTouchForwarder implements IOnSceneTouchListener {
	final MenuScene scene;
	private final Sprite anchor;
	private final MenuScene.GestureHandler handler;

	SceneTouchForwarder(MenuScene menuScene, Sprite anchor, MenuScene.GestureHandler handler) {
		scene = menuScene;
		this.anchor = anchor;
		this.handler = handler;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// In AndEngine y grows downward, so a touch with greater y is below the anchor's top; it
		// is consumed without reaching the handler.
		if (pSceneTouchEvent.getY() > anchor.getY()) {
			return true;
		}
		handler.handleTouch(pSceneTouchEvent);
		return true;
	}
}
