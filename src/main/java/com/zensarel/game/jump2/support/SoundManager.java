/*
 * Loads sound effects and music tracks from assets into caches keyed by integer id, and plays,
 * pauses, resumes and stops them under sound and music switches that are read from and saved to
 * PrefsStore. create reads those switches, so PrefsStore.init must run first, and create must run
 * before any other call, since the methods work on the static instance. Each track's playing flag
 * records that the manager started it and has not stopped it; pausing keeps the flag, so
 * resumeAllMusic and enable restart the same tracks. Load and playback methods catch and print
 * exceptions instead of throwing.
 */
package com.zensarel.game.jump2.support;

import java.util.Enumeration;
import java.util.Hashtable;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.ui.activity.BaseGameActivity;

public class SoundManager {

	/**
	 * Ids 0A and 0B share key 0, so they address the same cached sound.
	 */
	public static final int SOUND_ID_0A = 0;
	public static final int SOUND_ID_0B = 0;
	public static final int SOUND_ID_1 = 1;
	public static final int SOUND_ID_2 = 2;
	public static final int SOUND_ID_3 = 3;
	public static final int SOUND_ID_4 = 4;
	public static final int SOUND_ID_5 = 5;
	public static final int SOUND_ID_6 = 6;
	public static final int SOUND_ID_7 = 7;
	public static final int SOUND_ID_8 = 8;
	public static final int SOUND_ID_9 = 9;
	public static final int SOUND_ID_10 = 10;
	public static final int SOUND_ID_11 = 11;
	public static final int SOUND_ID_12 = 12;
	public static final int SOUND_ID_13 = 13;
	public static final int SOUND_ID_14 = 14;
	public static final int SOUND_ID_15 = 15;
	public static final int SOUND_ID_16 = 16;
	public static final int SOUND_ID_17 = 17;
	public static final int SOUND_ID_18 = 18;

	private static SoundManager instance;
	private BaseGameActivity activity;

	private Hashtable<Integer, Sound> sounds;
	private Hashtable<Integer, Music> musics;
	/**
	 * Set true by playMusic and false by stopMusic; loadMusic starts every track at false.
	 */
	private Hashtable<Integer, Boolean> musicPlaying;

	private boolean soundEnabled;
	private boolean musicEnabled;

	public static final String KEY_SOUND_PREF = "key_sound";
	public static final String KEY_MUSIC_PREF = "key_music";

	private SoundManager(BaseGameActivity act) {
		activity = act;

		sounds = new Hashtable<Integer, Sound>();
		musics = new Hashtable<Integer, Music>();
		musicPlaying = new Hashtable<Integer, Boolean>();
		soundEnabled = PrefsStore.getBoolean(KEY_SOUND_PREF, true);
		musicEnabled = PrefsStore.getBoolean(KEY_MUSIC_PREF, true);
	}

	public static SoundManager create(BaseGameActivity act) {
		instance = new SoundManager(act);
		return (instance);
	}

	public static SoundManager get() {
		return (instance);
	}

	public static void setAssetBasePath(String assetBasePath) {
		// Must be set before loading, since load paths are resolved relative to this base.
		SoundFactory.setAssetBasePath(assetBasePath);
		MusicFactory.setAssetBasePath(assetBasePath);
	}

	public boolean isSoundEnabled() {
		return instance.soundEnabled;
	}

	public boolean isMusicEnabled() {
		return instance.musicEnabled;
	}

