package com.zensarel.game.jump2.background;

import com.zensarel.game.jump2.JumpActivity;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.util.GLState;

/**
 * One picture of a {@link ParallaxBackground}, drawn where the world's scroll puts it: moved down from its place by
 * <code>factor</code> times the scroll offset. A repeating layer wraps around its own height and is drawn again above
 * and below itself to fill the screen.
 */
public class ParallaxLayer {

	private final float factor;
	private final RectangularShape shape;
	private final boolean repeat;

	public ParallaxLayer(float factor, RectangularShape shape) {
		this(factor, shape, true);
	}

	public ParallaxLayer(float factor, RectangularShape shape, boolean repeat) {
		this.factor = factor;
		this.shape = shape;
		this.repeat = repeat;
	}

	void onDraw(GLState glState, Camera camera, float offset) {
		final float y = shape.getY();
		float shift = offset * factor;
		if (!repeat) {
			shape.setY(y + shift);
			shape.onDraw(glState, camera);
		} else {
			shift %= shape.getHeight();
			if (shift > 0) {
				shift -= shape.getHeight();
			}
			for (float drawY = y + shift; drawY < JumpActivity.CAMERA_HEIGHT; drawY += shape.getHeight()) {
				shape.setY(drawY);
				shape.onDraw(glState, camera);
			}
		}
		shape.setY(y);
	}
}
