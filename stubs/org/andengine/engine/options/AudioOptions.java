// Stand-in for AndEngine (GLES2) AudioOptions: whether sound and music are wanted, written for this project; plays nothing.
package org.andengine.engine.options;

public class AudioOptions {

	/**
	 * Ignored, unlike AndEngine.
	 */
	public AudioOptions setNeedsSound(final boolean pNeedsSound) {
		return this;
	}

	public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
		return this;
	}
}
