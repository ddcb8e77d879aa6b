/*
 * Decides when and what advertising to show: either a house promotion for another app, picked at
 * random by weight from a platform-specific table, or a fullscreen ad through the shared AdHelper.
 * initAds must run first. It resets the counters, chooses the promotion table from the platform,
 * and creates the helper only when settings allow ads. The show methods share static state:
 * adsEnabled gates automatic requests, and localShowCount and promoteShowCount cap automatic shows
 * relative to the number of games played. Manual requests (autoShow false) skip those gates.
 * Per-app dismiss counts live in PrefsStore and are raised by DismissCallback.
 */
package com.zensarel.game.jump2.ads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.jump2.RGame;
import com.zensarel.game.jump2.config.GameSettings;
import com.zensarel.game.jump2.dialog.PromoDialog;
import com.zensarel.game.jump2.support.AdHelper;
import com.zensarel.game.jump2.support.InitTask;
import com.zensarel.game.jump2.support.Logger;
import com.zensarel.game.jump2.support.PrefsStore;

import org.andengine.entity.scene.Scene;
import org.andengine.util.call.Callback;

public class AdManager {

	/**
	 * Columns are read by position: 0 forms the "_dimiss" preference key, 1 is the image under
	 * apppromote2/, and 2 is the package that is checked for installation and put into store URLs.
	 * Column 3 is the weight, read with Integer.parseInt, so it must be a decimal string.
	 */
	public static String[][] defaultApps = {

	// app name, image name, package, possibility, width, height

	{ "pandarun", "panda_run_460x680.png", "com.zensarel.game.pandarun", "5",
			"460", "680" },
			{ "mythofpirate", "mythofpirates_440x640.png", "com.zensarel.game.gmop", "5",
					"440", "640" },			
			{ "zombieage3", "za3_700x440.png", "com.zensarel.game.zombie3", "35" ,
					"440", "700"},
			{ "ninja", "ninja_revenge440x620.png", "com.zensarel.game.ninja", "5" ,
					"440", "620"},
					{ "bh", "bh_430x316.png", "com.zensarel.game.battle", "50" ,
							"440", "700"},
	};
	

	/**
	 * Table chosen instead of defaultApps when the platform is PLATFORM_SAMSUNG; it uses the same
	 * column layout.
	 */
	public static String[][] alternateApps = {

	// app name, image name, package, possibility, width, height

		{ "mythofpirate", "mythofpirates_430x316.png", "com.zensarel.game.gmop", "20" ,
		"440", "640"},
				{ "zombieage", "zombie_age_430x316.png", "com.zensarel.game.zombieage", "20" , 
						"430", "316"},
		{ "cosmos", "cosmos_430x316.png", "com.divmob.game.cosmos", "10" , 
				"430", "316"},
		{ "ninja", "ninja_revenge440x620.png", "com.zensarel.game.ninja", "50" ,
							"440", "620"},
					
						{ "bh", "bh_430x316.png", "com.zensarel.game.battle", "20" ,
								"440", "700"},
	};
	private static final String interstitialUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	private static final String bannerUnitId = "YOUR_BANNER_AD_UNIT_ID";
	private static final String inhouseBannerUnitId = "YOUR_INHOUSE_BANNER_AD_UNIT_ID";
	
	private static final int REVIEW_THRESHOLD = 5;
	
	/**
	 * Null until initAds runs with ads enabled; it is created before the InitTask whose callback
	 * calls setup on it.
	 */
	static AdHelper adHelper;
	/**
	 * Assigned only by initAds, and both showLocalAds and DismissCallback index into it, so
	 * neither may run before initAds.
	 */
	public static String[][] promoteApps;
	public static boolean adsEnabled;
	/**
	 * Once an app's stored dismiss count reaches this value, automatic promotions stop offering
	 * it.
	 */
	public static final int MAX_DISMISS = 3;
	
