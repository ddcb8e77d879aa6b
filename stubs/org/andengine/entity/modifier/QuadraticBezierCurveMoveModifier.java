// Stand-in for AndEngine (GLES2) QuadraticBezierCurveMoveModifier: moves an entity along a quadratic Bezier curve (start, control point, end), written for this project; draws nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseDurationModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

public class QuadraticBezierCurveMoveModifier extends BaseDurationModifier<IEntity> implements IEntityModifier {

	private final float mX1, mY1, mX2, mY2, mX3, mY3;

	public QuadraticBezierCurveMoveModifier(final float pDuration, final float pX1, final float pY1, final float pX2, final float pY2, final float pX3, final float pY3, final IEaseFunction pEaseFunction) {
		this(pDuration, pX1, pY1, pX2, pY2, pX3, pY3, null, pEaseFunction);
	}

	public QuadraticBezierCurveMoveModifier(final float pDuration, final float pX1, final float pY1, final float pX2, final float pY2, final float pX3, final float pY3, final IEntityModifierListener pEntityModifierListener) {
		this(pDuration, pX1, pY1, pX2, pY2, pX3, pY3, pEntityModifierListener, null);
	}

	private QuadraticBezierCurveMoveModifier(final float pDuration, final float pX1, final float pY1, final float pX2, final float pY2, final float pX3, final float pY3, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pEntityModifierListener, pEaseFunction);
		this.mX1 = pX1;
		this.mY1 = pY1;
		this.mX2 = pX2;
		this.mY2 = pY2;
		this.mX3 = pX3;
		this.mY3 = pY3;
	}

	@Override
	protected void onSetValues(final IEntity pEntity, final float pPercentageDone) {
		final float t = pPercentageDone;
		final float u = 1 - t;
		pEntity.setPosition(u * u * this.mX1 + 2 * u * t * this.mX2 + t * t * this.mX3, u * u * this.mY1 + 2 * u * t * this.mY2 + t * t * this.mY3);
	}
}
