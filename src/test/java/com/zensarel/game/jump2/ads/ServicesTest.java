package com.zensarel.game.jump2.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.example.games.basegameutils.GameHelper;
import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.Start;
import com.zensarel.game.jump2.config.GameSettings;
import com.zensarel.game.jump2.dialog.GameScene;
import com.zensarel.game.jump2.logic.GameProgress;
import com.zensarel.game.jump2.support.BillingHelper;
import com.zensarel.game.jump2.support.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The activity's services (issue 7), reached by taps at the placeholder art's layout (480x800). */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

	// the hub, after the splash and the title's play button
	private static JumpActivity hub() {
		// 3.5 s for the splash, then the title's Play at (240,600) opens the hub.
		JumpActivity activity = Start.launch();
		Start.run(3.5f);
		Start.tap(240, 600);
		return activity;
	}

	private static String nextLink(JumpActivity activity) {
		// Takes the next started intent off Robolectric's queue; if none was started it is null
		// and getAction throws.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void adsReachTheStandInUntilTheNoAdsPurchase() {
		JumpActivity activity = hub();
		assertTrue(AdManager.adHelper.isBannerShown());
		// The hub's first request counts 1; after the purchase the same call must leave the count
		// at 1.
		AdManager.showPromoteAds(activity, false);
		assertEquals(1, AdManager.adHelper.getFullscreenRequests());

		((BillingHelper) activity.getPromoteListener()).setPaid(true);
		Start.tap(283, 743); // boost: the shop
		Start.tap(360, 262); // buy "no ads"
		Start.tap(433, 165); // close: the hub asks for the banner again

		assertFalse(AdManager.adHelper.isBannerShown());
		AdManager.showPromoteAds(activity, false);
		assertEquals(1, AdManager.adHelper.getFullscreenRequests());
	}

	@Test
	public void aPurchaseIsRefusedUnpaidAndUnlocksOnlyWhenPaid() {
		JumpActivity activity = hub();
		Start.tap(283, 743); // boost: the shop
		Start.tap(360, 327); // buy "invincible"
		// Unpaid, the tap only toasts and tier 1 stays 0.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("not made"));
		assertEquals(0, GameProgress.getInstance().getTierStates()[1]);

		((BillingHelper) activity.getPromoteListener()).setPaid(true);
		Start.tap(360, 327);
		assertEquals(1, GameProgress.getInstance().getTierStates()[1]);
	}

	@Test
	public void thePromoPopupOpensItsStorePageAndCountsItsDismissal() {
		JumpActivity activity = Start.launch();
		// Five played rounds before the hub make the popup due.
		for (int i = 0; i < 5; i++) {
			GameSettings.getInstance().incrementPlayedTimes();
		}
		Start.run(3.5f);
		Start.tap(240, 600); // the hub: the first promotion only starts the counter
		Start.tap(72, 741); // options
		Start.tap(413, 248); // close: the hub again, with the popup
		Start.run(0.5f);
		Start.tap(240, 400); // the promoted game's image

		String link = nextLink(activity);
		int dismissed = 0;
		// Exactly one app may have its dismissal count at 1, and the opened page must be built
		// from that app's third field.
		for (String[] app : AdManager.promoteApps) {
			if (PrefsStore.getInt(app[0] + "_dimiss", 0) == 1) {
				dismissed++;
				assertEquals("market://details?id=" + app[2], link);
			}
		}
		assertEquals(1, dismissed);
	}

	@Test
	public void theSignInSwitchAndTheRecordButtonsReachPlayGames() {
		JumpActivity activity = hub();
		GameHelper playGames = activity.getGameHelper();
		Start.tap(168, 743); // record
		// Signing in submits the best score, which the helper then holds as its last score.
		Start.tap(240, 611); // sign in
		assertTrue(activity.isSignedIn());
		assertEquals(Integer.valueOf(GameProgress.getInstance().getBestScore()), playGames.getLastScore());

		Start.tap(240, 562); // leaderboard
		assertEquals(GameHelper.SCREEN_LEADERBOARD, playGames.getLastScreen());
		Start.tap(240, 512); // achievements
		assertEquals(GameHelper.SCREEN_ACHIEVEMENTS, playGames.getLastScreen());

		Start.tap(240, 611); // sign out
		assertFalse(activity.isSignedIn());
		Start.tap(413, 165); // close: the hub
		assertEquals(GameScene.STATE_HUB, ((GameScene) activity.getEngine().getScene()).getState());
	}
}
