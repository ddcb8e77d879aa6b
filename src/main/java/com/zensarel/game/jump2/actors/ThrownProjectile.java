package com.zensarel.game.jump2.actors;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.pool.FloatingPointsManager;
import com.zensarel.game.jump2.pool.SpritePool;
import com.zensarel.game.jump2.sprites.PhysicsSprite;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

// the watermelon a monkey throws, kept in SpritePool
public class ThrownProjectile extends PhysicsSprite
{

	private static final int SCORE = 20;
	// the points burst of a watermelon
	private static final int BURST_TYPE = 6;

	private boolean recycled;

	public ThrownProjectile(ITextureRegion textureRegion, VertexBufferObjectManager vbo)
	{
		super(textureRegion, vbo);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed)
	{
		super.onManagedUpdate(pSecondsElapsed);

		if (!recycled && getY() > JumpActivity.CAMERA_HEIGHT * 2)
		{
			recycled = true;
			SpritePool.getInstance().releaseSprite(this);
		}
	}

	// thrown from (x, y) at angleDeg (0 to the right, -90 up), carried down with the scrolling world
	public void launch(float x, float y, float speed, float angleDeg, float scrollSpeed)
	{
		recycled = false;
		setPosition(x, y);
		setVelocity(speed * MathUtils.cosDeg(angleDeg), speed * MathUtils.sinDeg(angleDeg) + scrollSpeed);
		setGravity(scrollSpeed);
	}

	// the downward pull: the world's speed while it scrolls, reversed when the hero falls, 0 in the pool
	public void setGravity(float gravity)
	{
		setAcceleration(0, gravity);
	}

	// hit: bursts into points (1: the big burst) and goes back to the pool
	public void hitAndRecycle(int power)
	{
		if (recycled)
		{
			return;
		}
		recycled = true;
		if (power == 0)
		{
			FloatingPointsManager.getInstance().spawnOfType(getCenterX(), getCenterY(), BURST_TYPE);
		}
		else
		{
			FloatingPointsManager.getInstance().spawnOfTypeBurst(getCenterX(), getCenterY(), BURST_TYPE);
		}
		SpritePool.getInstance().releaseSprite(this);
	}

	public int getScore()
	{
		return SCORE;
	}
}
