/*
 * Turns the hero's ghost sprite to face left. When its modifier starts, it plays sound 1, flips
 * the ghost horizontally and shows tile 0. When the modifier finishes, it animates the ghost with
 * Hero's loop frame durations and indices at loop count 0. LeftFacingRepeatListener has exactly
 * the same body, and the right-facing listeners differ only in leaving the ghost unflipped.
 */
package com.zensarel.game.jump2.actors;

import com.zensarel.game.jump2.support.SoundManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class LeftFacingAnimListener implements IEntityModifier.IEntityModifierListener {

    final PhaseModifierListener owner;

    LeftFacingAnimListener(PhaseModifierListener phaseModifierListener) {
        this.owner = phaseModifierListener;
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
        SoundManager.get().playSound(1);
        owner.owner.ghostSprite.setFlippedHorizontal(true);
        owner.owner.ghostSprite.setCurrentTileIndex(0);
    }

    public void handleFinish(IModifier<IEntity> modifier, IEntity entity) {
        owner.owner.ghostSprite.animate(Hero.LOOP_FRAME_DURATIONS, Hero.LOOP_FRAME_INDICES, 0);
    }
}
