/*
 * Plays real rounds after going through the menus. Hazards and items are taken straight from the
 * pools and placed where the panda will be. The engine then runs, and the test checks the hero's
 * state, the score, the kill count and the banners in the scene. Every test begins with
 * startRound, which seeds the shared random, launches the app, taps through title, hub and help,
 * and waits 3.5 seconds. Timings are counted in engine seconds: a leap is over within 0.6 s, and a
 * round that has been ended has reached its game over screen within 4 s.
 */
package com.zensarel.game.jump2.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.Start;
import com.zensarel.game.jump2.actors.BaseHazardSprite;
import com.zensarel.game.jump2.actors.Hero;
import com.zensarel.game.jump2.actors.LevelCompleteBanner;
import com.zensarel.game.jump2.actors.SpeedEdgeSprite;
import com.zensarel.game.jump2.logic.GameProgress;
import com.zensarel.game.jump2.pool.EnemyManager;
import com.zensarel.game.jump2.pool.ItemPool;
import com.zensarel.game.jump2.sprites.LabeledPhysicsSprite;
import com.zensarel.game.jump2.support.PrefsStore;
import com.zensarel.game.jump2.support.TextureRegionCache;

import org.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// A round as the player gets there: title Play, hub Play, help (first play), then taps and the engine clock.
// Hazards are put where the panda passes: kind 0 bird, 1 squirrel.
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	/**
	 * The centre of the camera is used both to leave help and to make the panda leap.
	 */
	private static final float[] TAP = { 240, 400 };

	private JumpActivity activity;
	private GameScene game;
	private Hero hero;

	private void startRound() {
		// Seeding before launch fixes the random draws for the whole round.
		MathUtils.random.setSeed(1);
		activity = Start.launch();
		Start.run(3.5f);
		Start.tap(240, 600); // title: Play
		Start.tap(405, 705); // hub: Play
		Start.tap(TAP[0], TAP[1]); // help: on to the round
		game = (GameScene) activity.getEngine().getScene();
		hero = game.hero;
		// the first points pass the best of 0: wait out the new-high-score burst and its slow motion
		Start.run(3.5f);
	}

	private static BaseHazardSprite hazardAt(int kind, float centerX, float centerY) {
		BaseHazardSprite hazard = EnemyManager.getInstance().obtain(kind);
		// Shifts the top-left corner by half the hazard's size so that its centre lands on the
		// given point. The hazard is returned so a test can follow its position.
		hazard.setPosition(centerX - hazard.getWidth() / 2, centerY - hazard.getHeight() / 2);
		return hazard;
	}

	// centres along the leap between the poles, at a quarter, a half and three quarters of it
	private static void birdsOnTheLeap(int count) {
		for (int i = 1; i <= count; i++) {
			// With i = 1, 2 and 3 this gives (156, 587.5), (240, 575) and (324, 587.5). y is
			// smallest at i = 2, and i = 4 would give (408, 625), which mirrors the start at x 72.
			hazardAt(0, 72 + 84 * i, 625 - 50 * i + 12.5f * i * i);
		}
	}

	private static int visible(IEntity parent, Class<?> type) {
		// Counts direct children only, and only those that are both of the given type and visible.
		int count = 0;
		for (int i = 0; i < parent.getChildCount(); i++) {
			IEntity child = parent.getChildByIndex(i);
			if (type.isInstance(child) && child.isVisible()) {
				count++;
			}
		}
		return count;
	}

	private static void tap() {
		Start.tap(TAP[0], TAP[1]); // help: on to the round
	}

	@Test
	public void aTapLeapsToTheOtherPoleAndBack() {
		startRound();
		assertTrue(hero.isClimbing());
		tap();
		// One tap starts a leap. After 0.6 s the hero is climbing again at exactly RIGHT_START_X;
		// the delta of 0 demands an exact snap to the pole.
		assertFalse(hero.isClimbing());
		Start.run(0.6f);
		assertTrue(hero.isClimbing());
		assertEquals(Hero.RIGHT_START_X, hero.getX(), 0);

		tap();
		Start.run(0.6f);
		assertEquals(Hero.START_X, hero.getX(), 0);
	}

	@Test
	public void birdsMetInALeapAreKilledForPointsWithADoubleKillPopup() {
		startRound();
		birdsOnTheLeap(2);
		int score = GameProgress.getInstance().getScore();
		tap();
		Start.run(0.6f);

		// Two birds are killed in one leap. Each is worth at least 20 points, and exactly one
		// labelled popup shows, for the double kill.
		assertEquals(2, GameProgress.getInstance().getKillCount());
		assertTrue(GameProgress.getInstance().getScore() >= score + 2 * 20);
		assertEquals(1, visible(game, LabeledPhysicsSprite.class));
	}

	@Test
	public void threeBirdsInARowStartTheRampageThatEndsOnAPole() {
		startRound();
		tap();
		Start.run(0.6f);
		// The birds are placed after the first leap, so they sit on the path of the leap back from
		// the right pole.
		birdsOnTheLeap(3);
		tap();
		Start.run(0.6f);
		// Three kills in one leap switch the hero to the ghost state, with two popups on screen.
		assertEquals(Hero.STATE_GHOST, hero.getState());
		assertEquals(2, visible(game, LabeledPhysicsSprite.class));

		// Five seconds later the rampage has ended with the hero climbing the left pole. A score
		// gain under 60 in the next second shows play is back at normal speed.
		Start.run(5);
		assertTrue(hero.isClimbing());
		assertEquals(Hero.START_X, hero.getX(), 0);
		int score = GameProgress.getInstance().getScore();
		Start.run(1);
		assertTrue("out of fast motion", GameProgress.getInstance().getScore() - score < 60);
	}

	@Test
	public void aShieldPackTakesOneHitOnThePole() {
		startRound();
		// An item of kind 0 is placed on the hero's start point and is picked up within 0.1 s. The
		// first bird on that point leaves the hero climbing, and the second one knocks it off.
		SpeedEdgeSprite pack = ItemPool.getInstance().obtainItem(0);
		pack.setPosition(Hero.START_X - pack.getWidth() / 2, Hero.START_Y - pack.getHeight() / 2);
		Start.run(0.1f);

		hazardAt(0, Hero.START_X, Hero.START_Y);
		Start.run(0.1f);
		assertTrue(hero.isClimbing());

		hazardAt(0, Hero.START_X, Hero.START_Y);
		Start.run(0.1f);
		assertFalse(hero.isClimbing());
	}

	@Test
	public void aHazardReachingTheHangingPandaEndsTheRoundOnTheGameOverScreen() {
		startRound();
		birdsOnTheLeap(1);
		tap();
		Start.run(0.6f);
		// A bird is set at y 300 and a squirrel on the right start point. The squirrel's hit makes
		// the hero fall left, and the bird's y dropping below where it was placed shows the world
		// scrolling back.
		BaseHazardSprite bird = hazardAt(0, 240, 300);
		hazardAt(1, Hero.RIGHT_START_X, Hero.RIGHT_START_Y);
		Start.run(0.1f);

		assertEquals(Hero.STATE_FALL_LEFT, hero.getState());
		assertTrue("the world scrolls back", bird.getY() < 300 - bird.getHeight() / 2);
		Start.run(4);
		assertEquals("state 3: GameScene > GameOverScene", Start.screen(activity).split(",")[0]);
		GameProgress progress = GameProgress.getInstance();
		// The game over screen lists its texts in the order they are attached: kills (1 here),
		// then score, then best, separated by spaces.
		assertEquals("1 " + progress.getScore() + " " + progress.getBestScore(), Start.shows(game.getChildScene()).trim());

		// Retry starts the kill count from zero. A bird on the pole ends the new round within 4 s,
		// and the screen then starts with 0.
		Start.tap(320, 547); // Retry while the kill still counts, then a round without a kill
		hazardAt(0, Hero.START_X, Hero.START_Y);
		Start.run(4);
		assertTrue("no kills", Start.shows(game.getChildScene()).startsWith(" 0 "));
	}

	@Test
	public void passingTheBestBurstsTheNewHighScoreBannerEachRound() {
		startRound();
		// The first round is ended at once by a bird on the pole. After Retry the banner stays
		// hidden until the score passes the best.
		hazardAt(0, Hero.START_X, Hero.START_Y);
		Start.run(4);
		Start.tap(320, 547); // game over: Retry
		assertEquals("state 0: GameScene", Start.screen(activity).split(",")[0]);
		assertFalse(game.highScoreBanner.isVisible());

		// Waits 2 s plus best divided by speed, times 10. For example, a best of 30 at speed 10
		// gives 32 s.
		Start.run(2 + GameProgress.getInstance().getBestScore() / GameProgress.getInstance().getSpeed() * 10);
		assertTrue(game.highScoreBanner.isVisible());
	}

	@Test
	public void passingAScoreThresholdFlashesToTheNextLevelsTheme() {
		startRound();
		// Adding exactly the first threshold triggers the level change at once, so the flash is
		// already showing. After 4 s it is gone, the left bamboo uses the next theme's texture,
		// and the cloud layer is shown.
		GameProgress.getInstance().addBonus(GameScene.scoreThresholds[0]);
		assertTrue(game.flashRect.isVisible());

		Start.run(4);
		assertFalse(game.flashRect.isVisible());
		assertEquals(TextureRegionCache.getCachedRegion("phong_left.png"), game.bambooLeft.getTextureRegion());
		assertTrue(game.cloudLayer.isVisible());
	}

	@Test
	public void aFinishedMissionShowsItsBannerAndRaisesTheMultiplier() {
		// a player who has killed 4 of the first mission's 5 birds
		PrefsStore.init(RuntimeEnvironment.getApplication());
		// Storing 4 before launch means a single bird kill completes the first mission.
		PrefsStore.putInt("key_mission_progress", 4, true);
		startRound();
		assertEquals(1, GameProgress.getInstance().getLevel());

		birdsOnTheLeap(1);
		tap();
		Start.run(0.6f);
		// That kill moves the level from 1 to 2 and shows a LevelCompleteBanner in the scene's
		// third child, which is hidden again within 4 s.
		assertEquals(2, GameProgress.getInstance().getLevel());
		assertEquals(1, visible(game.getChildByIndex(2), LevelCompleteBanner.class));

		Start.run(4);
		assertEquals(0, visible(game.getChildByIndex(2), LevelCompleteBanner.class));
	}
}
