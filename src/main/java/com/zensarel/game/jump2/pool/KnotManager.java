/*
 * Hands out and takes back the knot sprites placed at the left or right edge, drawing them from
 * two libGDX pools, one per knot kind. spawnKnot picks a kind at random, gives it the texture for
 * the current GameScene.level, mirrors and places it, and lists it as active. recycleKnot stops
 * and hides a knot and returns it to the pool matching its kind. The pool classes write back into
 * allKnots, sharedVbo and zIndex, and getInstance returns null until initialize has run.
 */
package com.zensarel.game.jump2.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump2.actors.EdgeSprite;
import com.zensarel.game.jump2.dialog.GameScene;
import com.zensarel.game.jump2.support.TextureRegionCache;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.vbo.ISpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class KnotManager
{
	/**
	 * Kind codes stored in each knot at creation; recycleKnot reads them back to choose the pool a
	 * knot returns to.
	 */
	public static final int KIND_FIRST = 0;
	public static final int KIND_SECOND = 1;
	private static KnotManager instance;
	private Pool<EdgeSprite> firstPool, secondPool;
	private Array<EdgeSprite> activeKnots = new Array<EdgeSprite>(false, 5);
	/**
	 * Every knot either pool has ever built, appended by the pool classes and never emptied here,
	 * so setZIndex also reaches idle pooled knots.
	 */
	Array<EdgeSprite> allKnots = new Array<EdgeSprite>(false, 5);
	private IEntity parent;
	// vertex buffer of the first knot ever created
	ISpriteVertexBufferObject sharedVbo;
	int zIndex;

	/**
	 * Both pools start empty and build knots only on their first obtain() calls, deep-copying the
	 * cached knot_01.png and knot_02.png regions.
	 */
	private KnotManager(IEntity parent, VertexBufferObjectManager vbo)
	{
		this.parent = parent;

		ITextureRegion knotFirst = TextureRegionCache.getCachedRegion("knot_01.png");
		firstPool = new FirstKnotPool(this, knotFirst, vbo, parent);
		ITextureRegion knotSecond = TextureRegionCache.getCachedRegion("knot_02.png");
		secondPool = new SecondKnotPool(this, knotSecond, vbo, parent);
	}

	public static KnotManager getInstance()
	{
		return instance;
	}

	public static KnotManager initialize(IEntity parent, VertexBufferObjectManager vbo)
	{
		instance = new KnotManager(parent, vbo);
		return instance;
	}

	/**
	 * Applies the layer to every knot ever built, active or pooled, then re-sorts the parent once
	 * so the new order takes effect.
	 */
	public void setZIndex(int zIndex)
	{
		this.zIndex = zIndex;

		for (int i = 0, isize = allKnots.size; i < isize; i++)
		{
			allKnots.get(i).setZIndex(this.zIndex);
		}

		parent.sortChildren();
	}

	public EdgeSprite spawnKnot(boolean left)
	{
		EdgeSprite knot;
		
		// Kind is a coin flip, but mirroring depends on side: on the left the first kind is
		// unflipped and the second flipped, on the right the reverse. For example, a left spawn
		// with randomBoolean() false yields a flipped second-kind knot.
		if(left)
		{
			if (MathUtils.randomBoolean())
			{
				knot = firstPool.obtain();
				
				// Levels 0 to 3 and LEVEL_4 to LEVEL_7 share four texture sets in order, so 0 and
				// LEVEL_4 both use knot_01.png. A level matching no case leaves the knot with the
				// region it last had.
				switch (GameScene.level) {
				case 0:
					knot.swapTextureRegion(TextureRegionCache.getCachedRegion("knot_01.png"));
					break;
				case 1:
					knot.swapTextureRegion(TextureRegionCache.getCachedRegion("knot_11.png"));
					break;
				case 2:
					knot.swapTextureRegion(TextureRegionCache.getCachedRegion("knot_21.png"));
					break;
				case 3:
					knot.swapTextureRegion(TextureRegionCache.getCachedRegion("knot_31.png"));
					break;
				case GameScene.LEVEL_4:
					knot.swapTextureRegion(TextureRegionCache.getCachedRegion("knot_01.png"));
					break;
				case GameScene.LEVEL_5:
					knot.swapTextureRegion(TextureRegionCache.getCachedRegion("knot_11.png"));
					break;
				case GameScene.LEVEL_6:
					knot.swapTextureRegion(TextureRegionCache.getCachedRegion("knot_21.png"));
					break;
				case GameScene.LEVEL_7:
					knot.swapTextureRegion(TextureRegionCache.getCachedRegion("knot_31.png"));
					break;
				}
				knot.setFlippedHorizontal(false);
			}
			else
			{
				knot = secondPool.obtain();
				
				switch (GameScene.level) {
				case 0:
					knot.swapTextureRegion(TextureRegionCache.getCachedRegion("knot_02.png"));
					break;
				case 1:
					knot.swapTextureRegion(TextureRegionCache.getCachedRegion("knot_12.png"));
					break;
				case 2:
					knot.swapTextureRegion(TextureRegionCache.getCachedRegion("knot_22.png"));
					break;
				case 3:
					knot.swapTextureRegion(TextureRegionCache.getCachedRegion("knot_32.png"));
					break;
				case GameScene.LEVEL_4:
					knot.swapTextureRegion(TextureRegionCache.getCachedRegion("knot_02.png"));
					break;
				case GameScene.LEVEL_5:
					knot.swapTextureRegion(TextureRegionCache.getCachedRegion("knot_12.png"));
					break;
				case GameScene.LEVEL_6:
					knot.swapTextureRegion(TextureRegionCache.getCachedRegion("knot_22.png"));
					break;
				case GameScene.LEVEL_7:
					knot.swapTextureRegion(TextureRegionCache.getCachedRegion("knot_32.png"));
					break;
				}
				knot.setFlippedHorizontal(true);
			}
			knot.placeAtLeft();
		}
		else
		{
			if (MathUtils.randomBoolean())
			{
				knot = secondPool.obtain();
				
				switch (GameScene.level) {
				case 0:
					knot.swapTextureRegion(TextureRegionCache.getCachedRegion("knot_02.png"));
					break;
				case 1:
					knot.swapTextureRegion(TextureRegionCache.getCachedRegion("knot_12.png"));
					break;
				case 2:
					knot.swapTextureRegion(TextureRegionCache.getCachedRegion("knot_22.png"));
					break;
				case 3:
					knot.swapTextureRegion(TextureRegionCache.getCachedRegion("knot_32.png"));
					break;
				case GameScene.LEVEL_4:
					knot.swapTextureRegion(TextureRegionCache.getCachedRegion("knot_02.png"));
					break;
				case GameScene.LEVEL_5:
					knot.swapTextureRegion(TextureRegionCache.getCachedRegion("knot_12.png"));
					break;
				case GameScene.LEVEL_6:
					knot.swapTextureRegion(TextureRegionCache.getCachedRegion("knot_22.png"));
					break;
				case GameScene.LEVEL_7:
					knot.swapTextureRegion(TextureRegionCache.getCachedRegion("knot_32.png"));
					break;
				}
				knot.setFlippedHorizontal(false);
			}
			else
			{
				knot = firstPool.obtain();
				
				switch (GameScene.level) {
				case 0:
					knot.swapTextureRegion(TextureRegionCache.getCachedRegion("knot_01.png"));
					break;
				case 1:
					knot.swapTextureRegion(TextureRegionCache.getCachedRegion("knot_11.png"));
					break;
				case 2:
					knot.swapTextureRegion(TextureRegionCache.getCachedRegion("knot_21.png"));
					break;
				case 3:
					knot.swapTextureRegion(TextureRegionCache.getCachedRegion("knot_31.png"));
					break;
				case GameScene.LEVEL_4:
					knot.swapTextureRegion(TextureRegionCache.getCachedRegion("knot_01.png"));
					break;
				case GameScene.LEVEL_5:
					knot.swapTextureRegion(TextureRegionCache.getCachedRegion("knot_11.png"));
					break;
				case GameScene.LEVEL_6:
					knot.swapTextureRegion(TextureRegionCache.getCachedRegion("knot_21.png"));
					break;
				case GameScene.LEVEL_7:
					knot.swapTextureRegion(TextureRegionCache.getCachedRegion("knot_31.png"));
					break;
				}
				knot.setFlippedHorizontal(true);
			}
			knot.placeAtRight();
		}
		
		// A reused knot can still carry modifiers and state from its previous turn; both are
		// cleared after placement and before it joins the active list.
		knot.clearEntityModifiers();
		knot.resetState();
		activeKnots.add(knot);
		
		return knot;
	}

	/**
	 * Zeroes velocity and hides the knot before pooling it; its position is left as it was.
	 */
	public void recycleKnot(EdgeSprite knot)
	{
		knot.setVelocity(0, 0);
		knot.setVisible(false);

		// A kind other than the two codes goes back to no pool, but it is still dropped from the
		// active list below.
		switch (knot.getKind())
		{
		case KIND_FIRST:
			firstPool.free(knot);
			break;
		case KIND_SECOND:
			secondPool.free(knot);
			break;

		default:
			break;
		}

		activeKnots.removeValue(knot, true);
	}

	/**
	 * Returns the live list, not a copy, so recycling while iterating over it changes its size and
	 * order.
	 */
	public Array<EdgeSprite> getActiveKnots()
	{
		return activeKnots;
	}

	public void recycleAll()
	{
		// Walks backwards so each removal takes the current last entry. With three active knots,
		// indexes 2, 1 and 0 are recycled in turn, and the unordered array's swap-on-remove never
		// moves an unvisited knot.
		for (int i = activeKnots.size - 1; i >= 0; i--)
		{
			recycleKnot(activeKnots.get(i));
		}
	}
}
