// Stand-in for AndEngine (GLES2) RatioResolutionPolicy: keeps the camera's aspect ratio, written for this project; draws nothing.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {

	/**
	 * Ratio ignored here.
	 */
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
