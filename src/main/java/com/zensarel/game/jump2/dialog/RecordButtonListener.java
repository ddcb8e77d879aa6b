/*
 * Press listener for the menu's record button; a click asks the menu's game scene to show its
 * record state.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.ui.PressButton;

class RecordButtonListener implements PressButton.OnPressListener {
    final MainMenuScene parent;

    RecordButtonListener(MainMenuScene scene) {
        parent = scene;
    }

    @Override
    public void onClick(PressButton button) {
        parent.game.showScene(GameScene.STATE_RECORD);
    }
}
