/*
 * Yes-button listener: it marks the game reviewed in GameSettings, switches GameScene to
 * STATE_GAME_OVER, then asks the activity to open its store link.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.config.GameSettings;
import com.zensarel.game.jump2.ui.PressButton;

class ReviewYesListener implements PressButton.OnPressListener {
	final ReviewDialogScene scene;
	private final GameScene gameScene;
	private final JumpActivity activity;

	ReviewYesListener(ReviewDialogScene dialog, GameScene gameScene, JumpActivity activity) {
		scene = dialog;
		this.gameScene = gameScene;
		this.activity = activity;
	}

	@Override
	public void onClick(PressButton button) {
        GameSettings.getInstance().markReviewed();
        gameScene.showScene(GameScene.STATE_GAME_OVER);
		// Runs after the scene switch, so the game-over state is already requested when the store
		// page opens.
		activity.openStorePage(activity.getStoreLink());
	}
}
