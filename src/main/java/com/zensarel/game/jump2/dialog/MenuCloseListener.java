package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.ui.PressButton;

class MenuCloseListener implements PressButton.OnPressListener {
	final CreditsScene manager;
	private final GameScene gameScene;

	MenuCloseListener(CreditsScene activity, GameScene paramDialogsScene) {
		manager = activity;
		gameScene = paramDialogsScene;
	}

	@Override
	public void onClick(PressButton paramPressButton) {
        gameScene.showScene(GameScene.STATE_OPTIONS);
	}
}
