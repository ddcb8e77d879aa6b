/*
 * Modifier listener for the promo backdrop fade. Nothing happens when the fade starts; when it
 * finishes, both promo buttons are set active, so they take touches only after the fade-in.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.support.LayoutUtils;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class PromoFadeListener implements IEntityModifier.IEntityModifierListener {
	final PromoDialog promo;

	PromoFadeListener(PromoDialog promo) {
		this.promo = promo;
	}

    @Override
    public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
        // Do nothing
    }

    @Override
    public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
        showButtons(pModifier, pItem);
    }

    /**
     * Both parameters are unused; the buttons are read from the promo dialog's fields.
     */
    public void showButtons(final IModifier<IEntity> pModifier, final IEntity pItem) {
    	// allow touch to the promo buttons
    	LayoutUtils.setActive(promo.closeButton, true);
    	LayoutUtils.setActive(promo.cornerButton, true);
    }
}
