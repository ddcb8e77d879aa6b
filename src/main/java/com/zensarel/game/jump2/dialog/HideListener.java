/*
 * Modifier listener that hides the game scene's foreground when an entity modifier finishes. The
 * foreground is made invisible and also stops receiving updates. The start callback forwards to
 * onStarted, which is an empty hook.
 */
package com.zensarel.game.jump2.dialog;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class HideListener implements IEntityModifier.IEntityModifierListener
{
    final GameScene gameScene;

    HideListener(GameScene gameScene)
    {
        super();
        this.gameScene = gameScene;
    }

    @Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
    {
        this.hideTarget(pModifier, pItem);
    }

    @Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
    {
        this.onStarted(pModifier, pItem);
    }

    public void onStarted(IModifier<IEntity> pModifier, IEntity pItem)
    {
    }

    /**
     * Setting ignoreUpdate along with invisibility stops the hidden foreground from continuing its
     * per-frame updates.
     */
    public void hideTarget(IModifier<IEntity> pModifier, IEntity pItem)
    {
        this.gameScene.foreground.setVisible(false);
        this.gameScene.foreground.setIgnoreUpdate(true);
    }
}
