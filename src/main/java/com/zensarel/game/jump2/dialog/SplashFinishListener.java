/*
 * A modifier listener that calls SplashScene.onSplashDone when the splash delay ends; start events
 * are ignored.
 */
package com.zensarel.game.jump2.dialog;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class SplashFinishListener implements IEntityModifier.IEntityModifierListener {
    final SplashScene scene;

    SplashFinishListener(SplashScene s) {
        scene = s;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {}

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        // Fires once per completed DelayModifier, so each scheduled exit that runs to the end
        // calls the hook once.
        scene.onSplashDone();
    }
}
