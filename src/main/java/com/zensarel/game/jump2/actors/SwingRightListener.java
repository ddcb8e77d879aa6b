/*
 * When the modifier it listens to finishes, sets the Hero's hat swinging without end, mirroring
 * the left swing. Each one-second half of the swing tilts the hat between 35 and -30 degrees with
 * quadratic easing, while the hat slides 100 units right and then back. Start events do nothing.
 */
package com.zensarel.game.jump2.actors;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseQuadInOut;

class SwingRightListener implements IEntityModifier.IEntityModifierListener {
	final Hero owner;

	SwingRightListener(Hero hero) {
		owner = hero;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity pItem) {
		loopSwingRight(modifier, pItem);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity pItem) {
		onStart(modifier, pItem);
	}

	/**
	 * Start events need no action.
	 */
	public void onStart(IModifier<IEntity> modifier, IEntity pItem) {
		
	}

	/**
	 * The X bounds are read once, when this runs, so the swing stays anchored where the hat was at
	 * that moment. For example, a hat at x=400 travels to 500 and back every two seconds. Rotation
	 * and movement stay in step because both halves last exactly 1 second.
	 */
	public void loopSwingRight(IModifier<IEntity> modifier, IEntity pItem) {
		owner.hatSprite.registerEntityModifier(
				new LoopEntityModifier(
						new SequenceEntityModifier(
								new ParallelEntityModifier(
										new RotationModifier(1f, 35, -30, EaseQuadInOut.getInstance()),
										new MoveXModifier(1f, owner.hatSprite.getX(), owner.hatSprite.getX() + 100, EaseQuadInOut.getInstance())
								), 
								new ParallelEntityModifier(
										new RotationModifier(1f, -30, 35, EaseQuadInOut.getInstance()),
										new MoveXModifier(1f, owner.hatSprite.getX() + 100, owner.hatSprite.getX(), EaseQuadInOut.getInstance())
								)
						), -1));
	}
}
