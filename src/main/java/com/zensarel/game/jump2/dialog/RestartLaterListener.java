/*
 * Press handler for the restart dialog's later button; like close, it goes back without changing
 * any setting.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.ui.PressButton;
import com.zensarel.game.jump2.ui.PressButton.OnPressListener;

class RestartLaterListener implements OnPressListener {
	final RestartDialog dialog;

	RestartLaterListener(RestartDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(PressButton pView) {
		dialog.back();
	}
}
