/*
 * Second press handler on the like prompt, with the same effect as RemoveAdsListener: it stores
 * the prompt as dismissed in the game settings, then shows the game-over state.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.config.GameSettings;
import com.zensarel.game.jump2.ui.PressButton;
import com.zensarel.game.jump2.ui.PressButton.OnPressListener;

class RemoveAdsSecondListener implements OnPressListener {
	final LikeUsScene parent;
	private final GameScene menu;

	RemoveAdsSecondListener(LikeUsScene parent, GameScene mainMenuScene) {
		this.parent = parent;
		this.menu = mainMenuScene;
	}

	@Override
	public void onClick(PressButton pView) {
		GameSettings.getInstance().setLikeUsDismissed(true);
		menu.showScene(GameScene.STATE_GAME_OVER);
	}
}
