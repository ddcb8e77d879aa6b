/*
 * When its modifier finishes, restarts the hero facing right in STATE_CLIMB, placed at START_X and
 * START_Y and marked recovering. It then reports the stage finished with 400, turns particles off
 * and clears the HUD items. Unlike LandResetListener, it touches neither the trail nor the climb
 * sprite's flip. Starting the modifier does nothing.
 */
package com.zensarel.game.jump2.actors;

import com.zensarel.game.jump2.ui.Hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class RightResetListener implements IEntityModifier.IEntityModifierListener {

    final PhaseModifierListener owner;

    RightResetListener(PhaseModifierListener phaseModifierListener) {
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
    }

    public void handleFinish(IModifier<IEntity> modifier, IEntity entity) {
        owner.owner.facingRight = true;
        owner.owner.setState(Hero.STATE_CLIMB);
        owner.owner.setPosition(Hero.START_X, Hero.START_Y);
        owner.owner.recovering = true;
        owner.owner.stageListener.onStageFinished(400);
        owner.owner.setParticlesActive(false, 0);
        Hud.getInstance().showItems(0, 0);
    }
}
