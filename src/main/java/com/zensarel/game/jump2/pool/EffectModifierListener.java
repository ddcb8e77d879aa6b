/*
 * Hands a pooled PhysicsSprite back to its FloatingPointsManager when an entity modifier on it
 * finishes. It passes the sprite's own kind so the owner can choose the matching pool. The start
 * event does nothing.
 */
package com.zensarel.game.jump2.pool;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

import com.zensarel.game.jump2.sprites.PhysicsSprite;

class EffectModifierListener implements IEntityModifier.IEntityModifierListener {

	private final PhysicsSprite sprite;
	
	final FloatingPointsManager owner;

	EffectModifierListener(FloatingPointsManager owner,
			PhysicsSprite pSprite) {
		this.owner = owner;
		sprite = pSprite;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		onFinished(pModifier, pItem);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		onStarted(pModifier, pItem);
	}

	public void onStarted(IModifier<IEntity> pModifier, IEntity pItem) {

	}

	/**
	 * Releases the sprite captured at construction rather than pItem, so one listener instance
	 * belongs to exactly one sprite.
	 */
	public void onFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		owner.release(sprite, sprite.getKind());
	}
}
