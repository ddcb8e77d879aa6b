/*
 * Press listener for the menu's boost button; a click asks the menu's game scene to show its shop
 * state.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.ui.PressButton;

class BoostButtonListener implements PressButton.OnPressListener {
    final MainMenuScene parent;

    BoostButtonListener(MainMenuScene scene) {
        parent = scene;
    }

    @Override
    public void onClick(PressButton button) {
        parent.game.showScene(GameScene.STATE_SHOP);
    }
}
