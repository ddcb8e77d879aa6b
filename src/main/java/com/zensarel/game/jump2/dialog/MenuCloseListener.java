/*
 * A button listener that asks GameScene to show STATE_OPTIONS on every click, whichever button was
 * pressed.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.ui.PressButton;

class MenuCloseListener implements PressButton.OnPressListener {
	final CreditsScene manager;
	private final GameScene gameScene;

	MenuCloseListener(CreditsScene activity, GameScene gameScene) {
		manager = activity;
		this.gameScene = gameScene;
	}

	@Override
	public void onClick(PressButton button) {
        gameScene.showScene(GameScene.STATE_OPTIONS);
	}
}
