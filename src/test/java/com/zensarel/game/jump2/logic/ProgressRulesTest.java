/*
 * Tests GameProgress and its mission manager without a running round. Preferences are initialised
 * before each test. Each progress object is created with a null argument and listeners that count
 * new-best announcements and record each unlocked mission's index. The tests cover combo runs, the
 * new-best announcement, the stored best's encoding and the order of missions.
 */
package com.zensarel.game.jump2.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.zensarel.game.jump2.stage.StageSpawner;
import com.zensarel.game.jump2.support.NumberCodec;
import com.zensarel.game.jump2.support.PrefsStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules under the score, combos, best score and missions. */
@RunWith(RobolectricTestRunner.class)
public class ProgressRulesTest {

	private int newBestEvents;
	private final List<Integer> unlocked = new ArrayList<Integer>();

	@Before
	public void setUp() {
		PrefsStore.init(RuntimeEnvironment.getApplication());
	}

	private GameProgress progress() {
		GameProgress progress = GameProgress.create(null);
		// The score listener ignores updates. reset runs only after all three listeners are set.
		progress.setScoreListener(score -> { });
		progress.setHudCallback(() -> newBestEvents++);
		progress.getAchievements().setListener(achievement -> unlocked.add(achievement.getIndex()));
		progress.reset();
		return progress;
	}

	@Test
	public void aComboRunCountsEqualConsecutiveKindsOnly() {
		GameProgress progress = progress();
		// A run grows by one for each equal kind and restarts at 1 when the kind changes. After
		// two kind-6 kills the combo spawn type is the shooter.
		assertEquals(1, progress.registerCombo(0));
		assertEquals(2, progress.registerCombo(0));
		assertEquals(3, progress.registerCombo(0));
		assertEquals(1, progress.registerCombo(6));
		assertEquals(2, progress.registerCombo(6));
		assertEquals(StageSpawner.TYPE_SHOOTER, progress.getComboSpawnType()); // the spawner adds a third watermelon
		progress.resetCombo();
		assertEquals(0, progress.getComboCount());
		assertEquals(1, progress.registerCombo(6));
	}

	@Test
	public void passingTheStoredBestIsAnnouncedOncePerRound() {
		// An encoded best of 100 is stored first, so the progress starts with that best.
		PrefsStore.putString("key_best", new NumberCodec().encode(100), true);
		GameProgress progress = progress();
		// Reaching 100 only ties the best and is not announced. One more point makes 101, and
		// after the distance update the event has fired once and the best follows the score.
		progress.addBonus(100);
		assertEquals(0, newBestEvents);
		progress.addBonus(1);
		progress.updateDistance(1f);
		assertEquals(1, newBestEvents);
		assertEquals(progress.getScore(), progress.getBestScore());

		int best = progress.getBestScore();
		// After reset, matching the best again stays silent and passing it fires a second event,
		// so the announcement comes once per round.
		progress.reset();
		progress.addBonus(best);
		assertEquals(1, newBestEvents);
		assertEquals(best, progress.getBestScore());
		progress.addBonus(1);
		assertEquals(2, newBestEvents);
	}

	@Test
	public void theBestScoreCodecRoundTripsAndItsCipherTextIsNeverANumber() {
		NumberCodec codec = new NumberCodec();
		// Each value, including 0 and the largest int, must encode to text that does not parse as
		// an int and must decode back to itself.
		for (int score : new int[] { 0, 4321, Integer.MAX_VALUE }) {
			String stored = codec.encode(score);
			try {
				Integer.parseInt(stored);
				fail(stored);
			} catch (NumberFormatException expected) {
			}
			assertEquals(score, codec.decode(stored));
		}
		// A plain number decodes as itself, and text that cannot be read decodes as 0.
		assertEquals(77, codec.decode("77")); // a plain number still reads
		assertEquals(0, codec.decode("not a score"));
	}

	@Test
	public void missionsGoInOrderAndCountOnlyTheirOwnEvents() {
		AchievementManager missions = progress().getAchievements();
		// Progress for mission 7 and a huge score unlock nothing while mission 0 is current, and
		// four of mission 0's own events leave it unfinished.
		missions.addProgress(7, 100);
		missions.checkScore(1000000);
		missions.addProgress(0, 4);
		assertEquals(0, unlocked.size());
		missions.addProgress(0, 1);
		missions.addProgress(0, 1);
		missions.addProgress(1, 5);
		missions.addProgress(2, 1);
		missions.addProgress(3, 5);
		// A score of 999 does not finish mission 4 but 1000 does, and the unlocks arrive in order
		// from 0 to 4.
		missions.checkScore(999);
		assertEquals(4, missions.getCurrentMission().getIndex());
		missions.checkScore(1000);
		assertEquals(List.of(0, 1, 2, 3, 4), unlocked);

		// Each pass floods the current mission with its own progress and a huge score. The cap of
		// 30 passes stops a mission that never finishes from looping forever, and the run ends
		// with no mission left after 29 unlocks.
		for (int i = 0; i < 30; i++) {
			missions.addProgress(missions.getCurrentMission().getIndex(), 1000000);
			missions.checkScore(1000000);
			if (missions.getCurrentMission() == null) {
				break;
			}
		}
		assertNull(missions.getCurrentMission());
		assertEquals(29, unlocked.size());
	}
}
