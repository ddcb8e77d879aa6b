/*
 * When its modifier finishes, this listener hides the owning hero's jumpSprite and stops that
 * sprite's updates; the start callback does nothing.
 */
package com.zensarel.game.jump2.actors;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class SavageDelayListener implements IEntityModifier.IEntityModifierListener {
	final Hero owner;

	SavageDelayListener(Hero hero) {
		owner = hero;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity pItem) {
		hideAndStop(modifier, pItem);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity pItem) {
		onStart(modifier, pItem);
	}

	public void onStart(IModifier<IEntity> modifier, IEntity pItem) {
		
	}

	public void hideAndStop(IModifier<IEntity> modifier, IEntity pItem) {
		// Setting ignore-update as well as hiding the sprite keeps its modifiers and animation
		// from running on while it is invisible.
		owner.jumpSprite.setVisible(false);
		owner.jumpSprite.setIgnoreUpdate(true);
	}
}
