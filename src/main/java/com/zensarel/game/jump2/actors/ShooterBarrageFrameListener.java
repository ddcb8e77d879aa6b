/*
 * Animation listener for the second throw of a shooter barrage, installed by
 * ShooterBarrageListener when the first throw animation ends. It launches one pooled projectile
 * the first time the frame index reaches 5, or at animation end if that never happened. The
 * shooter's barrageFired flag limits each barrage to one second projectile. Facing 0 launches at
 * -45 from near the left side; otherwise it launches at -135 from the mirrored point near the
 * right side.
 */
package com.zensarel.game.jump2.actors;

import com.zensarel.game.jump2.logic.GameProgress;
import com.zensarel.game.jump2.pool.SpritePool;

import org.andengine.entity.sprite.AnimatedSprite;

class ShooterBarrageFrameListener implements AnimatedSprite.IAnimationListener
{

	final ShooterBarrageListener barrage;

	ShooterBarrageFrameListener(ShooterBarrageListener barrage)
	{
		this.barrage = barrage;
	}

	@Override
	public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount)
	{
	}

	@Override
	public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex)
	{
		// Using >= rather than == still fires if frame 5 itself is never reported as a frame
		// change.
		if (!barrage.shooter.barrageFired && pNewFrameIndex >= 5)
		{
			barrage.shooter.barrageFired = true;
			ThrownProjectile projectile = SpritePool.getInstance().obtainSprite();
			if (barrage.shooter.facing == 0)
			{
				projectile.launch(barrage.shooter.getX() + 54, barrage.shooter.getY() + 16, 500, -45,
						GameProgress.getInstance().getSpeed());
			}
			else
			{
				// Example: a shooter at x 400 with width 80 and a projectile of width 20 launches
				// from x 404, which is 56 px in from the right edge minus the projectile width.
				projectile.launch(barrage.shooter.getX() + barrage.shooter.getWidth() - 56 - projectile.getWidth(),
						barrage.shooter.getY() + 16, 500, -135, GameProgress.getInstance().getSpeed());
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
		// Fallback for an animation that ends before frame 5 is reported. barrageFired stops this
		// from doubling a shot already thrown above.
		if (!barrage.shooter.barrageFired)
		{
			barrage.shooter.barrageFired = true;
			ThrownProjectile projectile = SpritePool.getInstance().obtainSprite();
			if (barrage.shooter.facing == 0)
			{
				projectile.launch(barrage.shooter.getX() + 54, barrage.shooter.getY() + 16, 500, -45,
						GameProgress.getInstance().getSpeed());
			}
			else
			{
				projectile.launch(barrage.shooter.getX() + barrage.shooter.getWidth() - 56 - projectile.getWidth(),
						barrage.shooter.getY() + 16, 500, -135, GameProgress.getInstance().getSpeed());
			}
		}
	}
}
