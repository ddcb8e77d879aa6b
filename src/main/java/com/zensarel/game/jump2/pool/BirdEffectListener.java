/*
 * When the effect on its sprite finishes, this listener hands that sprite back to the
 * FloatingPointsManager, passing the sprite's own kind as the second argument.
 */
package com.zensarel.game.jump2.pool;

import com.zensarel.game.jump2.sprites.PhysicsSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class BirdEffectListener implements IEntityModifier.IEntityModifierListener
{
	final FloatingPointsManager owner;
	private final PhysicsSprite sprite;

	BirdEffectListener(FloatingPointsManager owner, PhysicsSprite sprite)
	{
		this.owner = owner;
		this.sprite = sprite;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity)
	{
		owner.release(sprite, sprite.getKind());
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity)
	{
	}

}
