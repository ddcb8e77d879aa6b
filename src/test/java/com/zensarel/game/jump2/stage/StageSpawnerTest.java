/*
 * Drives the game through Start (launch, advancing time by seconds, tapping screen points) and
 * checks spawned sprites against the pools that track them: EnemyManager for hazards, KnotManager,
 * LaundryManager, SpritePool for watermelons, ItemPool for items and FloatingPointsManager for
 * points. play() taps from the title into play, hero() finds the Hero in the scene's first layer,
 * and mute() stops his updates so a run can go on without him being hit. Offscreen follows one
 * pool's active list frame by frame and asserts that whatever leaves it has scrolled off and is
 * hidden. The last test reaches StageSpawner's private popAndRefill, spawnShooter and spawnQueue
 * by reflection and measures rates over 2000 draws from a fixed seed.
 */
package com.zensarel.game.jump2.stage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.Start;
import com.zensarel.game.jump2.actors.BaseHazardSprite;
import com.zensarel.game.jump2.actors.Hero;
import com.zensarel.game.jump2.actors.ShooterSprite;
import com.zensarel.game.jump2.actors.SpeedEdgeSprite;
import com.zensarel.game.jump2.actors.ThrownProjectile;
import com.zensarel.game.jump2.dialog.GameScene;
import com.zensarel.game.jump2.logic.GameProgress;
import com.zensarel.game.jump2.pool.EnemyManager;
import com.zensarel.game.jump2.pool.FloatingPointsManager;
import com.zensarel.game.jump2.pool.ItemPool;
import com.zensarel.game.jump2.pool.KnotManager;
import com.zensarel.game.jump2.pool.LaundryManager;
import com.zensarel.game.jump2.pool.SpritePool;
import com.zensarel.game.jump2.sprites.PhysicsSprite;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Hazards, knots, laundry and watermelons, spawned by StageSpawner into the pools GameScene builds. */
@RunWith(RobolectricTestRunner.class)
public class StageSpawnerTest {

	/**
	 * About one frame at 60 per second; the loops step the engine by this so the pools are sampled
	 * after every frame.
	 */
	private static final float FRAME = 0.016f;

	@Test
	public void inPlayEverythingScrollsByAndGoesBackToItsPoolOffScreen() {
		mute(hero(play()));
		Offscreen hazards = new Offscreen(), knots = new Offscreen(), laundry = new Offscreen(), watermelons = new Offscreen();
		Set<Integer> kinds = new HashSet<Integer>();

		// 30 seconds at this step is about 1875 frames.
		for (float t = 0; t < 30; t += FRAME) {
			Start.run(FRAME);
			Array<BaseHazardSprite> active = EnemyManager.getInstance().getActiveEntities();
			for (int i = 0; i < active.size; i++) {
				kinds.add(active.get(i).getKind());
			}
			hazards.frame(active);
			knots.frame(KnotManager.getInstance().getActiveKnots());
			laundry.frame(LaundryManager.getInstance().getActiveLaundry());
			watermelons.frame(SpritePool.getInstance().getActiveSprites());
		}

		// At least three distinct hazard kinds must appear in that time; reused needs an entity to
		// leave its list and come back, so hazards and knots must be recycled, while laundry and
		// watermelons need only have left.
		assertTrue("hazard kinds " + kinds, kinds.size() >= 3);
		assertTrue(hazards.reused > 0 && knots.reused > 0 && laundry.left > 0 && watermelons.left > 0);
	}

