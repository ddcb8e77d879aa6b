/*
 * Holds the running round and the saved progress in one instance, which create() builds and
 * getInstance() returns. The constructor reads the codec-encoded best score, the level and five
 * tier values, and AchievementManager reads the mission state. During a round, updateDistance adds
 * speed times elapsed seconds and addBonus adds points. Both recompute the score; on a change they
 * notify the ScoreListener, and the first time in a round that the score tops the best they also
 * notify the HudCallback. Both listeners must therefore be set before reset() or any scoring, and
 * save() writes everything with one commit.
 */
package com.zensarel.game.jump2.logic;

import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.ads.AdManager;
import com.zensarel.game.jump2.stage.StageSpawner;
import com.zensarel.game.jump2.support.NumberCodec;
import com.zensarel.game.jump2.support.PrefsStore;
import com.zensarel.game.jump2.ui.Hud;

/**
 * The round (speed, score, kills, combos) and the player's progress (best score,
 * multiplier, missions, shop tiers), saved in PrefsStore.
 */
public class GameProgress {

	public interface ScoreListener {
		void onScoreChanged(int newScore);
	}

	public static final String KEY_TIER = "key_tier";
	private static final String KEY_BEST = "key_best";
	private static final String KEY_LEVEL = "key_level";

	// world scroll in px/s
	private static final float SPEED = 400f;
	private static final float BIRD_SPEED = 600f;
	private static final float SQUIRREL_SPEED = 400f;
	private static final float WATERMELON_SPEED = 500f;
	private static final float DISTANCE_PER_POINT = 10f;

	public static float speedScale = 0f;

	private static GameProgress instance;

	private float speed = SPEED;
	private float distance;
	private int bonus;
	private int score;
	private int best;
	private boolean bestPassed;
	private int kills;
	private int comboCount;
	/**
	 * -1 matches no kind, so the first registerCombo of a round starts a new run at 1.
	 */
	private int lastCombo = -1;
	private int level;
	private final int[] tiers = new int[5];

	private final NumberCodec codec = new NumberCodec();
	private final AchievementManager achievements;

	private ScoreListener scoreListener;
	private Hud.HudCallback hudCallback;

	private GameProgress() {
		best = codec.decode(PrefsStore.getString(KEY_BEST, "0"));
		level = PrefsStore.getInt(KEY_LEVEL, 1);
		for (int i = 0; i < tiers.length; i++) {
			tiers[i] = PrefsStore.getInt(KEY_TIER + i, 0);
		}
		achievements = new AchievementManager();
	}

	public static GameProgress create(JumpActivity activity) {
		instance = new GameProgress();
		return instance;
	}

	public static GameProgress getInstance() {
		return instance;
	}

	public void setScoreListener(ScoreListener listener) {
		scoreListener = listener;
	}

	public void setHudCallback(Hud.HudCallback callback) {
		hudCallback = callback;
	}

	public AchievementManager getAchievements() {
		return achievements;
	}

	public void reset() {
		speed = SPEED;
		distance = 0;
		bonus = 0;
		kills = 0;
		comboCount = 0;
		lastCombo = -1;
		bestPassed = false;
		// Recomputes the score from zero distance and zero bonus, so the listener hears 0 only if
		// the score was not already 0. bestPassed is cleared so a new best can be announced again.
		updateScore();
	}

	public float getSpeed() {
		return speed;
	}

	public float reverseSpeed() {
		// Negating twice restores the speed, and reset() also restores SPEED. While the speed is
		// negative, updateDistance shrinks the distance: at -400 px/s, 0.5 s removes 200 px, which
		// is 20 points.
		speed = -speed;
		return speed;
	}

	public float getBirdSpeed() {
		return BIRD_SPEED;
	}

	public float getSquirrelSpeed() {
		return SQUIRREL_SPEED;
	}

	public float getHalfSpeed() {
		return speed * 0.5f;
	}

	public float getWatermelonSpeed() {
		return WATERMELON_SPEED;
	}

	public void updateDistance(float dt) {
		distance += speed * dt;
		updateScore();
	}

	public void addBonus(int points) {
		bonus += points;
		updateScore();
	}

	private void updateScore() {
		// For example, 1,255 px scrolled plus a bonus of 30 gives 125 + 30 = 155, because the cast
		// drops the fraction.
		int newScore = (int) (distance / DISTANCE_PER_POINT) + bonus;
		if (newScore == score) {
			return;
		}
		score = newScore;
		scoreListener.onScoreChanged(score);

		if (score > best) {
			best = score;
			if (!bestPassed) {
				bestPassed = true;
				hudCallback.onNewBest();
			}
		}
	}

	public int getScore() {
		return score;
	}

	public int getBestScore() {
		return best;
	}

	public void incrementKills() {
		kills++;
	}

	public int getKillCount() {
		return kills;
	}

	public int registerCombo(int kind) {
		// For example, kinds 0, 0, 1, 1, 1 return 1, 2, 1, 2, 3.
		if (kind == lastCombo) {
			comboCount++;
		} else {
			lastCombo = kind;
			comboCount = 1;
		}
		return comboCount;
	}

	public void resetCombo() {
		comboCount = 0;
	}

	public int getComboCount() {
		return comboCount;
	}

	// the spawn type (StageSpawner) of the hazard kind that the run is made of: its caller spawns one more
	public int getComboSpawnType() {
		// A lastCombo of -1, meaning no run yet, and any kind other than 0, 1 or 6 fall to
		// TYPE_LAUNDRY.
		switch (lastCombo) {
		case 0:
			return StageSpawner.TYPE_BIRD;
		case 1:
			return StageSpawner.TYPE_FOX;
		case 6:
			return StageSpawner.TYPE_SHOOTER;
		default:
			return StageSpawner.TYPE_LAUNDRY;
		}
	}

	public int getLevel() {
		return level;
	}

	public void onAchievementUnlocked(Achievement achievement) {
		level++;
	}

	public int getSpeedUpScore() {
		return level;
	}

	public int getDoubleKillBonus() {
		// Uses integer arithmetic: level 1 gives (4 + 40) * 2 = 88 and level 3 gives (12 + 40) * 2
		// = 104. The triple bonus multiplies by 3 instead, giving 132 and 156.
		return (getSpeedUpScore() * 40 / 10 + 40) * 2;
	}

	public int getTripleKillBonus() {
		return (getSpeedUpScore() * 40 / 10 + 40) * 3;
	}

	public int[] getTierStates() {
		return tiers;
	}

	public void unlockTier(int index) {
		// Index 4 sets the first four tiers to 1 and itself to 4. Any other index sets only its
		// own tier to 1, and an index outside 0 to 4 throws. Indexes 0 and 4 also turn ads off,
		// and the change is saved at once.
		if (index == 4) {
			for (int i = 0; i < 4; i++) {
				tiers[i] = 1;
			}
			tiers[4] = 4;
		} else {
			tiers[index] = 1;
		}
		if (index == 0 || index == 4) {
			AdManager.disableAds();
		}
		save();
	}

	public void endRound(JumpActivity activity) {
		save();
		if (activity.isSignedIn()) {
			activity.submitScore(best);
		}
	}

	public void save() {
		PrefsStore.putString(KEY_BEST, codec.encode(best), false);
		PrefsStore.putInt(KEY_LEVEL, level, false);
		for (int i = 0; i < tiers.length; i++) {
			PrefsStore.putInt(KEY_TIER + i, tiers[i], false);
		}
		achievements.save();
		PrefsStore.commit();
	}
}
