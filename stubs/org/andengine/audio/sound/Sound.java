// Stand-in for AndEngine (GLES2) Sound: a sound effect without audio, written for this project; plays nothing.
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {

	public Sound(final SoundManager pSoundManager) {
	}
}
