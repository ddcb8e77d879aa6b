// Stand-in for AndEngine (GLES2) IEaseFunction: maps elapsed time to the share of a change that is done, written for this project; draws nothing.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {

	public float getPercentage(float pSecondsElapsed, float pDuration);
}
