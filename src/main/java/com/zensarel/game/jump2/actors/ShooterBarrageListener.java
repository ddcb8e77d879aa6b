/*
 * Listener for the first throw of an aggressive shooter. It plays sound 12 when the animation
 * starts, then launches one pooled projectile at frame 5 or at animation end, both guarded by the
 * shooter's fired flag. It then replays the same animation with a ShooterBarrageFrameListener to
 * throw a second projectile. The frame-change path passes a throw speed of 500, while the end path
 * reads the watermelon speed from GameProgress.
 */
package com.zensarel.game.jump2.actors;

import com.zensarel.game.jump2.logic.GameProgress;
import com.zensarel.game.jump2.pool.SpritePool;
import com.zensarel.game.jump2.support.SoundManager;

import org.andengine.entity.sprite.AnimatedSprite;

class ShooterBarrageListener implements AnimatedSprite.IAnimationListener
{

	final ShooterSprite shooter;

	ShooterBarrageListener(ShooterSprite shooter)
	{
		this.shooter = shooter;
	}

	@Override
	public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount)
	{
		SoundManager.get().playSound(12);
	}

	@Override
	public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex)
	{
		// fired and barrageFired are separate flags, so the first and second throws of one barrage
		// each happen once.
		if (!shooter.fired && pNewFrameIndex >= 5)
		{
			shooter.fired = true;
			ThrownProjectile projectile = SpritePool.getInstance().obtainSprite();
			if (shooter.facing == 0)
			{
				projectile.launch(shooter.getX() + 54, shooter.getY() + 16, 500, -45,
						GameProgress.getInstance().getSpeed());
			}
			else
			{
				projectile.launch(shooter.getX() + shooter.getWidth() - 56 - projectile.getWidth(), shooter.getY() + 16,
						500, -135, GameProgress.getInstance().getSpeed());
			}
		}
	}

	@Override
	public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount)
	{

	}

	@Override
	public void onAnimationFinished(AnimatedSprite pAnimatedSprite)
	{
		if (!shooter.fired)
		{
			shooter.fired = true;
			ThrownProjectile projectile = SpritePool.getInstance().obtainSprite();
			// The throw speed is read from GameProgress only on this fallback path.
			float throwSpeed = GameProgress.getInstance().getWatermelonSpeed();
			if (shooter.facing == 0)
			{
				projectile.launch(shooter.getX() + 54, shooter.getY() + 16, throwSpeed, -45,
						GameProgress.getInstance().getSpeed());
			}
			else
			{
				projectile.launch(shooter.getX() + shooter.getWidth() - 56 - projectile.getWidth(), shooter.getY() + 16,
						throwSpeed, -135, GameProgress.getInstance().getSpeed());
			}
		}

		// Runs every time the first animation ends, even when the projectile already left at frame
		// 5. Loop count 0 plays the eight frames a single time.
		shooter.animate(ShooterSprite.durations, ShooterSprite.frameIndices, 0, new ShooterBarrageFrameListener(this));
	}
}
