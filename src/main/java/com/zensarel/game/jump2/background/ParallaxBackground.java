package com.zensarel.game.jump2.background;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.background.Background;
import org.andengine.opengl.util.GLState;

/**
 * Background that scrolls vertically with the world: the scroll offset grows by the scroll speed (negative when the
 * world runs back) and each {@link ParallaxLayer} is drawn moved by it at its own factor.
 */
public class ParallaxBackground extends Background {

	private final ArrayList<ParallaxLayer> layers = new ArrayList<ParallaxLayer>();

	private float scrollSpeed;

	private float offset;

	public ParallaxBackground(float red, float green, float blue, float scrollSpeed) {
		super(red, green, blue);
		this.scrollSpeed = scrollSpeed;
	}

	public void addLayer(ParallaxLayer layer) {
		layers.add(layer);
	}

	public void setScrollSpeed(float scrollSpeed) {
		this.scrollSpeed = scrollSpeed;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		super.onUpdate(secondsElapsed);

		offset += scrollSpeed * secondsElapsed;
	}

	/** Starts the scroll over: the layers are drawn at their own places again. */
	@Override
	public void reset() {
		super.reset();

		offset = 0;
	}

	@Override
	public void onDraw(GLState glState, Camera camera) {
		super.onDraw(glState, camera);

		for (ParallaxLayer layer : layers) {
			layer.onDraw(glState, camera, offset);
		}
	}
}
