package com.zensarel.game.jump2.actors;

import org.andengine.entity.sprite.AnimatedSprite;

/**
 * Only the finish hook acts. The start, frame and loop hooks are left empty.
 */
class AnimationEndListener implements AnimatedSprite.IAnimationListener
{

	final Hero owner;

	AnimationEndListener(Hero owner)
	{
		this.owner = owner;
	}

	@Override
	public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount)
	{
	}

	@Override
	public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex)
	{
	}

	@Override
	public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount)
	{
	}

	@Override
	public void onAnimationFinished(AnimatedSprite pAnimatedSprite)
	{
		// the fall is over: the round ends with the state he died in (STATE_FALL_LEFT or STATE_FALL_RIGHT, never 0)
		owner.fallListener.onFall(owner.state);
	}
}
