/*
 * Stand-in for the ad service (AdMob banner and interstitial): there is no ad network here. It keeps whether the
 * banner is shown and how many full-screen ads were asked for, and never has a full-screen ad to show.
 */
package com.zensarel.game.jump2.support;

import android.app.Activity;

import com.google.android.gms.ads.AdSize;

public class AdHelper {

	private boolean bannerShown;
	private int fullscreenRequests;

	public void setup(Activity activity, AdSize adSize, String bannerUnitId, String interstitialUnitId) {
	}

	public void showAd(int position) {
		bannerShown = true;
	}

	public void hideAds() {
		bannerShown = false;
	}

	public boolean showFullscreen() {
		fullscreenRequests++;
		return false;
	}

	public boolean isBannerShown() {
		return bannerShown;
	}

	public int getFullscreenRequests() {
		return fullscreenRequests;
	}
}
