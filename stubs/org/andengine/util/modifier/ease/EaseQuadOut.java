// Stand-in for AndEngine (GLES2) EaseQuadOut: quadratic ease-out, written for this project; draws nothing.
package org.andengine.util.modifier.ease;

public class EaseQuadOut implements IEaseFunction {

	private static final EaseQuadOut INSTANCE = new EaseQuadOut();

	private EaseQuadOut() {
	}

	public static EaseQuadOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float p = pSecondsElapsed / pDuration;
		return 1 - (1 - p) * (1 - p);
	}
}
