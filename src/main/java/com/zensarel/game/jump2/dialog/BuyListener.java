/*
 * Handles a press on one shop buy button by casting the activity to JumpActivity and passing this
 * row's index, plus a new BuyResultListener for the reply, to the activity's promote listener.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.ui.PressButton;

import org.andengine.ui.activity.BaseGameActivity;

class BuyListener implements PressButton.OnPressListener
{
	final ShopScene shop;
	private final int index;
	private final BaseGameActivity activity;

	BuyListener(ShopScene owner, int itemIndex, BaseGameActivity act)
	{
		shop = owner;
		index = itemIndex;
		activity = act;
	}

	@Override
	public void onClick(PressButton button)
	{
		((JumpActivity) activity).getPromoteListener().onPromoteResult(index, new BuyResultListener(this, index, activity));
	}
}
