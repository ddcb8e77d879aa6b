/*
 * Unmirrors the ghost sprite, shows tile 0 and plays sound 1 when a rightward walk modifier
 * starts. When the modifier finishes, it animates the Hero LOOP frames with a loop count of 0.
 */
package com.zensarel.game.jump2.actors;

import com.zensarel.game.jump2.support.SoundManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class RightWalkStartListener implements IEntityModifier.IEntityModifierListener {
    final PhaseChainListener owner;

    RightWalkStartListener(PhaseChainListener owner) {
        this.owner = owner;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> pModifier,
            IEntity pItem) {
        handleStarted(pModifier, pItem);
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> pModifier,
            IEntity pItem) {
        handleFinished(pModifier, pItem);
    }
    
    /**
     * Mirror of the left start listener with the flip cleared; resetting the tile keeps the first
     * shown frame fixed.
     */
    public void handleStarted(IModifier<IEntity> pModifier, IEntity pItem){
        owner.owner.ghostSprite.setFlippedHorizontal(false);
        owner.owner.ghostSprite.setCurrentTileIndex(0);
        SoundManager.get().playSound(1);
    }

    /**
     * Durations and frame indices are shared Hero constants and must stay the same length.
     */
    public void handleFinished(final IModifier<IEntity> pModifier,
            final IEntity pItem) {
        owner.owner.ghostSprite.animate(Hero.LOOP_FRAME_DURATIONS, Hero.LOOP_FRAME_INDICES, 0);
    }
}
