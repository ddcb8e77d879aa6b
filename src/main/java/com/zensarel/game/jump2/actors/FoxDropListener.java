/*
 * Delay-modifier listener that FoxSprite registers after a bounce off the right bound. When the
 * 0.25 s delay ends, it stops the acceleration ramp and fixes the horizontal velocity at the speed
 * captured when the bounce happened.
 */
package com.zensarel.game.jump2.actors;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class FoxDropListener implements IEntityModifier.IEntityModifierListener
{
	final FoxSprite fox;
	private final float speed;

	FoxDropListener(FoxSprite owner, float speed)
	{
		this.fox = owner;
		this.speed = speed;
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
		// Acceleration is zeroed first, so the fixed speed set next does not keep changing on
		// later frames.
		fox.setAccelerationX(0f);
		fox.setVelocityX(speed);
	}

}
