// Stand-in for AndEngine (GLES2) EaseQuadIn: quadratic ease-in, written for this project; draws nothing.
package org.andengine.util.modifier.ease;

public class EaseQuadIn implements IEaseFunction {

	private static final EaseQuadIn INSTANCE = new EaseQuadIn();

	private EaseQuadIn() {
	}

	public static EaseQuadIn getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float p = pSecondsElapsed / pDuration;
		return p * p;
	}
}
