/*
 * Switch handler for the graphics toggle. It does not change the setting itself; it pops up the
 * options scene's restart dialog when HD is supported.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.config.GameSettings;
import com.zensarel.game.jump2.ui.SwitchSprite;
import com.zensarel.game.jump2.ui.SwitchSprite.OnSwitchListener;

class GraphicToggleListener implements OnSwitchListener {
	final OptionsScene scene;

	GraphicToggleListener(OptionsScene scene) {
		this.scene = scene;
	}

	@Override
	public void onSwitched(SwitchSprite pView) {
		// OptionsScene.build creates restartDialog only when HD is supported, so this check keeps
		// a null dialog from being attached.
		if (GameSettings.isHdSupported()) {
			scene.restartDialog.attachTo(scene, true);
		}
	}
}
