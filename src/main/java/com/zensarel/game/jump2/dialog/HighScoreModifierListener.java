/*
 * Ends the new-best celebration that GameScene.onNewBest schedules with a 1.5-second delay. When
 * the delay finishes, it fades the banner and leaves slow motion. Spawning resumes in state 3 only
 * if a run is still going, so a fall or menu change during the delay keeps spawning stopped.
 */
package com.zensarel.game.jump2.dialog;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class HighScoreModifierListener implements
		IEntityModifier.IEntityModifierListener {

	final GameScene gameScene;

	HighScoreModifierListener(GameScene gameScene) {
		this.gameScene = gameScene;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
		onFinish(iModifier, iEntity);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {
		onStart(iModifier, iEntity);
	}

	public void onStart(IModifier<IEntity> iModifier, IEntity iEntity) {
	}

	public void onFinish(IModifier<IEntity> iModifier, IEntity iEntity) {
		gameScene.highScoreBanner.fadeOut();

		gameScene.setSlowMotion(false);

		if (gameScene.running)
			gameScene.spawner.setState(3);
	}
}
