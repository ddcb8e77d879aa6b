/*
 * Stand-in for the in-app billing service: there is no store here, so a purchase is refused unpaid, with a message.
 * Only a test's own call to setPaid(true) makes it answer paid.
 */
package com.zensarel.game.jump2.support;

import com.zensarel.game.jump2.ads.PromoteListener;
import com.zensarel.game.jump2.ads.PromoteResultListener;

public class BillingHelper implements PromoteListener {

	private boolean paid;

	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	@Override
	public void onPromoteResult(int requestCode, PromoteResultListener listener) {
		if (paid) {
			listener.onResultCode(requestCode);
		} else {
			listener.onResultText("The purchase was not made: billing is not available.");
		}
	}
}
