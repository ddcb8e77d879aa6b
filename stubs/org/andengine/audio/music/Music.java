// Stand-in for AndEngine (GLES2) Music: a music track without audio, written for this project; plays nothing.
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {

	public Music(final MusicManager pMusicManager) {
	}
}
