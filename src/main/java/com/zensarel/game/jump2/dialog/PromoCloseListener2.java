/*
 * A close-button listener for PromoScene that returns GameScene to STATE_HUB on any click.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.ui.PressButton;

class PromoCloseListener2 implements PressButton.OnPressListener {
	final PromoScene manager;
    private final GameScene gameScene;

	PromoCloseListener2(PromoScene activity, GameScene gameScene) {
		manager = activity;
        this.gameScene = gameScene;
	}

	@Override
	public void onClick(PressButton button) {
		gameScene.showScene(GameScene.STATE_HUB);
	}
}