	@Test
	public void aBirdAndAWatermelonTheHeroLeapsThroughBurstIntoPointsAndGoBackToTheirPools() {
		play();
		Start.run(4);
		// in the leap's path, obtained as StageSpawner obtains them
		BaseHazardSprite bird = EnemyManager.getInstance().obtain(0);
		bird.setSide(0);
		bird.setPosition(200, 528);
		ThrownProjectile watermelon = SpritePool.getInstance().obtainSprite();
		// Subtracting half the size centres the watermelon on (341, 593); the zero arguments leave
		// it where it is put.
		watermelon.launch(341 - watermelon.getWidth() / 2, 593 - watermelon.getHeight() / 2, 0, 0, 0);
		int score = GameProgress.getInstance().getScore();
		// the high-score sparkles are over
		assertEquals(0, FloatingPointsManager.getInstance().getActiveEntities().size);

		Start.tap(240, 650);
		Set<Integer> points = new HashSet<Integer>();
		// 0.6 seconds is about 37 frames; every kind of point shown in any of them is collected,
		// since each point may last only a few frames.
		for (float t = 0; t < 0.6f; t += FRAME) {
			Start.run(FRAME);
			for (PhysicsSprite point : FloatingPointsManager.getInstance().getActiveEntities()) {
				points.add(point.getKind());
			}
		}

		assertFalse(bird.isVisible() || EnemyManager.getInstance().getActiveEntities().contains(bird, true));
		assertFalse(watermelon.isVisible() || SpritePool.getInstance().getActiveSprites().contains(watermelon, true));
		// bird points are kinds 0 and 1, watermelon points 5 and 6
		assertTrue("points " + points, (points.contains(0) || points.contains(1)) && (points.contains(5) || points.contains(6)));
		// At least, not exactly, because other scoring during the leap may add to the score.
		assertTrue(GameProgress.getInstance().getScore() >= score + bird.getScoreValue() + watermelon.getScore());
		// Getting the same instances back shows both were returned to their pools, not just
		// hidden.
		assertSame(bird, EnemyManager.getInstance().obtain(0));
		assertSame(watermelon, SpritePool.getInstance().obtainSprite());
	}

	@Test
	public void eachHazardGoesBackOnceToItsOwnPool() {
		Start.launch();
		EnemyManager enemies = EnemyManager.getInstance();
		for (int kind = 0; kind < 6; kind++) {
			BaseHazardSprite hazard = enemies.obtain(kind);
			assertEquals(kind, hazard.getKind());
			// Destroyed twice on purpose: the pool must take it back only once.
			hazard.destroyWithScore(true);
			hazard.destroyWithScore(true);

			// The first obtain returns the hazard; if the second destroy had added it again, the
			// second obtain would return it too, and assertNotSame would fail.
			assertSame(hazard, enemies.obtain(kind));
			assertNotSame(hazard, enemies.obtain(kind));
		}
	}

	@Test
	public void aReusedShieldPackStillGoesBackToItsPoolOffScreen() {
		mute(hero(play()));
		SpeedEdgeSprite shield = ItemPool.getInstance().obtainItem(0);
		for (int life = 0; life < 2; life++) {
			// On the first pass this is trivially true; on the second it checks that the pool
			// handed back the same shield after it left the screen.
			assertSame(shield, life == 0 ? shield : ItemPool.getInstance().obtainItem(0));
			shield.placeAtSide(1);
			shield.setVelocity(0, GameProgress.getInstance().getSpeed());
			// The time to scroll three camera heights at the game speed, which takes the shield
			// off the screen whatever the speed is.
			Start.run(3 * JumpActivity.CAMERA_HEIGHT / GameProgress.getInstance().getSpeed());
			assertFalse(ItemPool.getInstance().getActiveItems().contains(shield, true));
		}
	}

