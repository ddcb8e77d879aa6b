/*
 * Pause-button listener that sends the HUD's scene to its main-menu state on each click.
 */
package com.zensarel.game.jump2.ui;

import com.zensarel.game.jump2.dialog.GameScene;

class PauseClickListener implements PressButton.OnPressListener {

	final Hud hud;

	PauseClickListener(Hud pHud) {
		hud = pHud;
	}

	@Override
	public void onClick(PressButton pButton) {
		hud.scene.showScene(GameScene.STATE_MAIN_MENU);
	}
}
