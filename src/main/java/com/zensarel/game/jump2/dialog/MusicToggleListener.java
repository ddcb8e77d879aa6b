/*
 * Switch handler that mirrors the music toggle into SoundManager. On enables the music preference
 * and starts music playback explicitly; off only disables the preference.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.support.SoundManager;
import com.zensarel.game.jump2.ui.SwitchSprite;
import com.zensarel.game.jump2.ui.SwitchSprite.OnSwitchListener;

class MusicToggleListener implements OnSwitchListener {
	final OptionsScene scene;

	MusicToggleListener(OptionsScene scene) {
		this.scene = scene;
	}

	@Override
	public void onSwitched(SwitchSprite pView) {
		if (pView.isOn()) {
			SoundManager.get().enable(SoundManager.KEY_MUSIC_PREF);
			SoundManager.get().playMusic(
					0);
		} else {
			SoundManager.get().disable(SoundManager.KEY_MUSIC_PREF);
		}
	}
}
