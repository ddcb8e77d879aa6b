/*
 * Plays the Hero's ghost sprite frames around the first ghost arc built by PhaseChainListener:
 * when the arc starts, the sprite snaps to frame 0 facing unflipped, and when it finishes, the
 * looping frame set starts.
 */
package com.zensarel.game.jump2.actors;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class AnimateFrameListener implements IEntityModifier.IEntityModifierListener {
	/**
	 * The Hero is reached through owner.owner, so this listener works only through the phase
	 * listener that created it.
	 */
	final PhaseChainListener owner;

	AnimateFrameListener(PhaseChainListener phaseListener) {
		owner = phaseListener;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity pItem) {
		playFrames(modifier, pItem);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity pItem) {
		resetFrame(modifier, pItem);
	}

	public void resetFrame(IModifier<IEntity> modifier, IEntity pItem) {
		owner.owner.ghostSprite.setCurrentTileIndex(0);
		owner.owner.ghostSprite.setFlippedHorizontal(false);
	}

	public void playFrames(IModifier<IEntity> modifier, IEntity pItem) {
		// The durations and indices come from Hero, so both arrays are expected to have the same
		// length.
		owner.owner.ghostSprite.animate(Hero.LOOP_FRAME_DURATIONS,
				Hero.LOOP_FRAME_INDICES, 0);
	}
}
