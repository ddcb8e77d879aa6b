/*
 * Press handler for the like prompt. A click records in the game settings that the player liked,
 * switches the shared game scene to its game-over state, then opens a fixed web page through the
 * activity.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.config.GameSettings;
import com.zensarel.game.jump2.ui.PressButton;
import com.zensarel.game.jump2.ui.PressButton.OnPressListener;

class FacebookLikeListener implements OnPressListener {
	final LikeUsScene parent;
	private final GameScene menu;
	private final JumpActivity activity;

	FacebookLikeListener(LikeUsScene parent, GameScene menu, JumpActivity activity) {
		this.parent = parent;
		this.menu = menu;
		this.activity = activity;
	}

	@Override
	public void onClick(PressButton pView) {
		GameSettings.getInstance().markLikedUs();
		menu.showScene(GameScene.STATE_GAME_OVER);
		activity.openUrl("https://social.example/pages/gamestudio");
	}
}
