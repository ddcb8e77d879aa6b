/*
 * Hands out and takes back pooled hazard sprites of six kinds, and tracks which ones are in play.
 * initialize builds one pool per kind, all attaching sprites to the same parent, and stores the
 * single shared instance, which getInstance returns and which is null until initialize runs.
 * obtain picks a pool by kind, dresses the level-dependent kinds for GameScene.level, resets the
 * sprite and lists it as active; recycle hides and stops it, frees it to its pool and unlists it.
 */
package com.zensarel.game.jump2.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump2.actors.BaseHazardSprite;
import com.zensarel.game.jump2.actors.Bird;
import com.zensarel.game.jump2.actors.FoxSprite;
import com.zensarel.game.jump2.actors.RepeatingHazardSprite;
import com.zensarel.game.jump2.actors.ShooterSprite;
import com.zensarel.game.jump2.actors.StaticHazardSprite;
import com.zensarel.game.jump2.actors.TurtleSprite;
import com.zensarel.game.jump2.dialog.GameScene;
import com.zensarel.game.jump2.support.TextureRegionCache;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class EnemyManager {
	private static EnemyManager instance;
	private Pool<Bird> birdPool;
	private Pool<FoxSprite> foxPool;
	private Pool<ShooterSprite> shooterPool;
	private Pool<TurtleSprite> turtlePool;
	private Pool<StaticHazardSprite> staticPool;
	private Pool<RepeatingHazardSprite> repeatingPool;
	/**
	 * Unordered libGDX Array with starting capacity 10: a removal moves the last element into the
	 * gap, so order isn't kept.
	 */
	private Array<BaseHazardSprite> activeHazards = new Array<>(false, 10);

	private EnemyManager(IEntity parent, ITiledTextureRegion birdRegion, ITiledTextureRegion foxRegion,
			ITiledTextureRegion shooterRegion, ITiledTextureRegion turtleRegion,
			ITiledTextureRegion staticRegion, ITiledTextureRegion repeatingRegion,
			VertexBufferObjectManager manager) {
		this.birdPool = new BirdPool(this, birdRegion, manager, parent);

		this.foxPool = new FoxPool(this, foxRegion, manager, parent);

		this.shooterPool = new ShooterPool(this, shooterRegion, manager, parent);

		this.turtlePool = new TurtlePool(this, turtleRegion, manager, parent);

		this.staticPool = new StaticPool(this, staticRegion, manager, parent);

		this.repeatingPool = new RepeatingPool(this, repeatingRegion, manager, parent);
	}

	public static EnemyManager getInstance() {
		return instance;
	}

	/**
	 * Each call builds fresh pools and replaces the shared instance; hazards obtained from an
	 * earlier instance are not carried over to the new active list.
	 */
	public static EnemyManager initialize(IEntity parent, ITiledTextureRegion birdRegion, ITiledTextureRegion foxRegion,
			ITiledTextureRegion shooterRegion, ITiledTextureRegion turtleRegion,
			ITiledTextureRegion staticRegion, ITiledTextureRegion repeatingRegion,
			VertexBufferObjectManager manager) {
		instance = new EnemyManager(parent, birdRegion, foxRegion, shooterRegion, turtleRegion,
				staticRegion, repeatingRegion, manager);
		return instance;
	}

	/**
	 * Returns the live list, not a copy; calling recycle while iterating it changes its size and
	 * order.
	 */
	public Array<BaseHazardSprite> getActiveEntities() {
		return this.activeHazards;
	}

	/**
	 * kind 0 to 5 selects bird, fox, shooter, turtle, static or repeating; any other value gives a
	 * bird. Whatever the kind, the sprite is reset and registered as active.
	 */
	public BaseHazardSprite obtain(int kind) {
		BaseHazardSprite hazard = null;
		switch (kind) {
		case 0:
			hazard = this.birdPool.obtain();
			break;
		case 1:
			hazard = this.foxPool.obtain();
			break;
		case 2:
			hazard = this.shooterPool.obtain();
			break;
		case 3:
			hazard = this.turtlePool.obtain();
			break;
		case 4:
			StaticHazardSprite staticHazard = this.staticPool.obtain();
			// Starts as the level-0 image, so a level matching no case keeps this texture and
			// whatever box the sprite already had.
			ITextureRegion region = TextureRegionCache.getCachedRegion("bacony.png");
			// the texture and hit box depend on the current level
			switch (GameScene.level) {
			case 0:
			case GameScene.LEVEL_4:
				region = TextureRegionCache.getCachedRegion("bacony.png");
				// Box 95 wide and 20 tall, from y 15 to 35; the other levels keep the same size
				// and only move it down, to a top of 30, 35 or 25.
				staticHazard.setVertices(new float[] { 0.0F, 15.0F, 95.0F, 15.0F, 95.0F, 35.0F, 0.0F, 35.0F });

				break;
			case 1:
			case GameScene.LEVEL_5:
				region = TextureRegionCache.getCachedRegion("bacony1.png");
				staticHazard.setVertices(new float[] { 0.0F, 30.0F, 95.0F, 30.0F, 95.0F, 50.0F, 0.0F, 50.0F });

				break;
			case 2:
			case GameScene.LEVEL_6:
				region = TextureRegionCache.getCachedRegion("bacony2.png");
				staticHazard.setVertices(new float[] { 0.0F, 35.0F, 95.0F, 35.0F, 95.0F, 55.0F, 0.0F, 55.0F });
				break;
			case 3:
			case GameScene.LEVEL_7:
				region = TextureRegionCache.getCachedRegion("bacony3.png");
				staticHazard.setVertices(new float[] { 0.0F, 25.0F, 95.0F, 25.0F, 95.0F, 45.0F, 0.0F, 45.0F });
			}

			// Wraps the single image as a two-tile region with the same picture in both tiles.
			staticHazard.swapTiledTextureRegion(new TiledTextureRegion(region.getTexture(),
					new ITextureRegion[] { region, region }));

			hazard = staticHazard;
			break;
		case 5:
			RepeatingHazardSprite repeatingHazard = this.repeatingPool.obtain();
			TiledTextureRegion tiledRegion = null;
			switch (GameScene.level) {
			case 0:
			case GameScene.LEVEL_4:
				ITextureRegion[] snakeFrames = { TextureRegionCache.getCachedRegion("snake_1.png"),
						TextureRegionCache.getCachedRegion("snake_2.png"), TextureRegionCache.getCachedRegion("snake_3.png") };

				tiledRegion = TextureRegionCache.createTiledRegion("snake.png", snakeFrames);

				repeatingHazard.setVertices(new float[] { 0.0F, 15.0F, 145.0F, 15.0F, 145.0F, 35.0F, 0.0F, 35.0F });

				break;
			case 1:
			case GameScene.LEVEL_5:
				// Frames run 0 to 4 and back down through 3, 2 and 1, so the looping animation
				// swings back and forth instead of jumping from 4 to 0.
				ITextureRegion[] luoi0Frames = { TextureRegionCache.getCachedRegion("luoi_0.png"),
						TextureRegionCache.getCachedRegion("luoi_1.png"), TextureRegionCache.getCachedRegion("luoi_2.png"),
						TextureRegionCache.getCachedRegion("luoi_3.png"), TextureRegionCache.getCachedRegion("luoi_4.png"),
						TextureRegionCache.getCachedRegion("luoi_3.png"), TextureRegionCache.getCachedRegion("luoi_2.png"),
						TextureRegionCache.getCachedRegion("luoi_1.png") };

				tiledRegion = TextureRegionCache.createTiledRegion("luoi0.png", luoi0Frames);

				repeatingHazard.setVertices(new float[] { 0.0F, 25.0F, 145.0F, 25.0F, 145.0F, 45.0F, 0.0F, 45.0F });

				break;
			case 2:
			case GameScene.LEVEL_6:
				ITextureRegion[] luoi1Frames = { TextureRegionCache.getCachedRegion("luoi_10.png"),
						TextureRegionCache.getCachedRegion("luoi_11.png"), TextureRegionCache.getCachedRegion("luoi_12.png"),
						TextureRegionCache.getCachedRegion("luoi_13.png"), TextureRegionCache.getCachedRegion("luoi_14.png"),
						TextureRegionCache.getCachedRegion("luoi_13.png"), TextureRegionCache.getCachedRegion("luoi_12.png"),
						TextureRegionCache.getCachedRegion("luoi_11.png") };

				tiledRegion = TextureRegionCache.createTiledRegion("luoi1.png", luoi1Frames);

				repeatingHazard.setVertices(new float[] { 0.0F, 25.0F, 145.0F, 25.0F, 145.0F, 45.0F, 0.0F, 45.0F });

				break;
			case 3:
			case GameScene.LEVEL_7:
				ITextureRegion[] tackeFrames = { TextureRegionCache.getCachedRegion("tacke_0.png"),
						TextureRegionCache.getCachedRegion("tacke_1.png"), TextureRegionCache.getCachedRegion("tacke_2.png"),
						TextureRegionCache.getCachedRegion("tacke_3.png"), TextureRegionCache.getCachedRegion("tacke_0.png") };

				tiledRegion = TextureRegionCache.createTiledRegion("tacke.png", tackeFrames);

				repeatingHazard.setVertices(new float[] { 0.0F, 20.0F, 145.0F, 20.0F, 145.0F, 40.0F, 0.0F, 40.0F });
			}

			repeatingHazard.swapTiledTextureRegion(tiledRegion);
			// 150 ms per frame, looping: the eight-frame sets cycle in 1200 ms, the five tacke
			// frames in 750 ms and the three snake frames in 450 ms.
			repeatingHazard.animate(150L, true);

			hazard = repeatingHazard;
			break;
		default:
			hazard = this.birdPool.obtain();
		}

		// Pooled sprites keep state from their last use: recycle left them hidden, and modifiers
		// may still be attached, so visibility, modifiers and alpha are reset before reuse.
		hazard.setVisible(true);
		hazard.clearEntityModifiers();
		hazard.setAlpha(1.0F);

		hazard.deactivate();

		this.activeHazards.add(hazard);
		return hazard;
	}

	/**
	 * The sprite stays attached to the parent; it is only hidden and stopped until the next
	 * obtain. A kind outside 0 to 5 goes back to no pool but is still removed from the active
	 * list, matched by identity.
	 */
	public void recycle(BaseHazardSprite hazard) {
		hazard.setVisible(false);
		hazard.setVelocity(0.0F, 0.0F);
		switch (hazard.getKind()) {
		case 0:
			this.birdPool.free((Bird) hazard);
			break;
		case 1:
			this.foxPool.free((FoxSprite) hazard);
			break;
		case 2:
			this.shooterPool.free((ShooterSprite) hazard);
			break;
		case 3:
			this.turtlePool.free((TurtleSprite) hazard);
			break;
		case 4:
			this.staticPool.free((StaticHazardSprite) hazard);
			break;
		case 5:
			this.repeatingPool.free((RepeatingHazardSprite) hazard);
		}

		this.activeHazards.removeValue(hazard, true);
	}

	public void recycleAll() {
		// Walks from the end because each recycle removes the element at i, which is then the last
		// one; a forward walk would skip items that a removal moves into freed slots.
		for (int i = this.activeHazards.size - 1; i >= 0; i--)
			recycle(this.activeHazards.get(i));
	}
}
