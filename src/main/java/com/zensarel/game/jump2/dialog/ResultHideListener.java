package com.zensarel.game.jump2.dialog;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ResultHideListener implements IEntityModifier.IEntityModifierListener
{
    final GameScene gameScene;

    ResultHideListener(GameScene gameSce)
    {
        super();
        this.gameScene = gameSce;
    }

    @Override
	public void onModifierFinished(IModifier<IEntity> time, IEntity pItem)
    {
        this.onFinishedHide(time, pItem);
    }

    @Override
	public void onModifierStarted(IModifier<IEntity> time, IEntity pItem)
    {
        this.onStarted(time, pItem);
    }

    public void onStarted(IModifier<IEntity> time, IEntity pItem)
    {
    }

    public void onFinishedHide(IModifier<IEntity> time, IEntity pItem)
    {
        gameScene.hero.setZIndex(50);
        gameScene.hero.getParent().sortChildren();
        gameScene.flashRect.setVisible(false);
        gameScene.flashRect.setIgnoreUpdate(true);
    }
}
