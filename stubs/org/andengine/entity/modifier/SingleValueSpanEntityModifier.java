// Stand-in for AndEngine (GLES2) SingleValueSpanEntityModifier: moves one value of an entity from a start to an end over a duration, written for this project; draws nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseDurationModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class SingleValueSpanEntityModifier extends BaseDurationModifier<IEntity> implements IEntityModifier {

	private final float mFromValue;
	private final float mToValue;

	protected SingleValueSpanEntityModifier(final float pDuration, final float pFromValue, final float pToValue, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pEntityModifierListener, pEaseFunction);
		this.mFromValue = pFromValue;
		this.mToValue = pToValue;
	}

	@Override
	protected void onSetValues(final IEntity pEntity, final float pPercentageDone) {
		this.onSetValue(pEntity, this.mFromValue + (this.mToValue - this.mFromValue) * pPercentageDone);
	}

	protected abstract void onSetValue(IEntity pEntity, float pValue);
}
