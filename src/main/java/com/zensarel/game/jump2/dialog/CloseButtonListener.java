/*
 * Press handler for the records dialog's close button: a click asks the game scene to switch to
 * STATE_HUB through showScene.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.ui.PressButton;

class CloseButtonListener implements PressButton.OnPressListener
{
    final RecordScene owner;
    private final GameScene gameScene;

    CloseButtonListener(RecordScene activ, GameScene gameScene)
    {
        super();
        this.owner = activ;
        this.gameScene = gameScene;
    }

    @Override
    public void onClick(PressButton pSender)
    {
        gameScene.showScene(GameScene.STATE_HUB);
    }
}
