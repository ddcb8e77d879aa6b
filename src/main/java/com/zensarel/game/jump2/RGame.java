/*
 * Base activity that stores itself as the shared instance before super.onCreate, so code run
 * during start-up can already reach it, reports the Google ad platform, and restarts the game by
 * recreating itself on the UI thread.
 */
package com.zensarel.game.jump2;

import android.os.Bundle;

import com.zensarel.game.jump2.ads.AdPlatform;

import org.andengine.ui.activity.BaseGameActivity;

public abstract class RGame extends BaseGameActivity implements AdPlatform {

	private static RGame instance;

	public static RGame getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		instance = this;
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getPlatform() {
		return AdPlatform.PLATFORM_GOOGLE;
	}

	public void restartGame() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				recreate();
			}
		});
	}
}
