/*
 * Modifier listener that SparkleBurst.fadeOut attaches to its alpha fade. When the fade finishes,
 * it calls hide on the burst, which makes it invisible and zeroes its velocity. Alpha stays at 0
 * until resetState or a new burst sets it back to 1.
 */
package com.zensarel.game.jump2.actors;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class SparkleHideListener implements IEntityModifier.IEntityModifierListener
{
	final SparkleBurst burst;

	SparkleHideListener(SparkleBurst owner)
	{
		this.burst = owner;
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
		burst.hide();
	}

}
