/*
 * When the shop's close button is pressed, sends the navigator to the hub state.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.ui.PressButton;

class ClosePopupListener implements PressButton.OnPressListener
{
	final ShopScene shop;
	private final Navigator navigator;

	ClosePopupListener(ShopScene owner, Navigator navi)
	{
		shop = owner;
		navigator = navi;
	}

	@Override
	public void onClick(PressButton button)
	{
		navigator.showScene(GameScene.STATE_HUB);
	}
}
