package com.zensarel.game.jump2.logic;

import java.util.Arrays;

import com.zensarel.game.jump2.support.PrefsStore;

/**
 * The missions, one at a time in order. Hero reports events by mission id
 * (kills, pickups, combos), the score missions are checked against the round score.
 */
public class AchievementManager {

	private static final String KEY_MISSION = "key_mission";
	private static final String KEY_MISSION_PROGRESS = "key_mission_progress";

	// 0, 7 birds; 1, 11 watermelons; 3, 13 squirrels; 12, 17, 25 other enemies; 18, 23, 27 any kill;
	// 5, 16, 22 shields; 10, 15, 26 double kills; 21, 28 triple kills; 2, 8, 20 combos landed
	private static final int[] TARGETS = { 5, 5, 1, 5, 1000, 1, 2000, 10, 2, 5000, 1, 10, 5, 10, 9000, 3, 3, 10,
			50, 14000, 3, 1, 5, 100, 20000, 20, 5, 200, 3 };
	private static final int[] SCORE_MISSIONS = { 4, 6, 9, 14, 19, 24 };

	private final Achievement[] missions = new Achievement[TARGETS.length];

	private int current;
	private int progress;

	private Achievement.UnlockListener listener;

	AchievementManager() {
		for (int i = 0; i < TARGETS.length; i++) {
			missions[i] = new Achievement(i, TARGETS[i], Arrays.binarySearch(SCORE_MISSIONS, i) >= 0);
		}

		current = PrefsStore.getInt(KEY_MISSION, 0);
		progress = PrefsStore.getInt(KEY_MISSION_PROGRESS, 0);
	}

	public void setListener(Achievement.UnlockListener listener) {
		this.listener = listener;
	}

	public Achievement getCurrentMission() {
		return current < missions.length ? missions[current] : null;
	}

	public void addProgress(int id, int amount) {
		Achievement mission = getCurrentMission();
		if (mission != null && mission.getIndex() == id) {
			progress += amount;
			if (progress >= mission.target) {
				unlock(mission);
			}
		}
	}

	public void checkScore(int score) {
		Achievement mission = getCurrentMission();
		if (mission != null && mission.scoreMission && score >= mission.target) {
			unlock(mission);
		}
	}

	private void unlock(Achievement mission) {
		current++;
		progress = 0;
		listener.onUnlocked(mission);
	}

	void save() {
		PrefsStore.putInt(KEY_MISSION, current, false);
		PrefsStore.putInt(KEY_MISSION_PROGRESS, progress, false);
	}
}
