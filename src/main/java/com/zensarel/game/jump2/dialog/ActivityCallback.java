/*
 * Adapts MenuScene's gesture handler so that each gesture code it recognizes goes straight to one
 * chosen MenuScene's handleGesture.
 */
package com.zensarel.game.jump2.dialog;

import org.andengine.ui.activity.BaseGameActivity;

class ActivityCallback extends MenuScene.GestureHandler {
	final MenuScene scene;

	ActivityCallback(MenuScene outer, MenuScene scene, BaseGameActivity activity) {
		// GestureHandler is an inner class of MenuScene, so the superclass constructor must be
		// bound to an enclosing MenuScene instance.
		outer.super(activity);
		this.scene = scene;
	}

	@Override
	public void onGesture(int gesture) {
        scene.handleGesture(gesture);
	}
}
