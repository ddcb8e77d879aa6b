/*
 * Adapts AndEngine's modifier listener to onStart and onEnd hooks. onStart does nothing, and onEnd
 * hands the finished entity back to PopupManager as a score popup, so it only suits the fade on
 * score texts.
 */
package com.zensarel.game.jump2.pool;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class PopupModifierListener implements IEntityModifier.IEntityModifierListener
{
	final PopupManager owner;
	
	PopupModifierListener(PopupManager owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onModifierFinished(IModifier pModifier, IEntity pItem)
	{
		onEnd(pModifier, pItem);

	}

	@Override
	public void onModifierStarted(IModifier pModifier, IEntity pItem)
	{
		onStart(pModifier, pItem);

	}

	public void onStart(final IModifier<IEntity> pModifier, final IEntity pItem)
	{

	}

	public void onEnd(final IModifier<IEntity> pModifier, final IEntity pItem)
	{
		owner.recyclePopup(pItem, PopupManager.TYPE_SCORE);
	}

}
