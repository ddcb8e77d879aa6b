// Stand-in for AndEngine (GLES2) SoundManager: the handle sounds are created with, written for this project; plays nothing.
package org.andengine.audio.sound;

public class SoundManager {
}
