/*
 * Press handler for the options dialog's close button; a click asks the shared game scene to show
 * its hub state.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.ui.PressButton;
import com.zensarel.game.jump2.ui.PressButton.OnPressListener;

class OptionsCloseListener implements OnPressListener {
	final OptionsScene scene;
	private final GameScene menu;

	OptionsCloseListener(OptionsScene scene, GameScene menu) {
		this.scene = scene;
		this.menu = menu;
	}

	@Override
	public void onClick(PressButton pView) {
		menu.showScene(GameScene.STATE_HUB);
	}
}
