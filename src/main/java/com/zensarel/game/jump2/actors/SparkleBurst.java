/*
 * Effect sprite whose burst schedules six delayed SparkleSpawnListener callbacks, one in each
 * consecutive 0.2 s slot, spreading them over about 1.2 s. The spawning flag blocks another burst
 * until resetState clears it. fadeOut takes alpha to zero over 1.5 s and then hides the sprite
 * through SparkleHideListener.
 */
package com.zensarel.game.jump2.actors;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.jump2.sprites.PhysicsSprite;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SparkleBurst extends PhysicsSprite
{
	private boolean spawning = false;

	public SparkleBurst(ITextureRegion textureRegion, VertexBufferObjectManager vbo)
	{
		super(textureRegion, vbo);
	}

	public void resetState()
	{
		setAlpha(1f);
		spawning = false;
		setVelocity(0, 0);
		hide();
	}

	public boolean burst()
	{
		if (!spawning)
		{
			setVisible(true);
			// Removes a pending fade, so it cannot hide the sprite partway through the new burst.
			clearEntityModifiers();
			setAlpha(1f);

			spawning = true;
			setPosition(0, -mHeight);

			float timeStart;
			for (int i = 0; i < 6; i++)
			{
				// Example: i = 2 draws a delay between 0.4 and 0.6 s, so the slots do not overlap
				// and the spawns arrive in index order.
				timeStart = MathUtils.random(i * 0.2f, (i + 1) * 0.2f);

				registerEntityModifier(new DelayModifier(timeStart, new SparkleSpawnListener(this, i)));
			}
			// Returns false while a burst is already active, so callers can tell whether anything
			// was scheduled.
			return true;
		}

		return false;
	}

	public void fadeOut()
	{
		// Clearing cancels any spawn delays that have not fired yet, so fading out mid-burst stops
		// the remaining spawns.
		clearEntityModifiers();
		setAlpha(1f);
		registerEntityModifier(new AlphaModifier(1.5f, 1f, 0f, new SparkleHideListener(this)));
	}

	public void hide()
	{
		setVisible(false);
		setVelocity(0, 0);
	}

}
