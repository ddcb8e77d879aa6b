/*
 * Press handler for the restart confirmation. It inverts the stored graphics option, then restarts
 * the game through RGame; the dialog is not sent back first.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.RGame;
import com.zensarel.game.jump2.config.GameSettings;
import com.zensarel.game.jump2.ui.PressButton;
import com.zensarel.game.jump2.ui.PressButton.OnPressListener;

class RestartYesListener implements OnPressListener {
	final RestartDialog dialog;

	RestartYesListener(RestartDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(PressButton button) {
		GameSettings.setGraphOptionEnabled(!GameSettings
				.isGraphOptionEnabled());
		RGame.getInstance().restartGame();
	}
};
