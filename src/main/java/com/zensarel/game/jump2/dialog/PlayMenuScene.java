/*
 * Play menu whose play button opens the hub, which is the main menu instance, and starts music 0.
 * It keeps the game scene only to route that button.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.support.SoundManager;

class PlayMenuScene extends MenuScene {

	final GameScene gameScene;

	PlayMenuScene(GameScene gameScene, JumpActivity j, float w, float h,
			float noSecond, boolean showButtons) {
		super(j, w, h, noSecond, showButtons);
		this.gameScene = gameScene;
	}

	@Override
	public void onPlayClicked() {
		gameScene.showScene(GameScene.STATE_HUB);
		SoundManager.get().playMusic(0);
	}
}
