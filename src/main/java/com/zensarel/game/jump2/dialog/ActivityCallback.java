package com.zensarel.game.jump2.dialog;

import org.andengine.ui.activity.BaseGameActivity;

class ActivityCallback extends MenuScene.GestureHandler {
	final MenuScene scene;

	ActivityCallback(MenuScene paramMenuScene, MenuScene paramMenuScene1, BaseGameActivity paramBaseGameActivity) {
		paramMenuScene.super(paramBaseGameActivity);
		scene = paramMenuScene1;
	}

	@Override
	public void onGesture(int paramInt) {
        scene.handleGesture(paramInt);
	}
}
