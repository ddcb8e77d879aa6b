package com.zensarel.game.jump2.background;

import com.zensarel.game.jump2.JumpActivity;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.util.GLState;

/**
 * One picture of a {@link ParallaxBackground}. It moves down with the world at <code>factor</code> times the scroll
 * speed; a repeating layer wraps around its own height and is drawn again above and below itself to fill the screen.
 */
public class ParallaxLayer {

	private final float factor;
	private final RectangularShape shape;
	private final boolean repeat;

	/** Y of the shape at scroll offset 0. */
	private float startY;

	public ParallaxLayer(float factor, RectangularShape shape) {
		this(factor, shape, true);
	}

	public ParallaxLayer(float factor, RectangularShape shape, boolean repeat) {
		this.factor = factor;
		this.shape = shape;
		this.repeat = repeat;
		this.startY = shape.getY();
	}

	/** Takes the shape's present place as its place at scroll offset 0. */
	void reset() {
		startY = shape.getY();
	}

	/** Places the shape where the world's scroll offset puts this layer. */
	void scrollTo(float offset) {
		float shift = offset * factor;
		if (repeat) {
			shift %= shape.getHeight();
			if (shift < 0) {
				shift += shape.getHeight();
			}
		}
		shape.setY(startY + shift);
	}

	void onDraw(GLState glState, Camera camera) {
		if (!repeat) {
			shape.onDraw(glState, camera);
			return;
		}
		final float y = shape.getY();
		for (float drawY = y - shape.getHeight(); drawY < JumpActivity.CAMERA_HEIGHT; drawY += shape.getHeight()) {
			shape.setY(drawY);
			shape.onDraw(glState, camera);
		}
		shape.setY(y);
	}
}
