/*
 * Press handler that opens a fixed web page through the activity when clicked. Unlike the
 * like-prompt handler, it records nothing in settings and leaves the current scene shown.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.ui.PressButton;
import com.zensarel.game.jump2.ui.PressButton.OnPressListener;

class LikeUsListener implements OnPressListener {
	final OptionsScene scene;
	private final JumpActivity activity;

	LikeUsListener(OptionsScene scene, JumpActivity activity) {
		this.scene = scene;
		this.activity = activity;
	}

	@Override
	public void onClick(PressButton pView) {
		activity.openUrl("https://social.example/pages/gamestudio");
	}
}
