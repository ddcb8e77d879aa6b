package com.zensarel.game.jump2.ui;

class PauseClickListener implements PressButton.OnPressListener {

	final Hud hud;

	PauseClickListener(Hud pHud) {
		hud = pHud;
	}

	@Override
	public void onClick(PressButton pButton) {
		hud.scene.showScene(1);
	}
}
