/*
 * Pools the laundry sprites. spawnLaundry takes one from a libGDX pool, gives it the texture for
 * the current level and resets its display state. recycleLaundry parks it at -500,-500, freezes it
 * and returns it to the pool. activeLaundry tracks what is out so recycleAll can clear everything
 * at once, and getInstance returns null until initialize has run.
 */
package com.zensarel.game.jump2.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump2.actors.DropSprite;
import com.zensarel.game.jump2.dialog.GameScene;
import com.zensarel.game.jump2.support.TextureRegionCache;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LaundryManager
{
	private static LaundryManager instance;
	private Pool<DropSprite> laundryPool;
	private Array<DropSprite> activeLaundry = new Array<DropSprite>(false, 10);

	public LaundryManager(IEntity parent, ITextureRegion region, VertexBufferObjectManager vbo)
	{
		laundryPool = new LaundryPool(this, region, vbo, parent);
	}

	public static LaundryManager getInstance()
	{
		return instance;
	}

	public static LaundryManager initialize(IEntity parent, ITextureRegion region,
			VertexBufferObjectManager vbo)
	{
		instance = new LaundryManager(parent, region, vbo);
		return instance;
	}

	public DropSprite spawnLaundry()
	{
		DropSprite laundry = laundryPool.obtain();
		
		// Levels pair as 0/LEVEL_4, 1/LEVEL_5, 2/LEVEL_6 and 3/LEVEL_7. Level 2 uses laundry3.png
		// and level 3 uses laundry2.png. An unmatched level keeps the previous region.
		switch (GameScene.level) {
		case 0: case GameScene.LEVEL_4:
			laundry.swapTextureRegion(TextureRegionCache.getCachedRegion("laundry0.png"));
			break;
		case 1: case GameScene.LEVEL_5:
			laundry.swapTextureRegion(TextureRegionCache.getCachedRegion("laundry1.png"));
			break;
		case 2:	case GameScene.LEVEL_6:
			laundry.swapTextureRegion(TextureRegionCache.getCachedRegion("laundry3.png"));
			break;
		case 3: case GameScene.LEVEL_7:
			laundry.swapTextureRegion(TextureRegionCache.getCachedRegion("laundry2.png"));
			break;
		}
		
		laundry.setVisible(true);
		laundry.clearEntityModifiers();
		// Alpha is restored because an earlier modifier may have left the sprite faded, and
		// updates are re-enabled after recycleLaundry switched them off.
		laundry.setAlpha(1.0f);
		laundry.setIgnoreUpdate(false);
		laundry.resetRecycled();
		activeLaundry.add(laundry);

		return laundry;
	}

	public void recycleLaundry(DropSprite laundry)
	{
		laundry.setPosition(-500.0f, -500.0f);

		laundry.setVisible(false);
		laundry.setVelocity(0, 0);
		// The pooled sprite skips per-frame updates until spawnLaundry turns them back on; it is
		// taken out of the active list before it is freed.
		laundry.setIgnoreUpdate(true);
		activeLaundry.removeValue(laundry, true);
		laundryPool.free(laundry);
	}

	public Array<DropSprite> getActiveLaundry()
	{
		return activeLaundry;
	}

	public void recycleAll()
	{
		for (int i = activeLaundry.size - 1; i >= 0; i--)
		{
			recycleLaundry(activeLaundry.get(i));
		}
	}
}
