/*
 * Delayed callback that SparkleBurst.burst creates once for each index from 0 to 5. When its delay
 * ends, it asks FloatingPointsManager for a burst at a random point. It plays sound 13 only for
 * even indices, so three of the six spawns are heard.
 */
package com.zensarel.game.jump2.actors;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.pool.FloatingPointsManager;
import com.zensarel.game.jump2.support.SoundManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class SparkleSpawnListener implements IEntityModifier.IEntityModifierListener
{
	final SparkleBurst burst;
	private final int index;

	SparkleSpawnListener(SparkleBurst owner, int index)
	{
		this.burst = owner;
		this.index = index;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
	{
		handleStarted(pModifier, pItem);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
	{
		handleFinished(pModifier, pItem);
	}

	public void handleStarted(IModifier<IEntity> modifier, IEntity item)
	{
	}

	public void handleFinished(IModifier<IEntity> modifier, IEntity item)
	{
		// x keeps a 60 px margin from both screen sides, while y uses a fixed band from 60 to 360
		// whatever the camera height.
		FloatingPointsManager.getInstance().spawnRandomBurst(MathUtils.random(60, JumpActivity.CAMERA_WIDTH - 60),
				MathUtils.random(60, 360));

		if (index % 2 == 0)
		{
			SoundManager.get().playSound(13);
		}

	}

}
