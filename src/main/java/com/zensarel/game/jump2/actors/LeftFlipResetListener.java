/*
 * When its modifier finishes, puts owner.owner back into climbing while facing right, with the
 * climb sprite unmirrored. It also sets recovering, reports stage completion, switches particles
 * off and resets the HUD items.
 */
package com.zensarel.game.jump2.actors;

import com.zensarel.game.jump2.ui.Hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class LeftFlipResetListener implements IEntityModifier.IEntityModifierListener {
    final PhaseChainListener owner;

    LeftFlipResetListener(PhaseChainListener owner) {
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
    
    public void handleStarted(IModifier<IEntity> pModifier, IEntity pItem){
        
    }

    /**
     * Facing and flip are set before setState, and unlike the crash reset, the trail is left as it
     * is; every line requires owner.owner to be non-null.
     */
    public void handleFinished(final IModifier<IEntity> pModifier,
            final IEntity pItem) {
        owner.owner.climbSprite.setFlippedHorizontal(false);
        owner.owner.facingRight = true;
        owner.owner.recovering = true;
        owner.owner.setState(Hero.STATE_CLIMB);
        owner.owner.stageListener.onStageFinished(400);
        owner.owner.setParticlesActive(false, 0);
        Hud.getInstance().showItems(0, 0);
    }
}
