package com.zensarel.game.jump2.actors;

import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.pool.EnemyManager;
import com.zensarel.game.jump2.sprites.PhysicsAnimatedSprite;

import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A hazard of the stage, kept in EnemyManager's pools: 0 bird, 1 squirrel, 2 monkey, 3 turtle,
 * 4 balcony, 5 snake or net.
 */
public abstract class BaseHazardSprite extends PhysicsAnimatedSprite
{

	// 0 on the left side, moving right; 1 on the right side, moving left
	protected int facing;
	// already back in its pool
	protected boolean removed;
	// the vertical speed it was given at spawn
	protected float baseVelocityY;

	private final int score;

	public BaseHazardSprite(int kind, int score, ITiledTextureRegion textureRegion, ITiledSpriteVertexBufferObject vbo)
	{
		super(textureRegion, vbo);
		setKind(kind);
		this.score = score;
	}

	public BaseHazardSprite(int kind, int score, ITiledTextureRegion textureRegion, VertexBufferObjectManager vbo)
	{
		super(textureRegion, vbo);
		setKind(kind);
		this.score = score;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed)
	{
		super.onManagedUpdate(pSecondsElapsed);

		if (!removed && getY() > JumpActivity.CAMERA_HEIGHT * 2)
		{
			destroyWithScore(false);
		}
	}

	// fresh from the pool
	public abstract void deactivate();

	// at the left side, above the screen
	public abstract void resetPosition();

	// at the right side, above the screen
	public abstract void placeAtRight();

	public void setSide(int side)
	{
		facing = side;
		if (side == 0)
		{
			setFlippedHorizontal(false);
			resetPosition();
		}
		else
		{
			setFlippedHorizontal(true);
			placeAtRight();
		}
	}

	@Override
	public void setVelocity(final float pVelocityX, final float pVelocityY)
	{
		baseVelocityY = pVelocityY;
		super.setVelocity(pVelocityX, pVelocityY);
	}

	// scrolls with the world: the vertical speed of the stage
	public void setSpeed(float speed)
	{
		setVelocityY(speed);
	}

	public int getType()
	{
		return getKind();
	}

	public int getScoreValue()
	{
		return score;
	}

	// back to EnemyManager's pool, once; scored is false when it only left the screen
	public void destroyWithScore(boolean scored)
	{
		if (!removed)
		{
			removed = true;
			EnemyManager.getInstance().recycle(this);
		}
	}

	public boolean isFacingRight()
	{
		return facing == 0;
	}
}
