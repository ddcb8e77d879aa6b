/*
 * Drives the menus end to end by tapping fixed camera points and checking the scene chain that the
 * screen summary prints as "state N: GameScene > child > ...". Every test first reaches the hub
 * through the title's play button. The round helpers let the engine run one second at a time until
 * the state leaves play, and they retry from game over when a test waits for a prompt. Tests also
 * reach the billing, preferences and settings singletons, both to set up a case and to check what
 * a tap changed.
 */
package com.zensarel.game.jump2.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.RGame;
import com.zensarel.game.jump2.Start;
import com.zensarel.game.jump2.config.GameSettings;
import com.zensarel.game.jump2.logic.GameProgress;
import com.zensarel.game.jump2.support.BillingHelper;
import com.zensarel.game.jump2.support.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

// Taps at camera coordinates (480x800): the centres of the buttons as the scenes place them
// with the placeholder art (gfx/ui.xml), e.g. the hub's Play at (340,650), 130x110.
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * Each constant is an x,y pair in the 480x800 camera space. Start.tap scales it to the view's
	 * pixel size, so the same numbers work under the xhdpi qualifier of the graphics test.
	 */
	private static final float[] TITLE_PLAY = { 240, 600 };
	private static final float[] HUB_PLAY = { 405, 705 };
	private static final float[] HUB_BOOST = { 283, 743 };
	private static final float[] HUB_OPTIONS = { 72, 741 };
	private static final float[] HELP = { 240, 400 };
	private static final float[] HUD_PAUSE = { 380, 755 };
	private static final float[] SHOP_BUY_LIFE = { 345, 412 };
	private static final float[] SHOP_CLOSE = { 418, 165 };
	private static final float[] BIG_DIALOG_CLOSE = { 413, 165 };
	private static final float[] OPTIONS_SOUND = { 328, 369 };
	private static final float[] OPTIONS_CREDIT = { 175, 497 };
	private static final float[] OPTIONS_RATE = { 330, 497 };
	private static final float[] OPTIONS_LIKE_US = { 240, 553 };
	private static final float[] DIALOG_CLOSE = { 413, 248 };
	private static final float[] HD_OPTIONS_GRAPHIC = { 350, 439 };
	private static final float[] RESTART_YES = { 174, 538 };
	private static final float[] RESTART_LATER = { 298, 538 };
	private static final float[] GAME_OVER_HOME = { 178, 547 };
	private static final float[] GAME_OVER_RETRY = { 319, 547 };
	private static final float[] PROMPT_YES = { 177, 537 };
	private static final float[] PROMPT_LATER = { 290, 537 };

	/**
	 * Launches the app, waits out the splash and taps Play on the title. The tests below expect
	 * the hub, state 2, once this returns.
	 */
	private static JumpActivity toHub() {
		JumpActivity activity = Start.launch();
		Start.run(3.5f);
		tap(TITLE_PLAY);
		return activity;
	}

	private static void tap(float[] at) {
		Start.tap(at[0], at[1]);
	}

	// until the round ends: game over, or one of its prompts (the state then stays that of the prompt)
	private static int playRound(JumpActivity activity) {
		GameScene game = (GameScene) activity.getEngine().getScene();
		// Polls once per simulated second and stops after 60 polls, so a round that never ends
		// fails its assertion instead of hanging the test.
		for (int second = 0; second < 60 && game.getState() == GameScene.STATE_PLAY; second++) {
			Start.run(1);
		}
		// Returns the state where polling stopped: game over, a prompt's own state, or still play
		// if the 60 seconds ran out.
		return game.getState();
	}

	// rounds retried from game over until one ends in a prompt (4 in 11 do, when the prompt is due)
	private static int playUntilPrompt(JumpActivity activity) {
		int state = playRound(activity);
		// Plays at most 13 rounds: the first one plus 12 retries. Any state other than game over,
		// such as a prompt, stops the loop at once.
		for (int round = 0; round < 12 && state == GameScene.STATE_GAME_OVER; round++) {
			tap(GAME_OVER_RETRY);
			state = playRound(activity);
		}
		return state;
	}

	private static String scenes(JumpActivity activity) {
		// Keeps only the text before the first comma, which drops the score and best fields, so
		// assertions compare just the state and the scene chain.
		return Start.screen(activity).split(",")[0];
	}

	@Test
	public void titlePlayOpensTheHubWhosePlayShowsHelpThenTheRound() {
		JumpActivity activity = toHub();
		assertEquals("state 2: GameScene > MainMenuScene", scenes(activity));

		tap(HUB_PLAY);
		// Play from the hub goes through the help scene (state 7) first. A tap at the centre of
		// help then starts the round in state 0 with no child scene.
		assertEquals("state 7: GameScene > HelpScene", scenes(activity));
		tap(HELP);
		assertEquals("state 0: GameScene", scenes(activity));
	}

	@Test
	public void pauseOpensTheHubOverTheFrozenRound() {
		JumpActivity activity = toHub();
		tap(HUB_PLAY);
		tap(HELP);
		// Two seconds of play put the pause in the middle of a running round.
		Start.run(2);

		tap(HUD_PAUSE);
		assertEquals("state 1: GameScene > MainMenuScene", scenes(activity));
		// The score read right after pausing must be the same after another engine second. This
		// shows the round is frozen while the hub (state 1) is over it.
		int score = GameProgress.getInstance().getScore();
		Start.run(1);
		assertEquals(score, GameProgress.getInstance().getScore());

		tap(HUB_BOOST);
		// The shop opens on top of the paused hub without closing it, which gives state 11 with
		// three scenes in the chain.
		assertEquals("state 11: GameScene > MainMenuScene > ShopScene", scenes(activity));
	}

	@Test
	public void aRowAlreadyBoughtCannotBeBoughtAgain() {
		JumpActivity activity = toHub();
		BillingHelper billing = (BillingHelper) activity.getPromoteListener();
		// Billing answers paid from here on, so the first buy unlocks tier row 2.
		billing.setPaid(true);
		tap(HUB_BOOST);
		tap(SHOP_BUY_LIFE);
		assertEquals(1, GameProgress.getInstance().getTierStates()[2]);

		// With billing unpaid again, a buy that reached billing would show a refusal toast. A null
		// latest toast therefore shows that the second tap on the bought row never got there.
		billing.setPaid(false);
		tap(SHOP_BUY_LIFE);
		assertNull(ShadowToast.getTextOfLatestToast());

		tap(SHOP_CLOSE);
		assertEquals("state 2: GameScene > MainMenuScene", scenes(activity));
	}

	@Test
	public void optionsSaveTheSoundAndOpenCreditsAndLinks() {
		JumpActivity activity = toHub();
		tap(HUB_OPTIONS);
		tap(OPTIONS_SOUND);
		// The default of true in this read means a missing key fails the check, so the toggle must
		// have written false.
		assertFalse(PrefsStore.getBoolean("key_sound", true));
		// the two switches share one tiled region: sound shows OFF (#1), music still ON (#0)
		assertEquals(" #1 #0", Start.shows(activity.getEngine().getScene().getChildScene().getChildScene()));

		tap(OPTIONS_CREDIT);
		// Credits open over options (state 13), and their close returns to options rather than to
		// the hub.
		assertEquals("state 13: GameScene > MainMenuScene > CreditsScene", scenes(activity));
		tap(BIG_DIALOG_CLOSE);
		assertEquals("state 12: GameScene > MainMenuScene > OptionsScene", scenes(activity));

		tap(OPTIONS_RATE);
		// Each getNextStartedActivity call consumes one started intent, so the like-us check below
		// sees its own intent and not the rate one.
		assertEquals("market://details?id=" + activity.getPackageName(),
				shadowOf(activity).getNextStartedActivity().getDataString());
		tap(OPTIONS_LIKE_US);
		assertEquals("https://social.example/pages/gamestudio", shadowOf(activity).getNextStartedActivity().getDataString());

		tap(DIALOG_CLOSE);
		assertEquals("state 2: GameScene > MainMenuScene", scenes(activity));
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void theGraphicsSwitchAsksBeforeItRestarts() {
		JumpActivity activity = toHub();
		tap(HUB_OPTIONS);
		tap(HD_OPTIONS_GRAPHIC);
		assertEquals("state 12: GameScene > MainMenuScene > OptionsScene > RestartDialog", scenes(activity));
		// Later closes only the restart dialog and leaves the graph option off.
		tap(RESTART_LATER);
		assertEquals("state 12: GameScene > MainMenuScene > OptionsScene", scenes(activity));
		assertFalse(GameSettings.isGraphOptionEnabled());

		tap(HD_OPTIONS_GRAPHIC);
		tap(RESTART_YES);
		// Yes turns the option on and restarts the app: the old activity is destroyed and RGame
		// now holds a different instance.
		assertTrue(GameSettings.isGraphOptionEnabled());
		assertTrue(activity.isDestroyed());
		assertNotSame(activity, RGame.getInstance());
	}

	@Test
	public void gameOverRetriesThenGoesHome() {
		JumpActivity activity = toHub();
		tap(HUB_PLAY);
		tap(HELP);
		// A round left without taps ends in game over within the 60-second cap.
		assertEquals(GameScene.STATE_GAME_OVER, playRound(activity));
		assertEquals("state 3: GameScene > GameOverScene", scenes(activity));
		int best = GameProgress.getInstance().getBestScore();

		tap(GAME_OVER_RETRY);
		// Retry goes straight back to play, state 0, with the score reset to 0 and no help scene
		// in between.
		assertEquals("state 0: GameScene", scenes(activity));
		assertEquals(0, GameProgress.getInstance().getScore());
		assertEquals(GameScene.STATE_GAME_OVER, playRound(activity));
		tap(GAME_OVER_HOME);
		assertEquals("state 2: GameScene > MainMenuScene", scenes(activity));
		// The best score can only stay the same or grow across rounds.
		assertTrue(GameProgress.getInstance().getBestScore() >= best);
	}

	@Test
	public void gameOverPromptsForAReviewThenALike() {
		JumpActivity activity = toHub();
		// Seeding the shared MathUtils random makes it repeatable which rounds end in a prompt.
		MathUtils.random.setSeed(1);
		// Counting five played rounds up front makes the prompts due from the first game over.
		for (int round = 0; round < 5; round++) {
			GameSettings.getInstance().incrementPlayedTimes();
		}
		tap(HUB_PLAY);
		tap(HELP);
		assertEquals(GameScene.STATE_REVIEW, playUntilPrompt(activity));
		assertEquals("state 8: GameScene > GameOverScene > ReviewDialogScene", scenes(activity));
		// Yes returns to game over (state 3), turns off further STATE_REVIEW prompts and opens the
		// activity's store link.
		tap(PROMPT_YES);
		assertEquals("state 3: GameScene > GameOverScene", scenes(activity));
		assertFalse(GameSettings.getInstance().shouldShowReviewPrompt());
		assertEquals(activity.getStoreLink(), shadowOf(activity).getNextStartedActivity().getDataString());

		tap(GAME_OVER_RETRY);
		// The prompt after that one is like-us. Later dismisses it, and shouldShowLikeUsPrompt
		// then turns false too.
		assertEquals(GameScene.STATE_LIKE_US, playUntilPrompt(activity));
		assertEquals("state 14: GameScene > GameOverScene > LikeUsScene", scenes(activity));
		tap(PROMPT_LATER);
		assertEquals("state 3: GameScene > GameOverScene", scenes(activity));
		assertFalse(GameSettings.getInstance().shouldShowLikeUsPrompt());
	}
}