	/**
	 * Counts automatic local promotions and automatic fullscreen shows. It stays 0 until the first
	 * automatic request, which sets it to 1 without showing anything.
	 */
	private static int localShowCount;
	/**
	 * Counts automatic showPromoteAds calls that passed the random roll.
	 */
	private static int promoteShowCount;

	public static void initAds(final RGame game) {
		promoteShowCount = 0;
		localShowCount = 0;
		adsEnabled = true;
		switch (game.getPlatform()) {
		case AdPlatform.PLATFORM_SAMSUNG:
			promoteApps = alternateApps;
			break;

		default:
			promoteApps = defaultApps;
			break;
		}

		// The table is chosen before this check, so promoteApps is set even when settings turn ads
		// off.
		if (!GameSettings.getInstance().isAdsVisible()) {
			adsEnabled = false;
		}
		if (adsEnabled) {
			adHelper = new AdHelper();
			// The helper must exist before the asynchronous check starts, because AdInitCallback
			// calls setup on it when the check finishes.
			new InitTask(new AdInitCallback(game)).execute(0);
		}
	}
	
	public static void showInterstitial() {
		if (adsEnabled) {
			if (adHelper != null) {
				adHelper.showAd(1);
			}
		}
	}
	
	public static void hideBanner() {
		if (adHelper != null) {
			adHelper.hideAds();
		}
	}

	/**
	 * Returns whether the helper reported a fullscreen ad as shown. An automatic request while
	 * localShowCount is 0 shows nothing and only moves the counter to 1; later automatic successes
	 * increment it. A manual request shows whenever ads are enabled and the helper exists, and
	 * leaves the counter alone.
	 */
	public static boolean showFullscreenAd(final boolean autoShow) {
		boolean shown = false;
		if (adsEnabled && adHelper != null) {
			if (autoShow) {
				if (localShowCount > 0) {
					shown = adHelper.showFullscreen();
					if (shown) {
						localShowCount++;
					}
				} else {
					// the first automatic request only starts the counter
					localShowCount = 1;
				}
			} else {
				shown = adHelper.showFullscreen();
			}
		}
		return shown;
	}

	/**
	 * Automatic requests pass four gates in this order: ads enabled, show cap, PLATFORM_GOOGLE,
	 * and at least REVIEW_THRESHOLD games played. Cap example: with 12 games played the limit is
	 * 12 / 5 + 5 = 7, so the call returns once promoteShowCount exceeds 7.
	 */
	public static void showPromoteAds(RGame game, boolean autoShow) {
		int playedTimes = GameSettings.getInstance().getPlayedTimes();

		if (autoShow) {
			if (!adsEnabled) {
				Logger.info("AdManager::showPromoteAds", "ads was disabled");
				return;
			}
			if (promoteShowCount > (playedTimes / 5) + REVIEW_THRESHOLD) {
				Logger.info("AdManager::showPromoteAds",
						"ads was show more than ", REVIEW_THRESHOLD);
				return;
			}
			if (game.getPlatform() != AdPlatform.PLATFORM_GOOGLE) {
				Logger.info("AdManager::showPromoteAds", "not Google platform");
				return;
			}
			if (playedTimes < REVIEW_THRESHOLD) {
				Logger.info("AdManager::showPromoteAds",
						"no review -> no ads");
				return;
			}
		}

		// The chance grows by one per game played and is capped at 40; with 8 games it is 33, so
		// rolls 0 to 32 out of 0 to 99 succeed.
		int heyzapRatio = 25 + playedTimes;
		if (heyzapRatio > 40)
			heyzapRatio = 40;
		Logger.trace("AdManager::showPromoteAds() - heyzapRatio = ",
				heyzapRatio);
		int r = MathUtils.random(0, 99);
		Logger.trace("AdManager::showPromoteAds() - r = ", r);
		// Manual requests bypass the roll and are not added to promoteShowCount.
		if (r < heyzapRatio || !autoShow) {
			if (!autoShow)
				showPromoteFallback(game);
			else {
				showPromoteFallback(game);
				promoteShowCount++;
			}
		} else {
			Logger.info("AdManager::showPromoteAds",
					"not enough ratio to show ad");
		}
	}

