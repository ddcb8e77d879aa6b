/*
 * Adds one to the stored dismiss count of a single promoteApps row each time a promotion dialog
 * reports a dismissal. Once that count reaches MAX_DISMISS, automatic promotions stop offering the
 * app.
 */
package com.zensarel.game.jump2.ads;

import com.zensarel.game.jump2.support.PrefsStore;

import org.andengine.util.call.Callback;

class DismissCallback implements Callback<Void> {
	private final int index;
	
	DismissCallback(int index) {
		this.index = index;
	}

	@Override
	public void onCallback(Void result) {
		onDismissed(result);
	}

	public void onDismissed(Void pArgument) {
		int dismissCount = PrefsStore
				.getInt(AdManager.promoteApps[index][0] + "_dimiss",
						0);
		PrefsStore
				.putInt(AdManager.promoteApps[index][0] + "_dimiss",
						dismissCount + 1, true);
	}
}
