/*
 * Receives the outcome of a shop purchase for one row index. A result code unlocks the matching
 * tier in GameProgress and then marks the row sold out in the shop. A text result is shown as a
 * long toast on the UI thread.
 */
package com.zensarel.game.jump2.dialog;

import android.widget.Toast;

import com.zensarel.game.jump2.logic.GameProgress;
import com.zensarel.game.jump2.ads.PromoteResultListener;

import org.andengine.ui.activity.BaseGameActivity;

class BuyResultListener implements PromoteResultListener
{
	final BuyListener buyListener;
	private final int index;
	private final BaseGameActivity activity;

	BuyResultListener(BuyListener listener, int itemIndex, BaseGameActivity act)
	{
		buyListener = listener;
		index = itemIndex;
		activity = act;
	}

	@Override
	public void onResultCode(int code)
	{
		GameProgress.getInstance().unlockTier(index);

		// The shop is reached through the BuyListener that created this object.
		buyListener.shop.markSoldOut(index);
	}

	@Override
	public void onResultText(String msg)
	{
		activity.toastOnUIThread(msg, Toast.LENGTH_LONG);
	}
}
