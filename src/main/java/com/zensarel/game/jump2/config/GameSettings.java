/*
 * Singleton facade over PrefsStore keys. A play counter gates the review and like-us prompts, and
 * a one-shot flag detects the first launch. The ad check reads the purchase tier that GameProgress
 * stores. A static flag and a screen-size test decide the graphics.
 */
package com.zensarel.game.jump2.config;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.logic.GameProgress;
import com.zensarel.game.jump2.support.PrefsStore;

/**
 * Play count, prompts, first launch, ads and graphics, all kept in PrefsStore
 * (PrefsStore.init must have run).
 */
public class GameSettings {

	private static final String KEY_PLAYED_TIMES = "key_played_times";
	private static final String KEY_FIRST_LAUNCH = "key_first_launch";
	private static final String KEY_REVIEWED = "key_reviewed";
	private static final String KEY_REVIEW_DISMISSED = "key_review_dismissed";
	private static final String KEY_LIKED_US = "key_liked_us";
	private static final String KEY_LIKE_US_DISMISSED = "key_like_us_dismissed";
	private static final String KEY_GRAPHIC = "key_graphic";

	// the prompts wait for as many rounds as the ads do (AdManager.REVIEW_THRESHOLD)
	private static final int PROMPT_THRESHOLD = 5;

	private static GameSettings instance;

	/**
	 * Created lazily and holds no state of its own, so any instance reads the same stored values.
	 */
	public static GameSettings getInstance() {
		if (instance == null) {
			instance = new GameSettings();
		}
		return instance;
	}

	public void incrementPlayedTimes() {
		// Reads the stored count and writes it back one higher; after five calls from nothing it
		// is 5, which reaches PROMPT_THRESHOLD and lets the prompts appear.
		PrefsStore.putInt(KEY_PLAYED_TIMES, getPlayedTimes() + 1, true);
	}

	public int getPlayedTimes() {
		return PrefsStore.getInt(KEY_PLAYED_TIMES, 0);
	}

	public boolean shouldShowReviewPrompt() {
		// Shown from the fifth play on, and only until the player has reviewed or dismissed it;
		// setReviewDismissed(false) lifts a dismissal.
		return getPlayedTimes() >= PROMPT_THRESHOLD && !PrefsStore.getBoolean(KEY_REVIEWED, false)
				&& !PrefsStore.getBoolean(KEY_REVIEW_DISMISSED, false);
	}

	public void markReviewed() {
		PrefsStore.putBoolean(KEY_REVIEWED, true, true);
	}

	public void setReviewDismissed(boolean dismissed) {
		PrefsStore.putBoolean(KEY_REVIEW_DISMISSED, dismissed, true);
	}

	public boolean shouldShowLikeUsPrompt() {
		return getPlayedTimes() >= PROMPT_THRESHOLD && !PrefsStore.getBoolean(KEY_LIKED_US, false)
				&& !PrefsStore.getBoolean(KEY_LIKE_US_DISMISSED, false);
	}

	public void markLikedUs() {
		PrefsStore.putBoolean(KEY_LIKED_US, true, true);
	}

	public void setLikeUsDismissed(boolean dismissed) {
		PrefsStore.putBoolean(KEY_LIKE_US_DISMISSED, dismissed, true);
	}

	public boolean consumeFirstLaunch() {
		// A missing key counts as a first launch; the first call stores false, so the method
		// returns true only once for the stored data.
		boolean firstLaunch = PrefsStore.getBoolean(KEY_FIRST_LAUNCH, true);
		if (firstLaunch) {
			PrefsStore.putBoolean(KEY_FIRST_LAUNCH, false, true);
		}
		return firstLaunch;
	}

	// no ads once tier 0 is bought, alone or in the bundle (GameProgress.unlockTier)
	public boolean isAdsVisible() {
		// The key is KEY_TIER with 0 appended; any stored value other than 0 hides ads, and a
		// missing value counts as not bought.
		return PrefsStore.getInt(GameProgress.KEY_TIER + 0, 0) == 0;
	}

	// HD textures only pay on a screen larger than the camera
	public static boolean isHdSupported() {
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		// Uses the short side in pixels, so a 1080 by 1920 screen qualifies whenever the camera is
		// narrower than 1080.
		return Math.min(metrics.widthPixels, metrics.heightPixels) > JumpActivity.CAMERA_WIDTH;
	}

	public static boolean isGraphOptionEnabled() {
		return PrefsStore.getBoolean(KEY_GRAPHIC, false);
	}

	public static void setGraphOptionEnabled(boolean enabled) {
		PrefsStore.putBoolean(KEY_GRAPHIC, enabled, true);
	}
}
