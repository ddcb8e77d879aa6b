/*
 * A modifier listener that ends MenuScene's intro when its animation finishes: it sets
 * introFinished, hides and freezes the intro layer and overlay, then calls onIntroFinished.
 */
package com.zensarel.game.jump2.dialog;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class IntroFinishListener implements IEntityModifier.IEntityModifierListener {
	final MenuScene scene;

	IntroFinishListener(MenuScene menuScene) {
		scene = menuScene;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
        // PlayButton ignores touches until this flag is true.
        scene.introFinished = true;
        scene.introLayer.setVisible(false);
        // setIgnoreUpdate stops the hidden entities from being updated each frame.
        scene.introLayer.setIgnoreUpdate(true);
        scene.introOverlay.setVisible(false);
        scene.introOverlay.setIgnoreUpdate(true);
        // The hook runs last, after all intro state is consistent.
        scene.onIntroFinished();
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
}