	// the chances of a stage apply at that stage only: a roll above one stage's chance must not fall to a later stage's
	@Test
	@SuppressWarnings("unchecked")
	public void patternsAndAggressiveShootersComeAtTheChanceOfTheirStage() throws Exception {
		Start.launch();
		// A fixed seed makes the 2000 rolls below repeat, so the measured rates do not vary
		// between runs.
		MathUtils.random.setSeed(1);
		StageSpawner spawner = new StageSpawner();
		spawner.setState(3);
		Method refill = StageSpawner.class.getDeclaredMethod("popAndRefill");
		Method spawnShooter = StageSpawner.class.getDeclaredMethod("spawnShooter", int.class);
		Field queueField = StageSpawner.class.getDeclaredField("spawnQueue");
		refill.setAccessible(true);
		spawnShooter.setAccessible(true);
		queueField.setAccessible(true);
		// The queue refills pop from, read by reflection so the test can reset it before each
		// refill.
		Array<Object> queue = (Array<Object>) queueField.get(spawner);
		// a refill before stage 20 ends the first phase
		refill.invoke(spawner);

		// stage 25: 3% of the refills are patterns, not 14%
		while (spawner.getStage() < 25) {
			// Relies on the stage growing with time; if it never reached 25, this loop would not
			// end.
			spawner.onUpdate(2.1f);
		}
		int patterns = 0;
		for (int i = 0; i < 2000; i++) {
			queue.clear();
			// One null entry for refill to pop; a size above one afterwards means the refill
			// queued more than one entry, counted as a pattern.
			queue.add(null);
			refill.invoke(spawner);
			patterns += queue.size > 1 ? 1 : 0;
		}
		// Passes for rates from 1.5% to 4.5%: 2000 refills give about 60 patterns at 3%, while 14%
		// would give about 280.
		assertEquals(0.03f, patterns / 2000f, 0.015f);

		// stage 35: 8% of the shooters are aggressive, not 20%; an aggressive one starts shooting higher up
		while (spawner.getStage() < 35) {
			spawner.onUpdate(2.1f);
		}
		int aggressive = 0;
		for (int i = 0; i < 2000; i++) {
			spawnShooter.invoke(spawner, 0);
			// spawnShooter adds the new shooter at the end of the active list, where peek finds
			// it.
			ShooterSprite shooter = (ShooterSprite) EnemyManager.getInstance().getActiveEntities().peek();
			shooter.setY(JumpActivity.CAMERA_HEIGHT - 500);
			// A zero-time update makes the shooter react to the height just set without moving it.
			shooter.onUpdate(0);
			aggressive += shooter.getCurrentTileIndex() == 0 ? 1 : 0;
			// Recycled so the next peek reads the next new shooter and the pool does not grow.
			EnemyManager.getInstance().recycle(shooter);
		}
		// At 8% about 160 of 2000 shooters are aggressive; 20% would give about 400, far outside
		// the 5% to 11% allowed.
		assertEquals(0.08f, aggressive / 2000f, 0.03f);
	}

	// title, hub, Play, the first launch's help, play
	private static GameScene play() {
		JumpActivity activity = Start.launch();
		Start.run(4);
		Start.tap(240, 650);
		Start.run(1);
		Start.tap(410, 700);
		Start.run(1);
		Start.tap(240, 400);
		GameScene game = (GameScene) activity.getEngine().getScene();
		// Fails here if a tap misses, rather than in the test that uses the scene.
		assertEquals(GameScene.STATE_PLAY, game.getState());
		return game;
	}

	private static Hero hero(GameScene game) {
		// Only the scene's first child is searched; an AssertionError names the failure if no Hero
		// is there.
		IEntity layer = game.getChildByIndex(0);
		for (int i = 0; i < layer.getChildCount(); i++) {
			if (layer.getChildByIndex(i) instanceof Hero) {
				return (Hero) layer.getChildByIndex(i);
			}
		}
		throw new AssertionError("no hero");
	}

	// the hero stays out of the way: nothing hits him
	private static void mute(Hero hero) {
		hero.setIgnoreUpdate(true);
	}

	/** Follows a pool's active list: what leaves it must have scrolled off the bottom and be hidden. */
	private static class Offscreen {
		/**
		 * last keeps each entity's y from the previous frame; gone holds entities seen leaving and
		 * not yet back.
		 */
		final Map<IEntity, Float> last = new HashMap<IEntity, Float>();
		final Set<IEntity> gone = new HashSet<IEntity>();
		int left, reused;

		void frame(Array<? extends IEntity> active) {
			Set<IEntity> now = new HashSet<IEntity>();
			for (int i = 0; i < active.size; i++) {
				now.add(active.get(i));
			}
			for (Map.Entry<IEntity, Float> seen : last.entrySet()) {
				if (!now.contains(seen.getKey())) {
					// The y last seen before leaving must be past twice the camera height less 20;
					// with a camera height of 800 that is above 1580.
					assertTrue(seen.getValue() > JumpActivity.CAMERA_HEIGHT * 2 - 20);
					assertFalse(seen.getKey().isVisible());
					gone.add(seen.getKey());
					left++;
				}
			}
			// Rebuilt from this frame only, so an entity is checked for leaving just once, on the
			// frame after its last appearance.
			last.clear();
			for (IEntity entity : now) {
				// An entity seen leaving that is active again counts as reused and leaves gone, so
				// a later departure counts again.
				if (gone.remove(entity)) {
					reused++;
				}
				last.put(entity, entity.getY());
			}
		}
	}
}
