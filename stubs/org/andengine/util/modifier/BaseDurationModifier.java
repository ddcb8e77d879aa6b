// Stand-in for AndEngine (GLES2) BaseDurationModifier: a modifier that runs for a fixed time and sets eased values along the way, written for this project; draws nothing.
package org.andengine.util.modifier;

import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class BaseDurationModifier<T> extends BaseModifier<T> {

	protected final float mDuration;
	/**
	 * AndEngine's BaseDurationModifier has no easing; its span modifiers add it. Here null eases
	 * linearly.
	 */
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;

	protected BaseDurationModifier(final float pDuration, final IModifierListener<T> pModifierListener, final IEaseFunction pEaseFunction) {
		super(pModifierListener);
		this.mDuration = pDuration;
		this.mEaseFunction = pEaseFunction != null ? pEaseFunction : EaseLinear.getInstance();
	}

	@Override
	public float getDuration() {
		return this.mDuration;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final T pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.onSetValues(pItem, 0);
			this.onModifierStarted(pItem);
		}
		final float remaining = this.mDuration - this.mSecondsElapsed;
		final float used = pSecondsElapsed < remaining ? pSecondsElapsed : Math.max(remaining, 0);
		this.mSecondsElapsed = pSecondsElapsed < remaining ? this.mSecondsElapsed + used : this.mDuration;
		final boolean done = this.mSecondsElapsed >= this.mDuration;
		this.onSetValues(pItem, done ? 1 : this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration));
		if (done) {
			this.onModifierFinished(pItem);
		}
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		this.mSecondsElapsed = 0;
	}

	/** Sets the item's value for the eased share pPercentageDone (0 at the start, 1 at the end). */
	protected abstract void onSetValues(T pItem, float pPercentageDone);
}
