package com.zensarel.game.jump2.logic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.Start;
import com.zensarel.game.jump2.actors.BaseHazardSprite;
import com.zensarel.game.jump2.actors.ThrownProjectile;
import com.zensarel.game.jump2.ads.AdManager;
import com.zensarel.game.jump2.dialog.GameScene;
import com.zensarel.game.jump2.pool.EnemyManager;
import com.zensarel.game.jump2.pool.SpritePool;
import com.zensarel.game.jump2.support.BillingHelper;
import com.zensarel.game.jump2.support.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Score, kills, best score, missions and tiers (issue 3) through play, at the placeholder art's layout (480x800). */
@RunWith(RobolectricTestRunner.class)
public class ProgressTest {

	// the hub, after the splash and the title's play button
	private static JumpActivity hub() {
		JumpActivity activity = Start.launch();
		// 3.5 seconds lets the splash pass before the title's play button takes the tap.
		Start.run(3.5f);
		Start.tap(240, 600);
		return activity;
	}

	// play from the hub, past the help that the first launch shows
	private static GameScene play(JumpActivity activity) {
		GameScene game = (GameScene) activity.getEngine().getScene();
		Start.tap(405, 705);
		// The help shows only on the first launch; a tap in the middle leaves it.
		if (game.getState() == GameScene.STATE_HELP) {
			Start.tap(240, 400);
		}
		Start.run(1f);
		return game;
	}

	// a bird (or a watermelon) in the middle of the next leap, with the spawner's own hazards cleared so the hero lives
	private static void leapThrough(boolean bird) {
		// Clearing both pools leaves only the placed target in the hero's path.
		EnemyManager.getInstance().recycleAll();
		SpritePool.getInstance().releaseAll();
		if (bird) {
			BaseHazardSprite target = EnemyManager.getInstance().obtain(0);
			target.setPosition(240 - target.getWidth() / 2, 575 - target.getHeight() / 2);
		} else {
			ThrownProjectile target = SpritePool.getInstance().obtainSprite();
			target.launch(240 - target.getWidth() / 2, 575 - target.getHeight() / 2, 0, 0, 0);
		}
		// The tap starts the leap; one second lets it finish.
		Start.tap(240, 400);
		Start.run(1f);
	}

	// a bird on each pole hits the hanging hero, then the fall to the game-over dialog
	private static void crash(GameScene game) {
		for (float x : new float[] { 72, 408 }) {
			BaseHazardSprite bird = EnemyManager.getInstance().obtain(0);
			bird.setPosition(x - bird.getWidth() / 2, 625 - bird.getHeight() / 2);
		}
		// Eight seconds covers the hit, the fall and the dialog.
		Start.run(8f);
		assertEquals(GameScene.STATE_GAME_OVER, game.getState());
	}

	@Test
	public void aRoundsScoreAndKillsReachGameOverAndTheBestIsReadBackEncryptedWhenTheAppIsClosedThere() {
		GameScene game = play(hub());
		leapThrough(true);
		crash(game);
		// The best is checked after close, so it must be stored by then.
		Start.close();
		GameProgress progress = GameProgress.getInstance();
		assertEquals(1, progress.getKillCount());
		int best = progress.getBestScore();
		assertTrue(progress.getScore() > 0);
		assertEquals(progress.getScore(), best);
		// The stored best is not the plain decimal text of the score.
		assertNotEquals(String.valueOf(best), PrefsStore.getString("key_best", ""));

		JumpActivity again = hub();
		assertTrue(Start.screen(again).endsWith("best " + best));
		assertEquals(GameScene.STATE_PLAY, play(again).getState()); // the help came only on the first launch
	}

	@Test
	public void theFirstMissionIsUnlockedByFiveBirdKillsRaisesTheMultiplierAndStaysAfterARestart() {
		GameScene game = play(hub());
		// Four bird kills here; the fifth follows.
		for (boolean bird : new boolean[] { true, true, false, true, true, false }) {
			leapThrough(bird); // a watermelon between, so no three birds make a combo run
		}
		assertEquals(0, GameProgress.getInstance().getAchievements().getCurrentMission().getIndex());
		assertEquals(1, GameProgress.getInstance().getLevel());
		// The fifth kill unlocks mission 0 and raises the level from 1 to 2.
		leapThrough(true);
		assertEquals(1, GameProgress.getInstance().getAchievements().getCurrentMission().getIndex());
		assertEquals(2, GameProgress.getInstance().getLevel());
		crash(game);
		Start.tap(178, 547); // game over: Home
		assertEquals(GameScene.STATE_HUB, game.getState());

		hub();
		// Mission and level must be read back after the restart.
		assertEquals(1, GameProgress.getInstance().getAchievements().getCurrentMission().getIndex());
		assertEquals(2, GameProgress.getInstance().getLevel());
	}

	@Test
	public void theBundleBoughtInTheShopSurvivesARestartWithoutAds() {
		JumpActivity activity = hub();
		((BillingHelper) activity.getPromoteListener()).setPaid(true);
		Start.tap(283, 743); // boost: the shop
		Start.tap(360, 579); // buy the 4-in-1

		hub();
		// The bought bundle must be read back after the restart.
		assertArrayEquals(new int[] { 1, 1, 1, 1, 4 }, GameProgress.getInstance().getTierStates());
		assertFalse(AdManager.adsEnabled);
	}
}
