/*
 * Hazard with two looks that setKong switches between. The kong_ region plays with its own
 * per-frame timings, while the turtle_ region plays at 100 ms per frame. Each switch also resets
 * the scale center and passes a new vertex array. applySpeed sets the vertical velocity to
 * baseVelocityY plus twice the given speed. deactivate resets only the position and the removed
 * flag, leaving kong unchanged.
 */
package com.zensarel.game.jump2.actors;

import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.support.TextureRegionCache;

import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TurtleSprite extends BaseHazardSprite
{

	private static final long[] frameDurations = new long[]
	{ 60, 70, 80, 100, 120, 100, 80, 70 };
	private static final int[] frameIndices =
	{ 0, 1, 2, 3, 4, 5, 6, 7 };

	private static int LEFT_X = 30;
	private static int RIGHT_X = JumpActivity.CAMERA_WIDTH - LEFT_X;

	private boolean kong;

	public TurtleSprite(ITiledTextureRegion textureRegion, VertexBufferObjectManager vbo)
	{
		super(3, 40, textureRegion, vbo);

		animate(100);
	}

	public TurtleSprite(ITiledTextureRegion textureRegion, ITiledSpriteVertexBufferObject vbo)
	{
		super(3, 40, textureRegion, vbo);

		animate(100, true);
	}

	public void applySpeed(float speed)
	{
		// Example: a baseVelocityY of 50 and a speed of 30 give 50 + 60 = 110.
		super.setVelocityY(baseVelocityY + 2 * speed);
	}

	public boolean isKong()
	{
		return kong;
	}

	@Override
	public void deactivate()
	{
		setPosition(0, 0);
		removed = false;
	}

	@Override
	public void resetPosition()
	{
		setPosition(LEFT_X, -getHeight());
	}

	@Override
	public void placeAtRight()
	{
		setPosition(RIGHT_X - getWidth(), -getHeight());
	}

	public void setKong(boolean on)
	{
		kong = on;
		if (kong)
		{
			swapTiledTextureRegion(TextureRegionCache.getTiledRegion("chars", "kong_", 8));
			// The scale center is computed after the swap, from the sprite's current size.
			setScaleCenter(getWidth() * 0.5f, getHeight() * 0.5f);
			setVertices(new float[]
			{ 10, 15, 70, 15, 70, 80, 10, 80 });
			animate(frameDurations, frameIndices);
		}
		else
		{
			swapTiledTextureRegion(TextureRegionCache.getTiledRegion("chars", "turtle_", 12));
			setScaleCenter(getWidth() * 0.5f, getHeight() * 0.5f);
			// The turtle look plays every frame at 100 ms, while kong uses the eight-entry
			// duration table above.
			animate(100);
			setVertices(new float[]
			{ 10, 10, 65, 10, 65, 40, 10, 40 });
		}
	}
}
