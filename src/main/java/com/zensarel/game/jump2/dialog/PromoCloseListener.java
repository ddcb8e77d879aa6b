/*
 * Press handler for the promo dialog's corner button; a click just goes back, which runs the
 * dialog's callback and closes it without opening any URL.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.ui.PressButton;
import com.zensarel.game.jump2.ui.PressButton.OnPressListener;

class PromoCloseListener implements OnPressListener {
	final PromoDialog promo;

	PromoCloseListener(PromoDialog promo) {
		this.promo = promo;
	}

	@Override
	public void onClick(PressButton pView) {
		promo.back();
	}
}