	/**
	 * Automatic requests are gated like showPromoteAds, except there is no platform check. If the
	 * roll passes, an app that is not installed and not dismissed too often is picked by weight
	 * and shown in PromoDialog. If no app qualifies, a fullscreen ad is tried. Returns whether
	 * something counts as shown.
	 */
	public static boolean showLocalAds(RGame game, Scene gameScene,
			boolean autoShow) {
		boolean adShowed = false;
		int playedTimes = GameSettings.getInstance().getPlayedTimes();

		if (autoShow) {
			if (!adsEnabled) {
				Logger.info("AdManager::showLocalAds", "ads was disabled");
				return adShowed;
			}

			if (localShowCount > (playedTimes / 5) + REVIEW_THRESHOLD) {
				Logger.info("AdManager::showLocalAds",
						"ads was show more than ", REVIEW_THRESHOLD);
				return adShowed;
			}

			if (playedTimes < REVIEW_THRESHOLD) {
				Logger.info("AdManager::showLocalAds", "no review -> no ads");
				return adShowed;
			}
		}

		// Every roll passes until more than one automatic show has been counted; after that only
		// 40 of 100 rolls pass.
		int localAdsRatio = 100;
		if(localShowCount > 1)
			localAdsRatio = 40;
		Logger.info("AdManager::showLocalAds() - localAdsRatio = ",
				localAdsRatio);
		int r = MathUtils.random(0, 99);
		Logger.info("AdManager::showLocalAds() - r = ", r);
		if (r < localAdsRatio || !autoShow) {
			int maxApp = 0;
			int totalpossibility = 0;
			// The candidate rows of promoteApps are packed from slot 0 upward; maxApp counts the
			// filled slots, and the unused slots stay -1.
			int[] index = new int[promoteApps.length];
			for (int i = 0; i < index.length; i++) {
				index[i] = -1;
				if (!isPackageInstalled(promoteApps[i][2],
						game)) {
					int dismissCount = PrefsStore.getInt(
							promoteApps[i][0] + "_dimiss", 0);
					// Manual requests ignore stored dismissals, so every app that is not installed
					// becomes a candidate.
					if (!autoShow) {
						dismissCount = 0;
					}
					if (dismissCount < MAX_DISMISS) {
						index[maxApp] = i;
						maxApp++;
						totalpossibility += Integer
								.parseInt(promoteApps[i][3]);
					} else if (!autoShow) {
						totalpossibility += Integer
								.parseInt(promoteApps[i][3]);
					}
				} else if (!autoShow) {
					totalpossibility += Integer.parseInt(promoteApps[i][3]);
				}
			}

			if (maxApp > 0) {// app is not installed or not over 3 dismiss
				Logger.info("AdManager::showLocalAds() - totalpossibility = ",
						totalpossibility, " --- maxApp = ", maxApp);
				// MathUtils.random(int, int) includes both ends. Example: with every defaultApps
				// row eligible the total is 100, and the weights 5, 5, 35, 5, 50 give cumulative
				// bounds 5, 10, 45, 50, 100. A ratio of 30 first fits under 45, so the third row
				// is picked.
				int ratio = MathUtils.random(0, totalpossibility);
				Logger.info("AdManager::showLocalAds() - ratio = ", ratio);
				int currentpossibility = 0;
				for (int i = 0; i < maxApp; i++) {
					int checkRatio = Integer
							.parseInt(promoteApps[index[i]][3]);
					Logger.info(
							"AdManager::showLocalAds() - currentpossibility + checkRatio = ",
							currentpossibility + checkRatio);
					if (ratio <= currentpossibility + checkRatio) {
						if (!autoShow) {
							PromoDialog
									.getInstance()
									.show(gameScene,
											"apppromote2/"
													+ promoteApps[index[i]][1],
											getMarketUrl(game.getPlatform(),
													promoteApps[index[i]][2]),
											null);
						} else {
							
							int boxIndex = index[i];
							// The callback keeps the row index, so dismissing this dialog raises
							// that app's stored dismiss count.
							Callback<Void> dismissListener = new DismissCallback(boxIndex);
							// As in showFullscreenAd, the first automatic pick only sets the
							// counter to 1. Later picks show the dialog and count it when show
							// returns true.
							if (localShowCount > 0) {
								if (PromoDialog.getInstance().show(
										gameScene,
										"apppromote2/"
												+ promoteApps[index[i]][1],
										getMarketUrl(game.getPlatform(),
												promoteApps[index[i]][2]),
										dismissListener)) {
									localShowCount++;
									adShowed = true;
								}
							} else {
								// the first automatic promotion only starts the counter
								localShowCount = 1;
							}

							Logger.trace("AdManager::showLocalAds() mPromotionCounter = ", localShowCount);
						}
						adShowed = true;
						break;
					}
					currentpossibility += checkRatio;
				}
				// In an automatic request the total equals the candidates' summed weights, so some
				// row is always picked. Only a manual request, whose total also includes installed
				// apps, can fall past every bound and reach this point.
				if (!adShowed) {// no promote app was picked
					adShowed = showFullscreenAd(true);
				}
			} else {
				// Reached when no row qualifies, for example when every app is installed or has
				// been dismissed MAX_DISMISS times; the fullscreen ad is then requested as an
				// automatic one.
				adShowed = showFullscreenAd(true);
			}

		} else {
			Logger.info("AdManager::showLocalAds",
					"not enough ratio to show ad");
		}
		return adShowed;
	}

