// Stand-in for AndEngine (GLES2) EaseQuadInOut: quadratic ease-in for the first half, ease-out for the second, written for this project; draws nothing.
package org.andengine.util.modifier.ease;

public class EaseQuadInOut implements IEaseFunction {

	private static final EaseQuadInOut INSTANCE = new EaseQuadInOut();

	private EaseQuadInOut() {
	}

	public static EaseQuadInOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float p = pSecondsElapsed / pDuration;
		return p < 0.5f ? 2 * p * p : 1 - 2 * (1 - p) * (1 - p);
	}
}
