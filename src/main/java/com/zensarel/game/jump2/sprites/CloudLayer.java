package com.zensarel.game.jump2.sprites;

import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.support.LayoutUtils;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Strip of clouds in front of the world, wider than the screen, drifting sideways and wrapping within its width. The
 * level sets its look with setDirection: -1 shows none. No cloud art is named in the game, so the strip is a blank
 * placeholder.
 */
public class CloudLayer extends Entity {

	private static final float DRIFT_SPEED = 15;

	private final float width;

	private final Rectangle strip;

	public CloudLayer(float width, VertexBufferObjectManager vbo) {
		this.width = width;

		strip = new Rectangle(0, 0, width, 80, vbo);
		strip.setAlpha(0.5f);
		attachChild(strip);

		setDirection(-1);
	}

	public void setDirection(int style) {
		LayoutUtils.setActive(this, style >= 0);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		float x = strip.getX() - DRIFT_SPEED * pSecondsElapsed;
		if (x < JumpActivity.CAMERA_WIDTH - width) {
			x = 0;
		}
		strip.setX(x);
	}
}
