/*
 * On the retry button, ends the current round through GameProgress, resets the game through the
 * navigator, then shows the play state.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.logic.GameProgress;
import com.zensarel.game.jump2.ui.PressButton;

class RetryListener implements PressButton.OnPressListener
{
	final GameOverScene scene;
	private final JumpActivity activity;

	RetryListener(GameOverScene owner, JumpActivity act)
	{
		scene = owner;
		activity = act;
	}

	@Override
	public void onClick(PressButton button)
	{
		GameProgress progress = GameProgress.getInstance();
		progress.endRound(activity);

		// The reset runs before the play state is shown, so the new round starts from a fresh
		// game.
		scene.navigator.resetGame();
		scene.navigator.showScene(GameScene.STATE_PLAY);
	}
}
