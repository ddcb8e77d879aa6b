/*
 * Press handler that switches the shared game scene to its credits state when the button it is
 * attached to is clicked.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.ui.PressButton;
import com.zensarel.game.jump2.ui.PressButton.OnPressListener;

class CreditListener implements OnPressListener {
	final OptionsScene scene;
	private final GameScene menu;

	CreditListener(OptionsScene scene, GameScene gameScene) {
		this.scene = scene;
		this.menu = gameScene;
	}

	@Override
	public void onClick(PressButton pView) {
		menu.showScene(GameScene.STATE_CREDITS);
	}
}
