/*
 * Hazard that runs sideways between two horizontal bounds, reversing and flipping its image at
 * each one. It starts at half speed. Once its y reaches a random trigger, it switches to the full
 * squirrel speed, and from then on each bounce restarts at a quarter of that speed with strong
 * acceleration. FoxDropListener or FoxRiseListener end that ramp after 0.25 s. deactivate restores
 * the flags and picks a new trigger; resetPosition and placeAtRight place the fox at a random x
 * above the screen and call jump to set its first velocity.
 */
package com.zensarel.game.jump2.actors;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.logic.GameProgress;
import com.zensarel.game.jump2.support.Logger;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class FoxSprite extends BaseHazardSprite
{

	/**
	 * Frame 3 is left out of the running loop; each index pairs with the duration at the same
	 * position.
	 */
	public static final int[] frameIndices = new int[]
	{ 0, 1, 2, 4, 5, 6 };
	public static final long[] frameDurations = new long[]
	{ 60, 70, 80, 70, 50, 60 };

	public static int leftBound = 24;
	/**
	 * Computed once when the class loads; with a camera width of 480 it would be 456.
	 */
	public static int rightBound = JumpActivity.CAMERA_WIDTH - leftBound;

	/**
	 * One-shot flag: set the first time y reaches triggerY, and cleared only by deactivate.
	 */
	private boolean jumpTriggered = false;
	/**
	 * True selects half-speed motion. It turns false at the trigger, switching bounces and jump to
	 * the full squirrel speed.
	 */
	private boolean normalJump = true;
	private float triggerY;

	public FoxSprite(ITiledTextureRegion region, ITiledSpriteVertexBufferObject vbo)
	{
		super(1, 20, region, vbo);

		animate(frameDurations, frameIndices, true);
	}

	public FoxSprite(ITiledTextureRegion region, VertexBufferObjectManager vbo)
	{
		super(1, 20, region, vbo);

		animate(frameDurations, frameIndices, true);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		super.onManagedUpdate(pSecondsElapsed);

		// facing 0 moves right, facing 1 moves left
		if (!jumpTriggered && mY >= triggerY)
		{
			// The fox starts at negative y, so this fires once it has moved down to triggerY. The
			// speed switch keeps whatever direction the fox currently faces.
			jumpTriggered = true;
			normalJump = false;
			if (facing == 0)
			{
				setVelocityX(Math.abs(GameProgress.getInstance().getSquirrelSpeed()));
			}
			else
			{
				setVelocityX(-Math.abs(GameProgress.getInstance().getSquirrelSpeed()));
			}
		}

		// The right edge is tested as x plus width against rightBound. The snap below puts the
		// sprite back inside so the next frame starts within bounds.
		if (mX > rightBound - mWidth && facing == 0)
		{
			setVelocityX(0);
			setX(rightBound - getWidth());
			// reverse direction
			facing = 1;
			setFlippedHorizontal(true);
			if (normalJump)
			{
				setVelocityX(-Math.abs(GameProgress.getInstance().getHalfSpeed()));
			}
			else
			{
				// Example: a squirrel speed of 400 gives a start of -100 and an acceleration of
				// -1200. After the 0.25 s delay the ramp has reached about -400, just as
				// FoxDropListener sets -400.
				float velocityX = -Math.abs(GameProgress.getInstance().getSquirrelSpeed());

				setVelocityX(velocityX / 4);
				setAccelerationX(velocityX * 3);

				// Clearing first stops a delay left over from an earlier bounce from firing and
				// overwriting this new speed.
				clearEntityModifiers();
				registerEntityModifier(new DelayModifier(0.25f, new FoxDropListener(this, velocityX)));
			}
		}
		else if (mX < leftBound && facing == 1)
		{
			// Snapping to leftBound keeps the fox from drifting further past the left limit before
			// the new velocity applies.
			setX(leftBound);
			facing = 0;
			setFlippedHorizontal(false);
			if (normalJump)
			{
				setVelocityX(Math.abs(GameProgress.getInstance().getHalfSpeed()));
			}
			else
			{
				float velocityX = Math.abs(GameProgress.getInstance().getSquirrelSpeed());

				setVelocityX(velocityX / 4);
				setAccelerationX(velocityX * 3);

				clearEntityModifiers();
				registerEntityModifier(new DelayModifier(0.25f, new FoxRiseListener(this, velocityX)));
			}
		}
	}

	@Override
	public void deactivate()
	{
		normalJump = true;
		jumpTriggered = false;

		setVelocity(0, 0);
		removed = false;
		accelerationX = 0f;
		setVelocityX(0);
		setAccelerationX(0);

		clearEntityModifiers();

		// Example: a camera height of 800 gives a trigger y between 250 and 450, inclusive.
		triggerY = JumpActivity.CAMERA_HEIGHT - MathUtils.random(350, 550);
	}

	@Override
	public void resetPosition()
	{
		// The upper limit subtracts the width, so the whole sprite fits between leftBound and
		// rightBound.
		setPosition(MathUtils.random(leftBound, rightBound - getWidth()), -getHeight());
		jump();
	}

	@Override
	public void placeAtRight()
	{
		// Uses the same random placement as resetPosition; the travel direction still comes from
		// facing.
		setPosition(MathUtils.random(leftBound, rightBound - getWidth()), -getHeight());
		jump();
	}

	public void jump()
	{
		Logger.trace("FoxSprite::jump() isNormal = ", normalJump);

		if (normalJump)
		{
			if (facing == 0)
			{
				setVelocityX(Math.abs(GameProgress.getInstance().getHalfSpeed()));
			}
			else
			{
				setVelocityX(-Math.abs(GameProgress.getInstance().getHalfSpeed()));
			}
		}
		else
		{
			if (facing == 0)
			{
				setVelocityX(Math.abs(GameProgress.getInstance().getSquirrelSpeed()));
				// In the non-normal case, speedScale is added as acceleration whichever way the
				// fox faces.
				setAccelerationX(GameProgress.speedScale);
			}
			else
			{
				setVelocityX(-Math.abs(GameProgress.getInstance().getSquirrelSpeed()));
				setAccelerationX(GameProgress.speedScale);
			}
		}
	}
}
