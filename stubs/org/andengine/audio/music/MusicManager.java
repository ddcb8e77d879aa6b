// Stand-in for AndEngine (GLES2) MusicManager: the handle music is created with, written for this project; plays nothing.
package org.andengine.audio.music;

public class MusicManager {
}
