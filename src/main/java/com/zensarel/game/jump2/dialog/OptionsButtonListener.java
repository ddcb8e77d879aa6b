/*
 * Press listener for the options button; a click shows the options state on the game scene given
 * at construction, and the stored menu reference goes unused.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.ui.PressButton;

class OptionsButtonListener implements PressButton.OnPressListener {
    final MainMenuScene parent;
    private final GameScene game;

    OptionsButtonListener(MainMenuScene scene, GameScene gameScene) {
        parent = scene;
        game = gameScene;
    }

    @Override
    public void onClick(PressButton button) {
        game.showScene(GameScene.STATE_OPTIONS);
    }
}
