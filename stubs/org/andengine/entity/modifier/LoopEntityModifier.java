// Stand-in for AndEngine (GLES2) LoopEntityModifier: runs its modifier again and again (a count of -1 loops forever), resetting it after each pass, written for this project; draws nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

public class LoopEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {

	private final IEntityModifier mEntityModifier;
	private final int mLoopCount;
	private int mLoop;

	/**
	 * AndEngine's LoopEntityModifier can also take a listener told as each loop starts and ends;
	 * this stub takes none and reports no loops.
	 */
	public LoopEntityModifier(final IEntityModifier pEntityModifier, final int pLoopCount) {
		super(null);
		this.mEntityModifier = pEntityModifier;
		this.mLoopCount = pLoopCount;
	}

	@Override
	public float getDuration() {
		return this.mLoopCount < 0 ? -1 : this.mEntityModifier.getDuration() * this.mLoopCount;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (this.mFinished) {
			return 0;
		}
		this.onModifierStarted(pEntity);
		float used = 0;
		do {
			final float passUsed = this.mEntityModifier.onUpdate(pSecondsElapsed - used, pEntity);
			used += passUsed;
			if (!this.mEntityModifier.isFinished()) {
				break;
			}
			this.mLoop++;
			if (this.mLoopCount >= 0 && this.mLoop >= this.mLoopCount) {
				this.onModifierFinished(pEntity);
				break;
			}
			this.mEntityModifier.reset();
			if (passUsed <= 0) {
				break;
			}
		} while (used < pSecondsElapsed);
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		this.mLoop = 0;
		this.mEntityModifier.reset();
	}
}
