/*
 * Hazard that shows frame 7 while its y rises, then starts its throw animation once y passes a
 * threshold. The threshold is 450 above the camera bottom for a normal shooter and 575 for an
 * aggressive one, so aggressive shooters throw earlier. attacking lets that start happen once per
 * activation. The fire and barrage listeners then use fired and barrageFired to launch
 * projectiles, and deactivate clears all four flags and returns to frame 7 for reuse.
 */
package com.zensarel.game.jump2.actors;

import com.zensarel.game.jump2.JumpActivity;

import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ShooterSprite extends BaseHazardSprite
{
	/**
	 * Eight durations match the eight frame indices; the last frame lasts 10 ms against 50 for
	 * each of the others.
	 */
	static final long[] durations = new long[]
	{ 50, 50, 50, 50, 50, 50, 50, 10 };
	static final int[] frameIndices = new int[]
	{ 0, 1, 2, 3, 4, 5, 6, 7 };

	private static int leftX = 25;
	private static int rightX = JumpActivity.CAMERA_WIDTH - leftX;

	private boolean aggressive;
	private boolean attacking;

	boolean fired;
	boolean barrageFired;

	public ShooterSprite(ITiledTextureRegion textureRegion, VertexBufferObjectManager vbo)
	{
		super(2, 40, textureRegion, vbo);

		setCurrentTileIndex(7);
	}

	public ShooterSprite(ITiledTextureRegion textureRegion, ITiledSpriteVertexBufferObject vbo)
	{
		super(2, 40, textureRegion, vbo);

		setCurrentTileIndex(7);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed)
	{
		super.onManagedUpdate(pSecondsElapsed);

		if (!attacking)
		{
			if (aggressive)
			{
				// Example: with a camera height of 800, an aggressive shooter starts once y passes
				// 225, and a normal one once y passes 350.
				if (getY() > JumpActivity.CAMERA_HEIGHT - 575)
				{
					shootBarrage();
				}
			}
			else
			{
				if (getY() > JumpActivity.CAMERA_HEIGHT - 450)
				{
					shoot();
				}
			}
		}
	}

	@Override
	public void deactivate()
	{
		attacking = false;
		aggressive = false;
		fired = false;
		barrageFired = false;
		setVisible(true);
		setPosition(0, 0);
		removed = false;
		// Stops any running throw and shows tile 7, the same tile the constructor sets.
		stopAnimation(7);
	}

	@Override
	public void resetPosition()
	{
		setPosition(leftX, -getHeight());
	}

	@Override
	public void placeAtRight()
	{
		setPosition(rightX - getWidth(), -getHeight());
	}

	public void setAggressive(boolean on)
	{
		aggressive = on;
	}

	private void shoot()
	{
		// Setting attacking before animate keeps the next update from starting the throw a second
		// time.
		attacking = true;
		animate(durations, frameIndices, 0, new ShooterFireListener(this));
	}

	private void shootBarrage()
	{
		attacking = true;
		animate(durations, frameIndices, 0, new ShooterBarrageListener(this));
	}
}