	/**
	 * Requests a manual fullscreen ad. This leaves localShowCount unchanged, and nothing shows
	 * unless ads are enabled and the helper exists.
	 */
	private static void showPromoteFallback(Context context) {
		 showFullscreenAd(false);
	}

	/**
	 * Builds the store deep link for the given platform constant; an unknown platform yields null,
	 * and showLocalAds passes that result straight to PromoDialog.
	 */
	public static String getMarketUrl(int platform, String apkName) {
		if (AdPlatform.PLATFORM_GOOGLE == platform) {
			return "market://details?id=" + apkName;
		} else if (AdPlatform.PLATFORM_SAMSUNG == platform) {
			return "samsungapps://ProductDetail/" + apkName;
		} else if (AdPlatform.PLATFORM_AMAZON == platform) {
			return "http://www.amazon.com/gp/mas/dl/android?p=" + apkName;
		}
		return null;
	}

	/**
	 * Web-page counterpart of getMarketUrl; it also returns null for an unknown platform.
	 */
	public static String getStoreWebUrl(int platform, String apkName) {
		if (AdPlatform.PLATFORM_GOOGLE == platform) {
			return "https://play.google.com/store/apps/details?id=" + apkName;
		} else if (AdPlatform.PLATFORM_SAMSUNG == platform) {
			return "http://www.samsungapps.com/appquery/appDetail.as?appId="
					+ apkName;
		} else if (AdPlatform.PLATFORM_AMAZON == platform) {
			return "http://www.amazon.com/gp/mas/dl/android?p=" + apkName;
		}
		return null;
	}

	/**
	 * The helper instance is kept; only the flag blocks later shows, and a later initAds sets the
	 * flag again if settings allow ads.
	 */
	public static void disableAds() {
		adsEnabled = false;
		if (adHelper != null) {
			adHelper.hideAds();
		}
	}

	/**
	 * An app counts as installed only when it has a launch intent that resolves to at least one
	 * activity. Any exception thrown during the lookup gives false.
	 */
	public static boolean isPackageInstalled(String packagename,
			Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			Intent launchIntent = pm.getLaunchIntentForPackage(packagename);
			if (launchIntent == null) {
				return false;
			}
			if (pm.queryIntentActivities(launchIntent,
					PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
				return true;
			}
		} catch (Exception e) {

		}
		return false;
	}
}
