/*
 * Switch handler that writes the sound toggle into SoundManager, enabling the sound preference
 * when the switch is on and disabling it when off. Unlike the music handler, it plays nothing.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.support.SoundManager;
import com.zensarel.game.jump2.ui.SwitchSprite;
import com.zensarel.game.jump2.ui.SwitchSprite.OnSwitchListener;

class SoundToggleListener implements OnSwitchListener {
	final OptionsScene scene;

	SoundToggleListener(OptionsScene scene) {
		this.scene = scene;
	}

	@Override
	public void onSwitched(SwitchSprite pView) {
		if (pView.isOn()) {
			SoundManager.get().enable(SoundManager.KEY_SOUND_PREF);
		} else {
			SoundManager.get().disable(SoundManager.KEY_SOUND_PREF);
		}
	}
}
