/*
 * Entity-modifier listener that does nothing when its modifier starts. When the modifier finishes,
 * it passes the sprite stored at construction to recycleSprite on the owner's afterimages field.
 */
package com.zensarel.game.jump2.actors;

import com.zensarel.game.jump2.sprites.PhysicsTiledSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class DelayedAddListener implements IEntityModifier.IEntityModifierListener
{
	final Hero owner;
	private final PhysicsTiledSprite target;

	DelayedAddListener(Hero owner, PhysicsTiledSprite target)
	{
		this.owner = owner;
		this.target = target;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
	{
		handleStarted(pModifier, pItem);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
	{
		handleFinished(pModifier, pItem);
	}

	public void handleStarted(IModifier<IEntity> modifier, IEntity item)
	{
	}

	public void handleFinished(IModifier<IEntity> modifier, IEntity item)
	{
		// Both fields are final, so each listener instance only ever recycles the one sprite it
		// was built with.
		owner.afterimages.recycleSprite(target);
	}

}
