package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.ui.PressButton;

class PromoCloseListener2 implements PressButton.OnPressListener {
	final PromoScene manager;
    private final GameScene ds;

	PromoCloseListener2(PromoScene activity, GameScene paramDialogsScene) {
		manager = activity;
        ds = paramDialogsScene;
	}

	@Override
	public void onClick(PressButton paramPressButton) {
		ds.showScene(GameScene.STATE_HUB);
	}
}