	public Sound loadSound(Integer key, String path) {
		Sound sound = null;
		try {

			// An existing key returns the cached sound whatever path is given; if creation throws,
			// null is returned and nothing is cached.
			if (instance.sounds.containsKey(key)) {
				sound = instance.sounds.get(key);
			} else {
				sound = SoundFactory.createSoundFromAsset(	instance.activity.getSoundManager(), 
															instance.activity, path );
				instance.sounds.put(key, sound);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return sound;
	}

	public Music loadMusic(Integer key, String path) {
		Music music = null;
		try {

			if (instance.musics.containsKey(key)) {
				music = instance.musics.get(key);
			} else {

				music = MusicFactory.createMusicFromAsset(	instance.activity.getMusicManager(), 
															instance.activity, path );

				instance.musics.put(key, music);
				// Gives every loaded track a flag, so enable and resumeAllMusic, which walk this
				// map, see it as stopped.
				instance.musicPlaying.put(key, false);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return music;
	}

	public void playSound(int key) {
		try {
			
			// Disabled sound or an unloaded key makes this a silent no-op.
			if( instance.soundEnabled ) {
				Sound sound = instance.sounds.get(key);
				if (sound != null) {
					sound.play();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void playMusic(Integer key){
		playMusic(key,true);
	}
	
	public void playMusic(Integer key, boolean loop) {
		try {
			
			if( instance.musicEnabled ) {
				Music music = instance.musics.get(key);
				// A track that is already playing is left alone, so its loop setting is not
				// changed and it does not restart.
				if (music != null && music.isPlaying() == false) {
					music.setLooping(loop);
					music.play();
					instance.musicPlaying.put(key, true);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void stopMusic(Integer key){
		try {

			Music music = instance.musics.get(key);
			// A paused track reports that it is not playing, so here it is neither stopped nor
			// unflagged.
			if (music != null && music.isPlaying()) {
				music.stop();
				instance.musicPlaying.put(key, false);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void disable(String idPref) {
		try {

			if (idPref.equals(KEY_SOUND_PREF)) {
				instance.soundEnabled = false;
				PrefsStore.putBoolean(KEY_SOUND_PREF, false, true);
			} else if (idPref.equals(KEY_MUSIC_PREF)) {
				instance.musicEnabled = false;
				PrefsStore.putBoolean(KEY_MUSIC_PREF, false, true);

				// Tracks are paused rather than stopped and their flags are kept, so enable can
				// restart them.
				Enumeration<Integer> enums = instance.musics.keys();

				Music music = null;
				while (enums.hasMoreElements()) {
					music = instance.musics.get(enums.nextElement());
					if (music.isPlaying()) {
						music.pause();
					}
				}
			} else {
				// Any other string turns off both sound and music.
				disable(KEY_SOUND_PREF);
				disable(KEY_MUSIC_PREF);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void enable(String idPref) {
		try {

			if (idPref.equals(KEY_SOUND_PREF)) {
				instance.soundEnabled = true;
				PrefsStore.putBoolean(KEY_SOUND_PREF, true, true);
			} else if (idPref.equals(KEY_MUSIC_PREF)) {
				instance.musicEnabled = true;
				PrefsStore.putBoolean(KEY_MUSIC_PREF, true, true);

				Enumeration<Integer> enums = instance.musicPlaying.keys();
				Integer key = null;
				while (enums.hasMoreElements()) {
					key = enums.nextElement();
					// Calls play on each track flagged as playing, which picks up the tracks that
					// disable paused.
					if(instance.musicPlaying.get(key)){
						instance.musics.get( key ).play();
					}
				}
			} else {
				enable(KEY_SOUND_PREF);
				enable(KEY_MUSIC_PREF);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void pauseAllMusic() {
		try {

			// When music is off the tracks were already paused by disable, so nothing is done.
			if( instance.musicEnabled ) {
				Enumeration<Integer> enums = instance.musics.keys();

				Music music = null;
				while (enums.hasMoreElements()) {
					music = instance.musics.get(enums.nextElement());
					if (music.isPlaying()) {
						music.pause();
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void resumeAllMusic() {
		try {

			if( instance.musicEnabled ) {
				Enumeration<Integer> enums = instance.musicPlaying.keys();
				Integer key = null;

				while (enums.hasMoreElements()) {
					key = enums.nextElement();
					// Flags survive pausing, so tracks started with playMusic and not stopped are
					// resumed.
					if(instance.musicPlaying.get(key)){
						instance.musics.get(key).resume();
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setMusicVolume(Integer key, float volume){
		try {

			if( instance.musicEnabled ) {
				
				Music music = instance.musics.get(key);
				// Volume is applied only to a track that is playing while music is enabled; other
				// calls are ignored.
				if (music != null && music.isPlaying()) {
					music.setVolume(volume);
				}
				
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
