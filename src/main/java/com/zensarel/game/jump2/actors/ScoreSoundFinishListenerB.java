package com.zensarel.game.jump2.actors;

import com.zensarel.game.jump2.support.SoundManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ScoreSoundFinishListenerB implements IEntityModifier.IEntityModifierListener {

    ScoreSoundFinishListenerB(PhaseModifierListener phaseModifierListener) {
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> uiEntityIModifier, IEntity uiEntity) {
        handleStart(uiEntityIModifier, uiEntity);
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> uiEntityIModifier, IEntity uiEntity) {
        handleFinish(uiEntityIModifier, uiEntity);
    }

    public void handleStart(IModifier<IEntity> modifier, IEntity entity) {
    }

    public void handleFinish(IModifier<IEntity> modifier, IEntity entity) {
        SoundManager.get().playSound(14);
    }
}
