// Stand-in for AndEngine (GLES2) IModifier: something that changes an item over time and tells its listeners when it starts and finishes, written for this project; draws nothing.
package org.andengine.util.modifier;

/**
 * Unlike AndEngine's IModifier, this lacks deepCopy and listener registration.
 */
public interface IModifier<T> {

	/** Advances by up to pSecondsElapsed and returns the seconds it used. */
	public float onUpdate(float pSecondsElapsed, T pItem);

	public boolean isFinished();

	/** The length in seconds, or -1 when it never ends. */
	public float getDuration();

	public void reset();

	public interface IModifierListener<T> {

		public void onModifierStarted(IModifier<T> pModifier, T pItem);

		public void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
