/*
 * Static wrapper over one Android SharedPreferences file, reached through a single instance that
 * init must set before any getter or putter runs; calling init again replaces it. Writes go
 * through one reused editor and stay pending, unseen by the getters, until a commit runs, either
 * at once through the commit flag or later through commit(). Arrays are stored as one string with
 * '|' between entries.
 */
package com.zensarel.game.jump2.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.utils.Array;

public class PrefsStore {

	private static PrefsStore instance;

	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	private PrefsStore(Context cxt) {
		prefs = cxt.getSharedPreferences("REDANTZGAME-DATA", Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	private PrefsStore(Context cxt, String scoresID) {
		prefs = cxt.getSharedPreferences(scoresID, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	public static PrefsStore getInstance() {
		return instance;
	}

	public static PrefsStore init(Context cxt) {
		instance = new PrefsStore(cxt);
		return instance;
	}

	public static PrefsStore init(Context cxt, String scoresID) {
		instance = new PrefsStore(cxt, scoresID);
		return instance;
	}

	public static int getInt(String key, int defaultValue) {
		return instance.prefs.getInt(key, defaultValue);
	}

	public static float getFloat(String key, float defaultValue) {
		return instance.prefs.getFloat(key, defaultValue);
	}

	public static long getLong(String key, long defaultValue) {
		return instance.prefs.getLong(key, defaultValue);
	}

	public static String getString(String key, String defaultValue) {
		return instance.prefs.getString(key, defaultValue);
	}

	public static boolean getBoolean(String key, boolean defaultValue) {
		return instance.prefs.getBoolean(key, defaultValue);
	}

	public static String[] getStringArray(String key) {
		String array = instance.prefs.getString(key, "");
		// A missing key yields a one-element array holding an empty string, not an empty array.
		return array.split("\\|");
	}

	public static void putInt(String key, int value, boolean commit) {
		instance.editor.putInt(key, value);
		commitIf(commit);
	}

	public static void putFloat(String key, float value, boolean commit) {
		instance.editor.putFloat(key, value);
		commitIf(commit);
	}

	public static void putLong(String key, long value, boolean commit) {
		instance.editor.putLong(key, value);
		commitIf(commit);
	}

	public static void putString(String key, String value, boolean commit) {
		instance.editor.putString(key, value);
		commitIf(commit);
	}

	public static void putBoolean(String key, boolean value, boolean commit) {
		instance.editor.putBoolean(key, value);
		commitIf(commit);
	}
	
	public static void putArray(String key, Array<Object> arr, boolean commit){
		StringBuilder builder = new StringBuilder();
		
		// Each element is written with its toString and separated by '|', e.g. 1, 2, 3 become
		// "1|2|3"; an element that contains '|' reads back as several entries.
		for(int i = 0; i < arr.size; i++){
			builder.append( arr.get(i) );
			if(i < arr.size -1 ){
				builder.append("|");
			}
		}
		
		instance.editor.putString(key, builder.toString());
		
		commitIf(commit);
	}

	private static void commitIf(boolean commit) {
		if (commit) {
			instance.editor.commit();
		}
	}

	public static void commit() {
		instance.editor.commit();
	}

	public static void clear() {
		// Only queues removal of every key; nothing is erased until a commit runs.
		instance.editor.clear();
	}
}
