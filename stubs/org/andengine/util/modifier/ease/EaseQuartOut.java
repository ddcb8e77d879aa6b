// Stand-in for AndEngine (GLES2) EaseQuartOut: quartic ease-out, written for this project; draws nothing.
package org.andengine.util.modifier.ease;

public class EaseQuartOut implements IEaseFunction {

	private static final EaseQuartOut INSTANCE = new EaseQuartOut();

	private EaseQuartOut() {
	}

	public static EaseQuartOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float p = pSecondsElapsed / pDuration;
		final float q = 1 - p;
		return 1 - q * q * q * q;
	}
}
