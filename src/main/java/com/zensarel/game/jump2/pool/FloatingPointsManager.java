/*
 * Spawns short bursts of pooled point sprites that fly out from a spot, shrink, fade and spin,
 * then returns them to their pools. Each sprite family has its own libGDX pools, one per texture,
 * and a count array that caps how many sprites each pool has out at once. A spawn obtains a
 * sprite, shows it, records it in activeEntities and drives it with a velocity and a parallel
 * group of modifiers. Release undoes each of these steps and uses the kind stamped on the sprite
 * at creation to find its pool. One shared instance is set by create and read by getInstance.
 */
package com.zensarel.game.jump2.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump2.sprites.PhysicsSprite;
import com.zensarel.game.jump2.support.TextureRegionCache;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class FloatingPointsManager {
	// ===========================================================
	// Constants
	// ===========================================================
	public static final int birdSpeed = 200;
	public static final int foxSpeed = 180;
	public static final int bulletSpeed = 250;
	public static final int monkeySpeed = 60;
	public static final int wallSpeed = 80;

	/**
	 * Angle limits in degrees. spawnFloating uses birdAngleRange as its upper launch angle below
	 * level 2 and spawnAngleRange from level 2 up.
	 */
	public static final int spawnAngleRange = 20;
	public static final int birdAngleRange = 15;
	public static final int foxAngleRange = 15;
	public static final int eggAngleRange = 15;

	public static final int burstRadius = 10;

	/**
	 * Kind tags that the pool classes stamp on their sprites with setKind. release compares a tag
	 * against these to choose the pool, and spawnFloating subtracts a family's first tag to turn a
	 * tag into an array index.
	 */
	private final static int KIND_FOX1 = 3;
	private final static int KIND_FOX2 = 4;
	private final static int KIND_BULLET1 = 5;
	private final static int KIND_BULLET2 = 6;
	private final static int KIND_EGG1 = 7;
	private final static int KIND_EGG2 = 8;
	private final static int KIND_MONKEY1 = 9;
	private final static int KIND_MONKEY2 = 10;
	private final static int KIND_TORTOISE1 = 11;
	private final static int KIND_TORTOISE2 = 12;
	private final static int KIND_WALL1 = 13;
	private final static int KIND_WALL2 = 14;

	private final static int KIND_SHIELD = 15;

	// ===========================================================
	// Fields
	// ===========================================================
	private static FloatingPointsManager instance;

	/**
	 * Sprites currently obtained from each pool, indexed like the matching pool array. Spawns
	 * increment them and release decrements them, and the bursts stop drawing from a pool once its
	 * count reaches 100.
	 */
	private int[] birdCounts;
	private int[] foxCounts;
	private int[] bulletCounts;
	private int[] eggCounts;
	private int[] monkeyCounts;
	private int[] tortoiseCounts;
	private int[] wallCounts;

	IEntity layer;
	/**
	 * Every sprite currently out of a pool. The array is unordered with capacity 10, so a removal
	 * moves the last element into the gap.
	 */
	private Array<PhysicsSprite> activeEntities;
	private Pool<PhysicsSprite>[] birdPools;
	private Pool<PhysicsSprite>[] foxPools;
	private Pool<PhysicsSprite>[] bulletPools;
	private Pool<PhysicsSprite>[] eggPools;
	private Pool<PhysicsSprite>[] monkeyPools;
	private Pool<PhysicsSprite>[] tortoisePools;
	private Pool<PhysicsSprite>[] wallPools;
	
	private Pool<PhysicsSprite> shieldPool;

	/**
	 * Plays the same role as the count arrays, for the single shield pool.
	 */
	private int shieldCount; 
	
	// kind values of the three bird pools
	private final int birdSlotA = 0;
	private final int birdSlotB = 1;
	private final int birdSlotC = 16;
	// ===========================================================
	// Constructors
	// ===========================================================
	public FloatingPointsManager(IEntity layer, VertexBufferObjectManager vbom) {
		// Pools start empty and build a sprite only when obtain finds no freed one. So the
		// constructor loads one cached texture region per pool and creates no sprites.
		this.layer = layer;
		birdCounts = new int[3];
		bulletCounts = new int[2];
		eggCounts = new int[2];
		foxCounts = new int[2];
		monkeyCounts = new int[2];
		tortoiseCounts = new int[2];
		wallCounts = new int[2];

		activeEntities = new Array<PhysicsSprite>(false, 10);

		// spawnFloating uses index 2 for type 0. The bird bursts draw only from indices 0 and 1.
		birdPools = new Pool[3];
		ITextureRegion region = TextureRegionCache.getCachedRegion("pts_bird3.png");
		birdPools[0] = new BirdPointPool(this, region, vbom, layer);

		region = TextureRegionCache.getCachedRegion("pts_bird4.png");
		birdPools[1] = new BirdTwoPointPool(this, region, vbom, layer);

		region = TextureRegionCache.getCachedRegion("pts_bird1.png");
		birdPools[2] = new BirdThreePointPool(this, region, vbom, layer);

		foxPools = new Pool[2];
		region = TextureRegionCache.getCachedRegion("pts_fox1.png");
		foxPools[0] = new FoxOnePointPool(this, region, vbom, layer);
		region = TextureRegionCache.getCachedRegion("pts_fox2.png");
		foxPools[1] = new FoxTwoPointPool(this, region, vbom, layer);

		bulletPools = new Pool[2];
		region = TextureRegionCache.getCachedRegion("pts_bullet1.png");
		bulletPools[0] = new BulletOnePointPool(this, region, vbom, layer);
		region = TextureRegionCache.getCachedRegion("pts_bullet2.png");
		bulletPools[1] = new BulletTwoPointPool(this, region, vbom, layer);

		eggPools = new Pool[2];
		region = TextureRegionCache.getCachedRegion("pts_egg1.png");
		eggPools[0] = new EggOnePointPool(this, region, vbom, layer);
		region = TextureRegionCache.getCachedRegion("pts_egg2.png");
		eggPools[1] = new EggTwoPointPool(this, region, vbom, layer);

		monkeyPools = new Pool[2];
		region = TextureRegionCache.getCachedRegion("pts_monkey1.png");
		monkeyPools[0] = new MonkeyOnePointPool(this, region, vbom, layer);

		region = TextureRegionCache.getCachedRegion("pts_monkey2.png");
		monkeyPools[1] = new MonkeyTwoPointPool(this, region, vbom, layer);

		tortoisePools = new Pool[2];
		region = TextureRegionCache.getCachedRegion("pts_tortoise1.png");
		tortoisePools[0] = new TortoiseOnePointPool(this, region, vbom, layer);
		
		region = TextureRegionCache.getCachedRegion("pts_tortoise2.png");
		tortoisePools[1] = new TortoiseTwoPointPool(this, region, vbom, layer);

		wallPools = new Pool[2];
		region = TextureRegionCache.getCachedRegion("pts_wall1.png");
		wallPools[0] = new WallOnePointPool(this, region, vbom, layer);
		
		region = TextureRegionCache.getCachedRegion("pts_wall2.png");
		wallPools[1] = new WallTwoPointPool(this, region, vbom, layer);

		region = TextureRegionCache.getCachedRegion("pts_shield.png");
		shieldPool = new ShieldPointPool(this, region, vbom, layer);
		
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void release(PhysicsSprite other, int type) {
		// Parking the sprite at (-500, -500), hiding it and restoring full alpha undo what a spawn
		// and its fade left behind. removeValue with identity true matches by reference.
		other.setPosition(-500, -500);
		other.setVisible(false);
		other.setAlpha(1);
		activeEntities.removeValue(other, true);

		// The tag picks both the pool and the count to decrement. A tag that matches no branch is
		// still hidden and dropped from activeEntities, but it goes to no pool and changes no
		// count.
		if (type == birdSlotA) {
			birdPools[0].free(other);
			birdCounts[0]--;
		} else if (type == birdSlotB) {
			birdPools[1].free(other);
			birdCounts[1]--;
		} else if (type == birdSlotC) {
			birdPools[2].free(other);
			birdCounts[2]--;
		} else if (type == KIND_FOX1) {
			foxPools[0].free(other);
			foxCounts[0]--;
		} else if (type == KIND_FOX2) {
			foxPools[1].free(other);
			foxCounts[1]--;
		} else if (type == KIND_BULLET1) {
			bulletPools[0].free(other);
			bulletCounts[0]--;
		} else if (type == KIND_BULLET2) {
			bulletPools[1].free(other);
			bulletCounts[1]--;
		} else if (type == KIND_EGG1) {
			eggPools[0].free(other);
			eggCounts[0]--;
		} else if (type == KIND_EGG2) {
			eggPools[1].free(other);
			eggCounts[1]--;
		} else if (type == KIND_MONKEY1) {
			monkeyPools[0].free(other);
			monkeyCounts[0]--;
		} else if (type == KIND_MONKEY2) {
			monkeyPools[1].free(other);
			monkeyCounts[1]--;
		} else if (type == KIND_TORTOISE1) {
			tortoisePools[0].free(other);
			tortoiseCounts[0]--;
		} else if (type == KIND_TORTOISE2) {
			tortoisePools[1].free(other);
			tortoiseCounts[1]--;
		} else if (type == KIND_WALL1) {
			wallPools[0].free(other);
			wallCounts[0]--;
		} else if (type == KIND_WALL2) {
			wallPools[1].free(other);
			wallCounts[1]--;
		} else if (type == KIND_SHIELD) {
			shieldPool.free(other);
			shieldCount--;
		}
	}

	/**
	 * Returns null until create has run. Each call to create replaces the shared instance with a
	 * new manager that has new, empty pools.
	 */
	public static FloatingPointsManager getInstance() {
		return instance;
	}

	public static FloatingPointsManager create(IEntity layer, VertexBufferObjectManager vbom) {
		instance = new FloatingPointsManager(layer, vbom);
		return instance;
	}

	/**
	 * Maps type codes to families for a 15-attempt burst: 0 birds, 1 foxes, 2 and 7 monkeys, 3
	 * tortoises, 4 eggs, 6 bullets. Every other code, 5 included, falls through to walls.
	 */
	public void spawnOfType(float x, float y, int type) {
		if (type == 0) {
			spawnBirds(x, y, false);
		} else if (type == 1) {
			spawnFoxes(x, y, false);
		} else if (type == 6) {
			spawnBullets(x, y, false);
		} else if (type == 4) {
			spawnEggs(x, y, false);
		} else if (type == 2) {
			spawnMonkeys(x, y, false);
		} else if (type == 3) {
			spawnTortoises(x, y, false);
		} else if (type == 7) {
			spawnMonkeys(x, y, false);
		} else {
			spawnWalls(x, y, false);
		}
	}
	
	public void spawnShield(float x, float y) {
		spawnShieldBurst(x, y);
	}

	/**
	 * Uses the same mapping as spawnOfType, but each burst makes 40 attempts instead of 15.
	 */
	public void spawnOfTypeBurst(float x, float y, int type) {
		if (type == 0) {
			spawnBirds(x, y, true);
		} else if (type == 1) {
			spawnFoxes(x, y, true);
		} else if (type == 6) {
			spawnBullets(x, y, true);
		} else if (type == 4) {
			spawnEggs(x, y, true);
		} else if (type == 2) {
			spawnMonkeys(x, y, true);
		} else if (type == 3) {
			spawnTortoises(x, y, true);
		} else if (type == 7) {
			spawnMonkeys(x, y, true);
		} else {
			spawnWalls(x, y, true);
		}
	}

	/**
	 * Makes burstAmount attempts. Each attempt picks pool 0 or 1 (random(int, int) includes both
	 * ends) and is skipped when that pool already has 100 out, so a burst can yield fewer sprites
	 * than burstAmount.
	 */
	private void spawnBirds(float x, float y, Boolean bigger) {
		int burstAmount = bigger ? 40 : 15;
		for (int i = 0; i < burstAmount; i++) {
			int r = MathUtils.random(0, 1);
			if (birdCounts[r] < 100) {
				birdCounts[r]++;
				PhysicsSprite entity = birdPools[r].obtain();
				// Showing the sprite undoes release, and the sprite was already attached to the
				// layer when it was created. Clearing the modifiers drops any left from an earlier
				// run, because release does not remove them.
				entity.setVisible(true);
				entity.clearEntityModifiers();
				activeEntities.add(entity);

				// Each step turns 24 degrees plus 12 to 24 more, so i = 3 gives 84 to 96 degrees.
				// Fifteen sprites span about one turn and forty about two and two-thirds, so later
				// sprites reuse earlier directions.
				float angle = i * 24 + MathUtils.random(12, 24);
				float radius = MathUtils.random(5, 45);
				float rot = MathUtils.random(0, 360);

				// Angles are measured from the y axis, with sine for x and cosine for y, and
				// position and velocity share that direction. At 90 degrees and radius 20, the
				// sprite starts at (x + 20, y) moving at (200, 0).
				entity.setPosition(MathUtils.sinDeg(angle) * radius + x, MathUtils.cosDeg(angle) * radius + y);
				entity.setRotation(rot);
				entity.setVelocity(birdSpeed * MathUtils.sinDeg(angle), birdSpeed * MathUtils.cosDeg(angle));

				// All three parallel parts last scale seconds, because the fade's delay and length
				// add up to 0.6 plus 0.4 times scale. For scale 0.5, the sprite shrinks from 1 to
				// 0.3 over 0.5 s, stays opaque for 0.3 s, fades out over 0.2 s and turns 40
				// degrees.
				float scale = MathUtils.random(0.4f, 0.7f);
				entity.registerEntityModifier(new ParallelEntityModifier(new BirdEffectListener(this, entity),
						new ScaleModifier(scale, 1f, 0.3f),
						new SequenceEntityModifier(new DelayModifier(scale * 0.6f), new AlphaModifier(0.4f * scale, 1, 0)),
						new RotationModifier(scale, rot, rot + 40f)));
			}
		}
	}

	/**
	 * Runs the same burst as spawnBirds over the two fox pools, launched at foxSpeed with a
	 * FoxEffectListener on the modifier.
	 */
	private void spawnFoxes(float x, float y, Boolean bigger) {
		int burstAmount = bigger ? 40 : 15;
		for (int i = 0; i < burstAmount; i++) {
			int r = MathUtils.random(0, 1);
			if (foxCounts[r] < 100) {
				foxCounts[r]++;
				PhysicsSprite entity = foxPools[r].obtain();
				entity.setVisible(true);
				entity.clearEntityModifiers();
				activeEntities.add(entity);

				float angle = i * 24 + MathUtils.random(12, 24);
				float radius = MathUtils.random(5, 45);
				float rot = MathUtils.random(0, 360);

				entity.setPosition(MathUtils.sinDeg(angle) * radius + x, MathUtils.cosDeg(angle) * radius + y);
				entity.setRotation(rot);
				entity.setVelocity(foxSpeed * MathUtils.sinDeg(angle), foxSpeed * MathUtils.cosDeg(angle));

				float scale = MathUtils.random(0.4f, 0.7f);
				entity.registerEntityModifier(new ParallelEntityModifier(new FoxEffectListener(this, entity),
						new ScaleModifier(scale, 1f, 0.3f),
						new SequenceEntityModifier(new DelayModifier(scale * 0.6f), new AlphaModifier(0.4f * scale, 1, 0)),
						new RotationModifier(scale, rot, rot + 40f)));
			}
		}
	}

	/**
	 * Runs the same burst over the two bullet pools at bulletSpeed.
	 */
	private void spawnBullets(float x, float y, Boolean bigger) {
		int burstAmount = bigger ? 40 : 15;
		for (int i = 0; i < burstAmount; i++) {
			int r = MathUtils.random(0, 1);
			if (bulletCounts[r] < 100) {
				bulletCounts[r]++;
				PhysicsSprite entity = bulletPools[r].obtain();
				entity.setVisible(true);
				entity.clearEntityModifiers();
				activeEntities.add(entity);

				float angle = i * 24 + MathUtils.random(12, 24);
				float radius = MathUtils.random(5, 45);
				float rot = MathUtils.random(0, 360);

				entity.setPosition(MathUtils.sinDeg(angle) * radius + x, MathUtils.cosDeg(angle) * radius + y);
				entity.setRotation(rot);
				entity.setVelocity(bulletSpeed * MathUtils.sinDeg(angle), bulletSpeed * MathUtils.cosDeg(angle));

				float scale = MathUtils.random(0.4f, 0.7f);
				entity.registerEntityModifier(new ParallelEntityModifier(new BulletEffectListener(this, entity),
						new ScaleModifier(scale, 1f, 0.3f),
						new SequenceEntityModifier(new DelayModifier(scale * 0.6f), new AlphaModifier(0.4f * scale, 1, 0)),
						new RotationModifier(scale, rot, rot + 40f)));
			}
		}
	}

	/**
	 * Runs the same burst over the egg pools, also at bulletSpeed.
	 */
	private void spawnEggs(float x, float y, Boolean bigger) {
		int burstAmount = bigger ? 40 : 15;
		for (int i = 0; i < burstAmount; i++) {
			int r = MathUtils.random(0, 1);
			if (eggCounts[r] < 100) {
				eggCounts[r]++;
				PhysicsSprite entity = eggPools[r].obtain();
				entity.setVisible(true);
				entity.clearEntityModifiers();
				activeEntities.add(entity);

				float angle = i * 24 + MathUtils.random(12, 24);
				float radius = MathUtils.random(5, 45);
				float rot = MathUtils.random(0, 360);

				entity.setPosition(MathUtils.sinDeg(angle) * radius + x, MathUtils.cosDeg(angle) * radius + y);
				entity.setRotation(rot);
				entity.setVelocity(bulletSpeed * MathUtils.sinDeg(angle), bulletSpeed * MathUtils.cosDeg(angle));

				float scale = MathUtils.random(0.4f, 0.7f);
				entity.registerEntityModifier(new ParallelEntityModifier(new EggEffectListener(this, entity),
						new ScaleModifier(scale, 1f, 0.3f),
						new SequenceEntityModifier(new DelayModifier(scale * 0.6f), new AlphaModifier(0.4f * scale, 1, 0)),
						new RotationModifier(scale, rot, rot + 40f)));
			}
		}
	}

	/**
	 * Runs the same burst over the monkey pools at bulletSpeed. spawnOfType sends both type 2 and
	 * type 7 here.
	 */
	private void spawnMonkeys(float x, float y, Boolean bigger) {
		int burstAmount = bigger ? 40 : 15;
		for (int i = 0; i < burstAmount; i++) {
			int r = MathUtils.random(0, 1);
			if (monkeyCounts[r] < 100) {
				monkeyCounts[r]++;
				PhysicsSprite entity = monkeyPools[r].obtain();
				entity.setVisible(true);
				entity.clearEntityModifiers();
				activeEntities.add(entity);

				float angle = i * 24 + MathUtils.random(12, 24);
				float radius = MathUtils.random(5, 45);
				float rot = MathUtils.random(0, 360);

				entity.setPosition(MathUtils.sinDeg(angle) * radius + x, MathUtils.cosDeg(angle) * radius + y);
				entity.setRotation(rot);
				entity.setVelocity(bulletSpeed * MathUtils.sinDeg(angle), bulletSpeed * MathUtils.cosDeg(angle));

				float scale = MathUtils.random(0.4f, 0.7f);
				entity.registerEntityModifier(new ParallelEntityModifier(new MonkeyEffectListener(this, entity),
						new ScaleModifier(scale, 1f, 0.3f),
						new SequenceEntityModifier(new DelayModifier(scale * 0.6f), new AlphaModifier(0.4f * scale, 1, 0)),
						new RotationModifier(scale, rot, rot + 40f)));
			}
		}
	}

	/**
	 * Runs the same burst over the tortoise pools at bulletSpeed.
	 */
	private void spawnTortoises(float x, float y, Boolean bigger) {
		int burstAmount = bigger ? 40 : 15;
		for (int i = 0; i < burstAmount; i++) {
			int r = MathUtils.random(0, 1);
			if (tortoiseCounts[r] < 100) {
				tortoiseCounts[r]++;
				PhysicsSprite entity = tortoisePools[r].obtain();
				entity.setVisible(true);
				entity.clearEntityModifiers();
				activeEntities.add(entity);

				float angle = i * 24 + MathUtils.random(12, 24);
				float radius = MathUtils.random(5, 45);
				float rot = MathUtils.random(0, 360);

				entity.setPosition(MathUtils.sinDeg(angle) * radius + x, MathUtils.cosDeg(angle) * radius + y);
				entity.setRotation(rot);
				entity.setVelocity(bulletSpeed * MathUtils.sinDeg(angle), bulletSpeed * MathUtils.cosDeg(angle));

				float scale = MathUtils.random(0.4f, 0.7f);
				entity.registerEntityModifier(new ParallelEntityModifier(new TortoiseEffectListener(this, entity),
						new ScaleModifier(scale, 1f, 0.3f),
						new SequenceEntityModifier(new DelayModifier(scale * 0.6f), new AlphaModifier(0.4f * scale, 1, 0)),
						new RotationModifier(scale, rot, rot + 40f)));
			}
		}
	}

	/**
	 * Runs the same burst over the wall pools at bulletSpeed. This is also the fallback for
	 * unmapped type codes.
	 */
	private void spawnWalls(float x, float y, Boolean bigger) {
		int burstAmount = bigger ? 40 : 15;
		for (int i = 0; i < burstAmount; i++) {
			int r = MathUtils.random(0, 1);
			if (wallCounts[r] < 100) {
				wallCounts[r]++;
				PhysicsSprite entity = wallPools[r].obtain();
				entity.setVisible(true);
				entity.clearEntityModifiers();
				activeEntities.add(entity);

				float angle = i * 24 + MathUtils.random(12, 24);
				float radius = MathUtils.random(5, 45);
				float rot = MathUtils.random(0, 360);

				entity.setPosition(MathUtils.sinDeg(angle) * radius + x, MathUtils.cosDeg(angle) * radius + y);
				entity.setRotation(rot);
				entity.setVelocity(bulletSpeed * MathUtils.sinDeg(angle), bulletSpeed * MathUtils.cosDeg(angle));

				float scale = MathUtils.random(0.4f, 0.7f);
				entity.registerEntityModifier(new ParallelEntityModifier(new WallEffectListener(this, entity),
						new ScaleModifier(scale, 1f, 0.3f),
						new SequenceEntityModifier(new DelayModifier(scale * 0.6f), new AlphaModifier(0.4f * scale, 1, 0)),
						new RotationModifier(scale, rot, rot + 40f)));
			}
		}
	}

	/**
	 * random(0, 5) includes both ends, so each of the six cases is equally likely. Birds and
	 * shields never come from here, and every burst is the 40-attempt size.
	 */
	public void spawnRandomBurst(float x, float y) {
		int r = MathUtils.random(0, 5);
		switch (r) {
		case 0:
			spawnWalls(x, y, true);
			break;
		case 1:
			spawnFoxes(x, y, true);
			break;
		case 2:
			spawnBullets(x, y, true);
			break;
		case 3:
			spawnEggs(x, y, true);
			break;
		case 4:
			spawnMonkeys(x, y, true);
			break;
		case 5:
			spawnTortoises(x, y, true);
			break;
		}
	}

	/**
	 * Launches a single sprite within a narrow cone around +y. Below level 2 there is a 30 percent
	 * chance of no spawn (30 of the 100 values 0 to 99), sizes are smaller, the speed is birdSpeed
	 * and the cone is -15 to 15 degrees. Otherwise the speed is bulletSpeed and the cone is -20 to
	 * 20 degrees.
	 */
	public void spawnFloating(int type, int level, float x, float y) {
		float maxScale;
		float minScale;
		int speed;
		int minAngle, maxAngle;
		if (level < 2) {
			if (MathUtils.random(0, 99) < 30) {
				return;
			}
			maxScale = 0.6f;
			minScale = 0.3f;
			speed = birdSpeed;
			minAngle = -15;
			maxAngle = birdAngleRange;
		} else {
			maxScale = 0.7f;
			minScale = 0.4f;
			speed = bulletSpeed;
			minAngle = -20;
			maxAngle = spawnAngleRange;
		}

		// Only types 0, 1 and 6 spawn, from birdPools[2], foxPools[1] or bulletPools[1]; any other
		// type returns after the level roll. No 100-cap check comes before the count increments
		// here.
		PhysicsSprite entity = null;
		if (type == 0) {
			entity = birdPools[2].obtain();
			birdCounts[2]++;
		} else if (type == 1) {
			// KIND_FOX2 - 3 is 1, the second fox pool, and KIND_BULLET2 - 5 below likewise gives
			// 1.
			entity = foxPools[KIND_FOX2 - 3].obtain();
			foxCounts[KIND_FOX2 - 3]++;
		} else if (type == 6) {
			entity = bulletPools[KIND_BULLET2 - 5].obtain();
			bulletCounts[KIND_BULLET2 - 5]++;
		} else {
			return;
		}

		entity.setVisible(true);
		entity.clearEntityModifiers();
		activeEntities.add(entity);

		// At 15 degrees and bulletSpeed, the velocity is about (65, 241), since sinDeg(15) is
		// about 0.26 and cosDeg(15) about 0.97. A radius of 5 to 10 keeps the start close to (x,
		// y).
		float angle = MathUtils.random(minAngle, maxAngle);
		float radius = MathUtils.random(5, 10);
		float rot = MathUtils.random(0, 360);

		entity.setPosition(MathUtils.sinDeg(angle) * radius + x, MathUtils.cosDeg(angle) * radius + y);
		entity.setRotation(rot);
		entity.setVelocity(speed * MathUtils.sinDeg(angle), speed * MathUtils.cosDeg(angle));

		// Size grows from 0.3 to 1.5 over the first half of scale seconds and shrinks to 0 over
		// the second half. For scale 0.4, each half lasts 0.2 s and the fade starts at 0.24 s.
		float scale = MathUtils.random(minScale, maxScale);
		entity.registerEntityModifier(new ParallelEntityModifier(new EffectModifierListener(this, entity),
				new SequenceEntityModifier(new ScaleModifier(scale * 0.5f, 0.3f, 1.5f), new ScaleModifier(scale * 0.5f, 1.5f, 0)),
				new SequenceEntityModifier(new DelayModifier(scale * 0.6f), new AlphaModifier(0.4f * scale, 1, 0)),
				new RotationModifier(scale, rot, rot + 40f)));
	}
	
	/**
	 * Makes twenty attempts, each 36 degrees plus 18 to 36 more, so there are ten sprites per turn
	 * and i = 19 ends near 720 degrees. Bursts stop at 100 shields out, and each sprite uses
	 * EffectModifierListenerAlt.
	 */
	private void spawnShieldBurst(float x, float y) {
		int burstAmount = 20;
		for (int i = 0; i < burstAmount; i++) {
			if (shieldCount < 100) {
				shieldCount++;
				PhysicsSprite entity = shieldPool.obtain();
				entity.setVisible(true);
				entity.clearEntityModifiers();
				activeEntities.add(entity);

				float angle = i * 36 + MathUtils.random(18, 36);
				float radius = MathUtils.random(5, 45);
				float rot = MathUtils.random(0, 360);

				entity.setPosition(MathUtils.sinDeg(angle) * radius + x, MathUtils.cosDeg(angle) * radius + y);
				entity.setRotation(rot);
				entity.setVelocity(bulletSpeed * MathUtils.sinDeg(angle), bulletSpeed * MathUtils.cosDeg(angle));

				float scale = MathUtils.random(0.4f, 0.7f);
				entity.registerEntityModifier(new ParallelEntityModifier(new EffectModifierListenerAlt(this, entity),
						new ScaleModifier(scale, 1f, 0.3f),
						new SequenceEntityModifier(new DelayModifier(scale * 0.6f), new AlphaModifier(0.4f * scale, 1, 0)),
						new RotationModifier(scale, rot, rot + 40f)));
			}
		}
	}

	/**
	 * Returns the manager's own array, not a copy, so a caller's changes alter what recycleAll
	 * will release.
	 */
	public Array<PhysicsSprite> getActiveEntities() {
		return activeEntities;
	}

	/**
	 * Walks from the end because release removes the sprite. The element at i is then always the
	 * last one, so removing it shifts nothing below i. Each sprite goes back to the pool named by
	 * its own kind.
	 */
	public void recycleAll() {
		for (int i = activeEntities.size - 1; i >= 0; i--) {
			release(activeEntities.get(i), activeEntities.get(i).getKind());
		}
	}
}
