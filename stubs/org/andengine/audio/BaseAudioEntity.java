// Stand-in for AndEngine (GLES2) BaseAudioEntity: playing state, looping and volume of a sound or music without audio, written for this project; plays nothing.
package org.andengine.audio;

public abstract class BaseAudioEntity {

	private boolean mPlaying;
	private boolean mLooping;
	private float mVolume = 1;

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

	public void release() {
		this.mPlaying = false;
	}

	public boolean isLooping() {
		return this.mLooping;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public float getVolume() {
		return this.mVolume;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}
}
