/*
 * Splash screen that hands over to the play menu once it finishes.
 */
package com.zensarel.game.jump2.dialog;

class PauseScene extends SplashScene {

	final GameScene gameScene;

	PauseScene(GameScene gameScene) {
		this.gameScene = gameScene;
	}

	@Override
	protected void onSplashDone() {
		gameScene.showScene(GameScene.STATE_PLAY_MENU);
	}
}
