/*
 * Modifier listener that clears the result-flash effect when an entity modifier finishes. It moves
 * the hero to z-index 50 and re-sorts the hero's parent, then hides the game scene's flash
 * rectangle and stops its updates. The start callback forwards to onStarted, which is an empty
 * hook.
 */
package com.zensarel.game.jump2.dialog;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ResultHideListener implements IEntityModifier.IEntityModifierListener
{
    final GameScene gameScene;

    ResultHideListener(GameScene gameScene)
    {
        super();
        this.gameScene = gameScene;
    }

    @Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
    {
        this.onFinishedHide(pModifier, pItem);
    }

    @Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
    {
        this.onStarted(pModifier, pItem);
    }

    public void onStarted(IModifier<IEntity> pModifier, IEntity pItem)
    {
    }

    public void onFinishedHide(IModifier<IEntity> pModifier, IEntity pItem)
    {
        gameScene.hero.setZIndex(50);
        // In the engine, a z-index change takes effect only after the parent sorts its children,
        // so the hero's new draw order applies from the next frame on.
        gameScene.hero.getParent().sortChildren();
        gameScene.flashRect.setVisible(false);
        // Ignoring updates keeps the hidden flash rectangle out of per-frame processing until
        // something re-enables it.
        gameScene.flashRect.setIgnoreUpdate(true);
    }
}
