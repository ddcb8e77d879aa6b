// Stand-in for AndEngine (GLES2) EaseBackOut: ease-out that overshoots the end a little and comes back, written for this project; draws nothing.
package org.andengine.util.modifier.ease;

public class EaseBackOut implements IEaseFunction {

	private static final EaseBackOut INSTANCE = new EaseBackOut();

	private EaseBackOut() {
	}

	public static EaseBackOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float p = pSecondsElapsed / pDuration;
		final float overshoot = 1.70158f;
		final float q = p - 1;
		return q * q * ((overshoot + 1) * q + overshoot) + 1;
	}
}
