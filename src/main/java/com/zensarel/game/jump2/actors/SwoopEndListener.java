/*
 * Entity modifier listener held by a PhaseChainListener; it plays sound 14 when its modifier
 * finishes and does nothing when the modifier starts.
 */
package com.zensarel.game.jump2.actors;

import com.zensarel.game.jump2.support.SoundManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class SwoopEndListener implements IEntityModifier.IEntityModifierListener {
    final PhaseChainListener owner;

    SwoopEndListener(PhaseChainListener owner) {
        this.owner = owner;
    }

    /**
     * Start and finish are forwarded to the two public handle methods, so a subclass can override
     * either one without reimplementing the interface.
     */
    @Override
    public void onModifierStarted(IModifier<IEntity> pModifier,
            IEntity pItem) {
        handleStarted(pModifier, pItem);
    }

    public void handleStarted(IModifier<IEntity> pModifier, IEntity pItem){}
    
    @Override
    public void onModifierFinished(IModifier<IEntity> pModifier,
            IEntity pItem) {
        handleFinished(pModifier, pItem);
    }
    
    public void handleFinished(IModifier<IEntity> pModifier, IEntity pItem){
        SoundManager.get().playSound(14);
    }
}
