// Stand-in for AndEngine (GLES2) Shape: an entity with an area; blending and vertex updates are no-ops, written for this project; draws nothing.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

public abstract class Shape extends Entity implements IShape {

	public Shape(final float pX, final float pY) {
		super(pX, pY);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
	}

	public void setBlendingEnabled(final boolean pBlendingEnabled) {
	}

	protected void initBlendFunction(final ITextureRegion pTextureRegion) {
	}

	protected void onUpdateVertices() {
	}

	protected void onUpdateColor() {
	}
}
