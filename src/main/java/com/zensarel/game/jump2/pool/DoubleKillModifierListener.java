/*
 * Listens to a double-kill popup's entity modifier and hands the popup entity back to the popup
 * manager, tagged as a double kill, when the modifier finishes; starting does nothing.
 */
package com.zensarel.game.jump2.pool;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class DoubleKillModifierListener implements IEntityModifier.IEntityModifierListener {
	final PopupManager popupManager;

	DoubleKillModifierListener(PopupManager popupManager) {
		this.popupManager = popupManager;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
		started(modifier, entity);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
		finished(modifier, entity);
	}

	public void started(IModifier<IEntity> modifier, IEntity entity) {
	}

	/**
	 * Reached through onModifierFinished, so the popup is recycled only after its modifier has run
	 * to the end.
	 */
	public void finished(IModifier<IEntity> modifier, IEntity entity) {
		this.popupManager.recyclePopup(entity, PopupManager.TYPE_DOUBLE_KILL);
	}
}
