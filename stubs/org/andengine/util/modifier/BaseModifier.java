// Stand-in for AndEngine (GLES2) BaseModifier: the started/finished state and the listeners of a modifier, written for this project; draws nothing.
package org.andengine.util.modifier;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseModifier<T> implements IModifier<T> {

	private final List<IModifierListener<T>> mModifierListeners = new ArrayList<IModifierListener<T>>(1);
	protected boolean mStarted;
	protected boolean mFinished;

	protected BaseModifier(final IModifierListener<T> pModifierListener) {
		if (pModifierListener != null) {
			this.mModifierListeners.add(pModifierListener);
		}
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mStarted = false;
		this.mFinished = false;
	}

	/** Marks this started and tells the listeners, once per run. */
	protected void onModifierStarted(final T pItem) {
		if (!this.mStarted) {
			this.mStarted = true;
			for (final IModifierListener<T> listener : new ArrayList<IModifierListener<T>>(this.mModifierListeners)) {
				listener.onModifierStarted(this, pItem);
			}
		}
	}

	/** Marks this finished and tells the listeners. */
	protected void onModifierFinished(final T pItem) {
		this.mFinished = true;
		for (final IModifierListener<T> listener : new ArrayList<IModifierListener<T>>(this.mModifierListeners)) {
			listener.onModifierFinished(this, pItem);
		}
	}
}
