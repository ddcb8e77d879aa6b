/*
 * Item sprite placed just above the screen at the left or right edge, inset by 32 px and flipped
 * for the right side. It returns itself to the ItemPool once y passes twice the camera height.
 * resetState re-arms that one-shot release and makes the sprite visible again. computeBonus scales
 * a base of 40 with the current level.
 */
package com.zensarel.game.jump2.actors;

import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.logic.GameProgress;
import com.zensarel.game.jump2.pool.ItemPool;
import com.zensarel.game.jump2.sprites.PhysicsSprite;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpeedEdgeSprite extends PhysicsSprite
{

	public static final int SIDE_LEFT = 0;
	public static final int BASE_BONUS = 40;

	private static int LEFT_X = 32;
	private static int RIGHT_X = JumpActivity.CAMERA_WIDTH - LEFT_X;

	private boolean recycled;

	public SpeedEdgeSprite(int pKind, ITextureRegion textureRegion, VertexBufferObjectManager vbo)
	{
		super(textureRegion, vbo);
		kind = pKind;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed)
	{
		super.onManagedUpdate(pSecondsElapsed);

		// The recycled flag keeps the item from being released again on every later frame below
		// the threshold.
		if (!recycled && getY() > JumpActivity.CAMERA_HEIGHT * 2)
		{
			recycled = true;
			ItemPool.getInstance().releaseItem(this);
		}
	}

	public void resetState()
	{
		setVisible(true);
		setPosition(0, 0);
		recycled = false;
	}

	public void placeAtLeft()
	{
		setPosition(LEFT_X, -getHeightScaled());
	}

	public void placeAtRight()
	{
		setPosition(RIGHT_X - getWidthScaled(), -getHeightScaled());
	}

	public void recycle()
	{
		// Releases the item immediately, without waiting for it to fall past the threshold.
		ItemPool.getInstance().releaseItem(this);
	}

	/**
	 * Side values other than 0 and 1 leave both position and flip unchanged.
	 */
	public void placeAtSide(int side)
	{
		if (side == SIDE_LEFT)
		{
			setFlippedHorizontal(false);
			placeAtLeft();
		}
		else if (side == 1)
		{
			setFlippedHorizontal(true);
			placeAtRight();
		}
	}

	public int computeBonus()
	{
		// Integer arithmetic: level 7 gives 40 + 280 / 10 = 68, and each level adds 4.
		return BASE_BONUS + GameProgress.getInstance().getLevel() * BASE_BONUS / 10;
	}
}
