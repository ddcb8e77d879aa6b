/*
 * Picks the banner ad unit for the shared AdHelper once an asynchronous check reports whether the
 * device belongs to an in-house tester. AdManager.initAds creates the helper, starts that check
 * and hands this callback its result.
 */
package com.zensarel.game.jump2.ads;

import com.google.android.gms.ads.AdSize;
import com.zensarel.game.jump2.RGame;
import com.zensarel.game.jump2.support.Logger;

import org.andengine.util.call.Callback;

class AdInitCallback implements Callback<Boolean> {
	private final RGame game;
	
	AdInitCallback(RGame game) {
		this.game = game;
	}
	
	@Override
	public void onCallback(Boolean result) {
		onInhouseChecked(result);
	}

	public void onInhouseChecked(Boolean isInhouseTester) {
		// Only the banner unit differs between the two branches; both pass the same interstitial
		// unit and a SMART_BANNER size.
		if (isInhouseTester) {
			AdManager.adHelper.setup(game, AdSize.SMART_BANNER, "YOUR_INHOUSE_BANNER_AD_UNIT_ID", "YOUR_INTERSTITIAL_AD_UNIT_ID");
			Logger.info("Jump::onSetContentView() - inhouse = true");
		} else {
			Logger.info("JUMP", "Jump::onSetContentView() - inhouse = false");
			AdManager.adHelper.setup(game, AdSize.SMART_BANNER, "YOUR_BANNER_AD_UNIT_ID", "YOUR_INTERSTITIAL_AD_UNIT_ID");
		}
	}
}
