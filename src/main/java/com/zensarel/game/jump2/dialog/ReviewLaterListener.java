/*
 * Later-button listener: it flags the prompt dismissed in GameSettings and shows STATE_GAME_OVER,
 * so it has the same effect as the close button.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.config.GameSettings;
import com.zensarel.game.jump2.ui.PressButton;

class ReviewLaterListener implements PressButton.OnPressListener {
	final ReviewDialogScene scene;
	private final GameScene gameScene;

	ReviewLaterListener(ReviewDialogScene dialog, GameScene gameScene) {
		scene = dialog;
		this.gameScene = gameScene;
	}

	@Override
	public void onClick(PressButton button) {
        GameSettings.getInstance().setReviewDismissed(true);
        gameScene.showScene(GameScene.STATE_GAME_OVER);
	}
}
