/*
 * Starts a round from the menu. It resets the game, then shows the help state when
 * consumeFirstLaunch returns true and the play state otherwise.
 */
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
        // The reset always comes before the scene switch, whichever branch follows.
        parent.game.resetGame();
        if (!GameSettings.getInstance().consumeFirstLaunch()) {
            parent.game.showScene(GameScene.STATE_PLAY);
            return;
        }
        parent.game.showScene(GameScene.STATE_HELP);
    }
}
