// Stand-in for AndEngine (GLES2) BaseAudioEntity: playing state of a sound or music without audio, written for this project; plays nothing.
package org.andengine.audio;

public abstract class BaseAudioEntity {

	private boolean mPlaying;

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public void resume() {
		this.mPlaying = true;
	}

	public void stop() {
		this.mPlaying = false;
	}

	/**
	 * Ignored here, unlike AndEngine.
	 */
	public void setLooping(final boolean pLooping) {
	}

	public void setVolume(final float pVolume) {
	}
}
