/*
 * Press handler for the restart dialog's close button; going back closes the dialog and resyncs
 * the options toggles.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.ui.PressButton;
import com.zensarel.game.jump2.ui.PressButton.OnPressListener;

class RestartCloseListener implements OnPressListener {
	final RestartDialog dialog;

	RestartCloseListener(RestartDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(PressButton pView) {
		dialog.back();
	}
}
