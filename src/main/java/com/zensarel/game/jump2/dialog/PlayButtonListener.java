package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.config.GameSettings;
import com.zensarel.game.jump2.ui.PressButton;

class PlayButtonListener implements PressButton.OnPressListener {
    final MainMenuScene parent;

    PlayButtonListener(MainMenuScene scene) {
        parent = scene;
    }

    @Override
    public void onClick(PressButton button) {
        parent.game.resetGame2();
        if (!GameSettings.getInstance().consumeFirstLaunch()) {
            parent.game.showScene(0);
            return;
        }
        parent.game.showScene(7);
    }
}
