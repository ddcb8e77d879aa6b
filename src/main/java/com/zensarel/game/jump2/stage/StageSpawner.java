/*
 * Drives obstacle timing as an engine update handler. While state is 3, each frame it advances
 * timers that spawn left and right knots at randomized intervals, raises the stage every 2
 * seconds, and releases the head of a queue of SpawnEntry records once its delay has passed.
 * advanceStage tightens the per-type gaps and swaps the cumulative type table. pickSpawnType draws
 * from that table while checking the three most recent spawns, and popAndRefill keeps the queue
 * fed with single picks or multi-entry patterns. Each spawn method takes a sprite from a manager
 * singleton and gives it a side, a start Y and the current speed.
 */
package com.zensarel.game.jump2.stage;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.actors.Bird;
import com.zensarel.game.jump2.actors.DropSprite;
import com.zensarel.game.jump2.actors.FoxSprite;
import com.zensarel.game.jump2.actors.RepeatingHazardSprite;
import com.zensarel.game.jump2.actors.ShooterSprite;
import com.zensarel.game.jump2.actors.SpeedEdgeSprite;
import com.zensarel.game.jump2.actors.StaticHazardSprite;
import com.zensarel.game.jump2.actors.TurtleSprite;
import com.zensarel.game.jump2.logic.GameProgress;
import com.zensarel.game.jump2.pool.EnemyManager;
import com.zensarel.game.jump2.pool.ItemPool;
import com.zensarel.game.jump2.pool.KnotManager;
import com.zensarel.game.jump2.pool.LaundryManager;
import com.zensarel.game.jump2.support.Logger;

import org.andengine.engine.handler.IUpdateHandler;

public class StageSpawner implements IUpdateHandler {

	/**
	 * Type codes index INITIAL_GAPS, MIN_GAPS, laneGaps and typeThresholds, so their order must
	 * match those arrays.
	 */
	public static final int TYPE_LAUNDRY = 0;
	public static final int TYPE_BIRD = 1;
	public static final int TYPE_FOX = 2;
	public static final int TYPE_SHOOTER = 3;
	public static final int TYPE_SHIELD = 4;
	public static final int TYPE_STATIC_HAZARD = 5;
	public static final int TYPE_TURTLE = 6;
	public static final int TYPE_REPEATING_HAZARD = 7;

	// Initial gap (in seconds) per type — conservative stage 1
	public static final float[] INITIAL_GAPS = {
		2.0f,  // LAUNDRY
		1.8f,  // BIRD
		2.0f,  // FOX
		1.5f,  // SHOOTER
		2.0f,  // SHIELD
		1.4f,  // STATIC_HAZARD
		2.0f,  // TURTLE
		1.4f,  // REPEATING_HAZARD
	};

	// Minimum gap (in seconds) per type — hardest the game gets
	public static final float[] MIN_GAPS = {
		1.0f,  // LAUNDRY
		0.9f,  // BIRD
		1.0f,  // FOX
		0.7f,  // SHOOTER
		1.0f,  // SHIELD
		0.7f,  // STATIC_HAZARD
		0.9f,  // TURTLE
		0.7f,  // REPEATING_HAZARD
	};

	/**
	 * Knot spacing base in seconds; each side's next interval is drawn from base ± base/2, so from
	 * 0.5 to 1.5 times it.
	 */
	private float baseInterval;
	private float leftInterval;
	private float rightInterval;
	private float leftTimer;
	private float rightTimer;
	/**
	 * Seconds since the last queued spawn, so each SpawnEntry delay counts from the previous spawn
	 * rather than from the start.
	 */
	private float spawnTimer;
	/**
	 * Seconds toward the next stage; once it passes 2, advanceStage runs and it restarts at 0.
	 */
	private float elapsed;
	private int stage;
	private float speed;
	/**
	 * Percent chance, against a 0–99 draw, that a turtle spawns as kong; stage 40 gives 40 / 4 =
	 * 10, so draws 0–9 make a kong.
	 */
	private int kongChance;
	/**
	 * Stays true until the first refill below stage 20; while it is true, refills at stage 20 or
	 * later add nothing.
	 */
	private boolean initialPhase = true;
	private StageListener listener;

	/**
	 * Side is 0, 1, or -1 for a random side; delay is in seconds after the previous spawn.
	 */
	public class SpawnEntry {
		public int type;
		public int side;
		public float delay;

		public SpawnEntry(int type, float delay) {
			this.type = type;
			this.delay = delay;
			this.side = -1;
		}

		public SpawnEntry(int type, float delay, int side) {
			this.delay = delay;
			this.type = type;
			this.side = side;
		}
	}

	// cumulative percentage thresholds, indexed by type
	private float[] typeThresholds = { 100, 100, 100, 100, 100, 100, 100, 100 };
	/**
	 * Current gap per type, starting at INITIAL_GAPS and shrinking toward MIN_GAPS each stage;
	 * single picks and patterns derive their delays from it.
	 */
	private float[] laneGaps = { 0, 0, 0, 0, 0, 0, 0, 0 };

	/**
	 * Last three spawned types, oldest at index 0 and newest at 2; -1 marks an empty slot.
	 */
	private int[] recentTypes = new int[3];
	private int state = 0;

	/**
	 * Only the head is checked, and new entries are added only once the queue is empty.
	 */
	private Array<SpawnEntry> spawnQueue = new Array<StageSpawner.SpawnEntry>();

	/**
	 * advanceStage runs once, so play begins at stage 1 with each gap already one step below
	 * INITIAL_GAPS; no listener is set yet, so that advance is not reported. Knot intervals stay 0
	 * until setSpawnIntervals runs.
	 */
	public StageSpawner() {
		stage = 0;
		for (int i = 0; i < 8; i++) {
			laneGaps[i] = INITIAL_GAPS[i];
		}
		elapsed = 0;
		for (int i = 0; i < recentTypes.length; i++) {
			recentTypes[i] = -1;
		}

		advanceStage();
		enqueue(pickSpawnType());
	}

	public void setState(int newState) {
		state = newState;
	}

	public int getStage() {
		return stage;
	}

	public void setListener(StageListener listener) {
		this.listener = listener;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {

		switch (state) {
		case 3:

			elapsed += pSecondsElapsed;
			spawnTimer += pSecondsElapsed;
			leftTimer += pSecondsElapsed;
			rightTimer += pSecondsElapsed;

			// At most one knot per side per frame; the next interval is base plus a uniform offset
			// in ±base/2.
			if (leftTimer > leftInterval) {
				KnotManager kmgr = KnotManager.getInstance();
				kmgr.spawnKnot(true).setSpeed(speed);
				leftTimer = 0f;
				leftInterval = MathUtils.random(-baseInterval / 2f, baseInterval / 2f)
						+ baseInterval;
			}

			if (rightTimer > rightInterval) {
				KnotManager kmgr = KnotManager.getInstance();
				kmgr.spawnKnot(false).setSpeed(speed);
				rightTimer = 0f;
				rightInterval = MathUtils.random(-baseInterval / 2f, baseInterval / 2f)
						+ baseInterval;
			}

			// The break skips the queue check for this frame, but spawnTimer has already advanced,
			// so the head entry can fire on the next frame.
			if (elapsed > 2f) {
				elapsed = 0f;
				advanceStage();
				break;
			}

			SpawnEntry entry = peekSpawn();

			// On firing, history shifts left and the new type goes into index 2.
			if (entry != null && spawnTimer >= entry.delay) {

				for (int i = 0; i < (recentTypes.length - 1); i++) { // shifting
					recentTypes[i] = recentTypes[i + 1];
				}
				recentTypes[2] = entry.type;

				if (entry.type == TYPE_BIRD) {
					spawnBird(entry.side);
				} else if (entry.type == TYPE_FOX) {
					spawnFox(entry.side);
				} else if (entry.type == TYPE_SHOOTER) {
					spawnShooter(entry.side);
				} else if (entry.type == TYPE_TURTLE) {
					spawnTurtle(entry.side);
				} else if (entry.type == TYPE_STATIC_HAZARD) {
					spawnStaticHazard(entry.side);
				} else if (entry.type == TYPE_REPEATING_HAZARD) {
					spawnRepeatingHazard(entry.side);
				} else if (entry.type == TYPE_SHIELD) {
					spawnShield(entry.side);
				} else if (entry.type == TYPE_LAUNDRY) {
					spawnLaundry();
				}

				// The timer restarts before popAndRefill so that the next entry's delay counts
				// from this spawn.
				spawnTimer = 0f;
				popAndRefill();
			}
			break;

		}

	}

	/**
	 * Restores the constructor's starting point: stage 1 with gaps one step below initial, empty
	 * history and a single picked entry. It also zeroes the timers and kongChance and sets knot
	 * intervals for level 0. Unlike the constructor, it reports the stage-1 advance if a listener
	 * is set.
	 */
	@Override
	public void reset() {
		spawnQueue.clear();

		stage = 0;
		for (int i = 0; i < 8; i++) {
			laneGaps[i] = INITIAL_GAPS[i];
		}

		for (int i = 0; i < recentTypes.length; i++) {
			recentTypes[i] = -1;
		}

		advanceStage();
		clearQueue();
		enqueue(pickSpawnType());

		spawnTimer = 0f;
		leftTimer = rightTimer = 0f;
		// advanceStage writes kongChance only above stage 30, so it is cleared here.
		kongChance = 0;
		setSpawnIntervals(0);
	}

	/**
	 * Levels 0 and 4 use CAMERA_HEIGHT / (speed * 1.5); levels 1–3 and 5–7 use CAMERA_HEIGHT * 2 /
	 * speed, three times longer; any other level changes nothing. With height 800 and speed 400,
	 * level 0 gives about 1.33 s and level 1 gives 4 s.
	 */
	public void setSpawnIntervals(int level) {
		switch (level) {

		case 0:
		case 4:
			speed = GameProgress.getInstance().getSpeed();
			baseInterval = JumpActivity.CAMERA_HEIGHT / (speed * 1.5f);
			float diff = baseInterval / 2f;
			rightInterval = baseInterval + MathUtils.random(-diff,diff);
			leftInterval = baseInterval + MathUtils.random(-diff,diff);
			break;

		case 1:
		case 2:
		case 3:
		case 5:
		case 6:
		case 7:

			speed = GameProgress.getInstance().getSpeed();
			baseInterval = JumpActivity.CAMERA_HEIGHT*2 / speed;
			diff = baseInterval / 2f;
			rightInterval = baseInterval + MathUtils.random(-diff,diff);
			leftInterval = baseInterval + MathUtils.random(-diff,diff);
			break;
		}
	}

	/**
	 * Each stage shrinks every gap still above its minimum by 1/120 of its initial-to-minimum
	 * range; for LAUNDRY that is (2.0 - 1.0) / 120 ≈ 0.0083 s, reaching the floor after about 120
	 * stages.
	 */
	private void advanceStage() {
		stage++;

		Logger.trace("advanceStage() - mStage = " + stage);

		if (listener != null) {
			listener.onStageAdvanced(stage);
		}

		// everything is a little bit harder as we go forward
		for (int i = 0; i < 8; i++) {
			if (laneGaps[i] > MIN_GAPS[i]) {
				float step = (INITIAL_GAPS[i] - MIN_GAPS[i]) / 120f;
				laneGaps[i] -= step;
			}
		}

		// Thresholds are cumulative: pickSpawnType takes the first index whose value exceeds a
		// 0–99 draw, so each type's share is its value minus the previous one. Stage 1 is all
		// laundry, and stage 2 gives laundry 10% with bird, fox and shooter 30% each. Unlisted
		// stages keep the last table, and equal neighbours such as 68, 68 at stage 100 give the
		// second type no share.
		switch (stage) {

		case 1:
			typeThresholds[0] = 100;
			break;

		case 2:
			typeThresholds[0] = 10;
			typeThresholds[1] = 40;
			typeThresholds[2] = 70;
			typeThresholds[3] = 100;
			break;

		case 5:
			typeThresholds[0] = 5;
			typeThresholds[1] = 35;
			typeThresholds[2] = 65;
			typeThresholds[3] = 95;

			typeThresholds[4] = 100;
			break;

		case 9:
			typeThresholds[0] = 5;
			typeThresholds[1] = 28;
			typeThresholds[2] = 51;
			typeThresholds[3] = 73;

			typeThresholds[4] = 78;
			typeThresholds[5] = 100;
			break;

		case 14:
			typeThresholds[0] = 5;
			typeThresholds[1] = 23;
			typeThresholds[2] = 41;
			typeThresholds[3] = 59;

			typeThresholds[4] = 64;
			typeThresholds[5] = 82;
			typeThresholds[6] = 100;
			break;

		case 20:
			typeThresholds[0] = 5;
			typeThresholds[1] = 24;
			typeThresholds[2] = 43;
			typeThresholds[3] = 59;

			typeThresholds[4] = 64;
			typeThresholds[5] = 68;
			typeThresholds[6] = 86;
			typeThresholds[7] = 100;
			break;

		case 40:
			typeThresholds[0] = 5;
			typeThresholds[1] = 25;
			typeThresholds[2] = 44;
			typeThresholds[3] = 60;

			typeThresholds[4] = 65;
			typeThresholds[5] = 68;
			typeThresholds[6] = 86;
			typeThresholds[7] = 100;
			break;

		case 60:
			typeThresholds[0] = 5;
			typeThresholds[1] = 25;
			typeThresholds[2] = 45;
			typeThresholds[3] = 61;

			typeThresholds[4] = 66;
			typeThresholds[5] = 68;
			typeThresholds[6] = 86;
			typeThresholds[7] = 100;
			break;

		case 80:
			typeThresholds[0] = 5;
			typeThresholds[1] = 26;
			typeThresholds[2] = 46;
			typeThresholds[3] = 62;

			typeThresholds[4] = 67;
			typeThresholds[5] = 68;
			typeThresholds[6] = 86;
			typeThresholds[7] = 100;
			break;

		case 100:
			typeThresholds[0] = 5;
			typeThresholds[1] = 26;
			typeThresholds[2] = 47;
			typeThresholds[3] = 63;
			typeThresholds[4] = 68;
			typeThresholds[5] = 68;
			typeThresholds[6] = 86;
			typeThresholds[7] = 100;
			break;

		}

		// Only reset lowers kongChance again; stage 31 gives 7, and stage 100 gives 25.
		if (stage > 30) {
			kongChance = stage / 4;
		}
	}

	/**
	 * The delay is the current gap ±20%; LAUNDRY's stage-1 gap of about 1.992 s gives 1.59 to 2.39
	 * s. Side stays -1, meaning random.
	 */
	private void enqueue(int type) {
		float gap = laneGaps[type];
		// Add random jitter of ±20%
		float jitter = gap * 0.2f;
		spawnQueue.add(new SpawnEntry(type, gap + MathUtils.random(-jitter, jitter)));
	}

	private SpawnEntry peekSpawn() {
		return spawnQueue.size > 0 ? spawnQueue.get(0) : null;
	}

	/**
	 * Refilling only when the queue is empty lets a multi-entry pattern play out fully before any
	 * new pick.
	 */
	private void popAndRefill() {
		if (spawnQueue.isEmpty()) {
			return;
		}
		spawnQueue.removeIndex(0);
		if (spawnQueue.isEmpty()) {
			if (stage < 20) {
				enqueue(pickSpawnType());
				initialPhase = false;
			} else if (!initialPhase) {
				// chance of a pattern grows with the stage
				int rand = MathUtils.random(0, 99); // Random number 0 to 99
				if (stage < 30 && rand < 3) { // 3%
					enqueueRandomPattern();
				} else if (stage >= 30 && stage < 50 && rand < 4) { // 4%
					enqueueRandomPattern();
				} else if (stage >= 50 && stage < 70 && rand < 5) { // 5%
					enqueueRandomPattern();
				} else if (stage >= 70 && stage < 90 && rand < 6) { // 6%
					enqueueRandomPattern();
				} else if (stage >= 90 && stage < 110 && rand < 7) { // 7%
					enqueueRandomPattern();
				} else if (stage >= 110 && stage < 130 && rand < 8) { // 8%
					enqueueRandomPattern();
				} else if (stage >= 130 && stage < 150 && rand < 9) { // 9%
					enqueueRandomPattern();
				} else if (stage >= 150 && stage < 170 && rand < 10) { // 10%
					enqueueRandomPattern();
				} else if (stage >= 170 && stage < 190 && rand < 11) { // 11%
					enqueueRandomPattern();
				} else if (stage >= 190 && stage < 210 && rand < 12) { // 12%
					enqueueRandomPattern();
				} else if (stage >= 210 && stage < 230 && rand < 13) { // 13%
					enqueueRandomPattern();
				} else if (stage >= 230 && rand < 14) { // 14%
					enqueueRandomPattern();
				} else {
					enqueue(pickSpawnType());
				}
			}
		}
	}

	private void clearQueue() {
		spawnQueue.clear();
	}

	/**
	 * setY follows placeAtSpawn, so -150 is the starting Y whatever Y placeAtSpawn leaves.
	 */
	private void spawnLaundry() {
		LaundryManager lmgr = LaundryManager.getInstance();
		final DropSprite drop = lmgr.spawnLaundry();
		drop.placeAtSpawn();
		drop.setY(-150f);
		drop.setVelocity(0, speed);
	}

	/**
	 * The cast requires obtain(4) to return a StaticHazardSprite; side -1 picks 0 or 1 with equal
	 * odds.
	 */
	private void spawnStaticHazard(int side) {
		EnemyManager emy = EnemyManager.getInstance();
		StaticHazardSprite hazard = (StaticHazardSprite) emy.obtain(4);
		if (side == -1) {
			if (MathUtils.randomBoolean()) {
				hazard.setSide(0);
			} else {
				hazard.setSide(1); // spawn at right
			}
		} else {
			hazard.setSide(side);
		}

		hazard.setY(-150f);
		hazard.setVelocity(0, speed);
	}

	private void spawnRepeatingHazard(int side) {
		EnemyManager emy = EnemyManager.getInstance();
		RepeatingHazardSprite hazard = (RepeatingHazardSprite) emy.obtain(5);
		if (side == -1) {
			if (MathUtils.randomBoolean()) {
				hazard.setSide(0);
			} else {
				hazard.setSide(1); // spawn at right
			}
		} else {
			hazard.setSide(side);
		}

		hazard.setY(-150f);
		hazard.setVelocity(0, speed);
	}

	/**
	 * No velocity is set for a bird; slideUp is called after placement instead.
	 */
	private void spawnBird(int side) {
		EnemyManager emy = EnemyManager.getInstance();
		Bird bird = (Bird) emy.obtain(0);
		if (side == -1) {
			if (MathUtils.randomBoolean()) {
				bird.setSide(0);
			} else {
				bird.setSide(1); // spawn at right
			}
		} else {
			bird.setSide(side);
		}

		bird.setY(-150f);
		bird.slideUp();
	}

	/**
	 * Every fox brings its own laundry drop, whose Y is left as placeAtSpawn set it. For a random
	 * side the fox uses resetPosition or placeAtRight, and it takes speed through setSpeed.
	 */
	private void spawnFox(int side) {
		LaundryManager lmgr = LaundryManager.getInstance();
		final DropSprite drop = lmgr.spawnLaundry();
		drop.placeAtSpawn();
		drop.setVelocity(0, speed);

		EnemyManager emy = EnemyManager.getInstance();
		FoxSprite fox = (FoxSprite) emy.obtain(1);
		if (side == -1) {
			if (MathUtils.randomBoolean()) {
				fox.resetPosition();
			} else {
				fox.placeAtRight(); // spawn at right
			}
		} else {
			fox.setSide(side);
		}

		// This Y is overwritten just below: the fox's Y becomes the drop's Y minus 0.8 of the
		// fox's height, so it rides the drop.
		fox.setY(-150f);
		// the fox stands on top of the laundry
		fox.setPosition(fox.getX(), drop.getY() - fox.getHeight() * 0.8f);
		fox.setSpeed(speed);
	}

	private void spawnShooter(int side) {
		EnemyManager emy = EnemyManager.getInstance();
		ShooterSprite shooter = (ShooterSprite) emy.obtain(2);
		if (side == -1) {
			if (MathUtils.randomBoolean()) {
				shooter.setSide(0);
			} else {
				shooter.setSide(1); // spawn at right
			}
		} else {
			shooter.setSide(side);
		}

		// Aggressive odds are 8% for stages 31–39, then 12% and 16% per ten stages, and 20% from
		// 60 on.
		if (stage > 30) {
			int rand = MathUtils.random(0, 99); // Random number 0 to 99
			if (stage < 40 && rand < 8) { // 8%
				shooter.setAggressive(true);
			} else if (stage >= 40 && stage < 50 && rand < 12) { // 12%
				shooter.setAggressive(true);
			} else if (stage >= 50 && stage < 60 && rand < 16) { // 16%
				shooter.setAggressive(true);
			} else if (stage >= 60 && rand < 20) { // 20%
				shooter.setAggressive(true);
			}
		}

		shooter.setY(-150f);
		shooter.setVelocity(0, speed);
	}

	/**
	 * A kong turtle starts at -200 and moves 125–175 faster than speed; a normal one starts at
	 * -150 with 25–75 extra.
	 */
	private void spawnTurtle(int side) {
		EnemyManager emy = EnemyManager.getInstance();
		TurtleSprite turtle = (TurtleSprite) emy.obtain(3);
		int rand = MathUtils.random(0, 99);
		if (rand < kongChance) {
			turtle.setKong(true);
			turtle.setVelocity(0, speed + MathUtils.random(125, 175));
			turtle.setY(-200f);
		} else {
			turtle.setKong(false);

			turtle.setY(-150f);
			turtle.setVelocity(0, speed + MathUtils.random(25, 75));
		}

		if (side == -1) {
			if (MathUtils.randomBoolean()) {
				turtle.setSide(0);
			} else {
				turtle.setSide(1); // spawn at right
			}
		} else {
			turtle.setSide(side);
		}

	}

	/**
	 * The shield uses placeAtSide, not setSide, for its side.
	 */
	private void spawnShield(int side) {
		ItemPool imgr = ItemPool.getInstance();
		final SpeedEdgeSprite shield = imgr.obtainItem(0);
		if (side == -1) {
			if (MathUtils.randomBoolean()) {
				shield.placeAtSide(0);
			} else {
				shield.placeAtSide(1); // spawn at right
			}
		} else {
			shield.placeAtSide(side);
		}
		shield.setY(-150f);
		shield.setVelocity(0, speed);
	}

	/**
	 * When the combo count is exactly 2, a draw below 5 (5%) returns the combo spawn type and
	 * skips the table and history checks. Otherwise a non-laundry pick becomes laundry and the
	 * history is wiped if a shield is among the last three spawns or all three match the pick. For
	 * example, recentTypes {1,1,1} with a draw landing on bird yields laundry.
	 */
	private int pickSpawnType() {
		int type = 0;
		if (GameProgress.getInstance().getComboCount() != 2
				|| MathUtils.random(0, 99) >= 5) {

			int rand = MathUtils.random(0, 99); // Generate a random number in
			// the range [0, 99]

			for (int i = 0; i < 8; i++) {
				if (rand < typeThresholds[i]) {
					type = i;

					if (type != TYPE_LAUNDRY) {
						int numType = 0;
						boolean hasShield = false;

						for (int j = 0; j < recentTypes.length; j++) {
							if (recentTypes[j] == type) {
								numType++;
							}
							if (recentTypes[j] == TYPE_SHIELD) {
								hasShield = true;
							}

						}
						// fall back to laundry after a recent shield
						if (hasShield) {
							for (int j = 0; j < recentTypes.length; j++) {
								recentTypes[j] = -1;
							}
							type = TYPE_LAUNDRY;
							break;
						}

						// fall back to laundry when the same type would repeat too often
						if (numType == recentTypes.length) {
							for (int j = 0; j < recentTypes.length; j++) {
								recentTypes[j] = -1;
							}
							type = TYPE_LAUNDRY;
							break;
						}
					}
					break;
				}
			}
		} else {
			type = GameProgress.getInstance().getComboSpawnType();
		}
		return type;
	}

	/**
	 * Queues one of five equally likely patterns. Since popAndRefill calls this only at stage 20
	 * or later, every stage < 30 branch covers stages 20–29.
	 */
	private void enqueueRandomPattern() {
		int patternType = MathUtils.random(0, 99);
		if (patternType < 20) {
			// A row of the same type on alternating sides
			int side = MathUtils.random(0, 1);
			int type, numJobs;
			if (stage < 30) {
				type = TYPE_STATIC_HAZARD;
				numJobs = 2;
			} else if (stage < 50) {
				type = MathUtils.random(0,99) < 50 ? TYPE_REPEATING_HAZARD : TYPE_STATIC_HAZARD;
				numJobs = MathUtils.random(2, 3); // 2 or 3
			} else if (stage < 60) {
				numJobs = MathUtils.random(2, 4); // 2, 3, or 4
				type = TYPE_REPEATING_HAZARD;
			} else {
				numJobs = MathUtils.random(3, 4); // 3 or 4
				type = TYPE_REPEATING_HAZARD;
			}
			// Row delays lie between max(0.6 × gap, 0.7 × minimum) and the gap. For STATIC_HAZARD
			// at stage 25, the gap is about 1.4 − 25 × 0.00583 ≈ 1.254, so delays run from about
			// 0.752 to 1.254 s.
			float gapsToUse = laneGaps[type];
			for (int i = 0; i < numJobs; i++) {
				float minRandomDelay = gapsToUse * 0.6f;
				if (minRandomDelay < MIN_GAPS[type] * 0.7f) {
					minRandomDelay = MIN_GAPS[type] * 0.7f; // Enforce floor
				}
				spawnQueue.add(new SpawnEntry(type, MathUtils.random(minRandomDelay, gapsToUse), side));
				side = 1 - side;
			}
		} else if (patternType < 40) {
			// A shooter followed by another type on the same side
			int firstSide = MathUtils.random(0, 1);
			int firstType, secondType;
			if (stage < 30) {
				firstType = TYPE_SHOOTER;
				int[] options = {TYPE_STATIC_HAZARD, TYPE_SHOOTER, TYPE_TURTLE, TYPE_FOX};
				secondType = options[MathUtils.random(0, options.length - 1)];
			} else {
				firstType = TYPE_SHOOTER;
				int[] options = {TYPE_SHOOTER, TYPE_REPEATING_HAZARD, TYPE_TURTLE, TYPE_FOX};
				secondType = options[MathUtils.random(0, options.length - 1)];
			}
			// Pair delays use 0.7 × gap as the lower bound, floored at 0.8 × the type's minimum,
			// and the gap as the upper bound.
			float minRandomDelay1 = laneGaps[firstType] * 0.7f;
			if (minRandomDelay1 < MIN_GAPS[firstType] * 0.8f) {
				minRandomDelay1 = MIN_GAPS[firstType] * 0.8f; // Enforce floor
			}
			spawnQueue.add(new SpawnEntry(firstType, MathUtils.random(minRandomDelay1, laneGaps[firstType]), firstSide));
			float minRandomDelay2 = laneGaps[secondType] * 0.7f;
			if (minRandomDelay2 < MIN_GAPS[secondType] * 0.8f) {
				minRandomDelay2 = MIN_GAPS[secondType] * 0.8f; // Enforce floor
			}
			spawnQueue.add(new SpawnEntry(secondType, MathUtils.random(minRandomDelay2, laneGaps[secondType]), firstSide));
		} else if (patternType < 60) {
			// A static or repeating hazard, then another type on the opposite side
			int firstSide = MathUtils.random(0, 1);
			int secondSide = 1 - firstSide;
			int firstType, secondType;
			if (stage < 30) {
				firstType = TYPE_STATIC_HAZARD;
			} else {
				firstType = TYPE_REPEATING_HAZARD;
			}
			int[] options = {TYPE_SHOOTER, TYPE_TURTLE, TYPE_FOX};
			secondType = options[MathUtils.random(0, options.length - 1)];
			float minRandomDelay1 = laneGaps[firstType] * 0.7f;
			if (minRandomDelay1 < MIN_GAPS[firstType] * 0.8f) {
				minRandomDelay1 = MIN_GAPS[firstType] * 0.8f; // Enforce floor
			}
			spawnQueue.add(new SpawnEntry(firstType, MathUtils.random(minRandomDelay1, laneGaps[firstType]), firstSide));
			float minRandomDelay2 = laneGaps[secondType] * 0.7f;
			if (minRandomDelay2 < MIN_GAPS[secondType] * 0.8f) {
				minRandomDelay2 = MIN_GAPS[secondType] * 0.8f; // Enforce floor
			}
			spawnQueue.add(new SpawnEntry(secondType, MathUtils.random(minRandomDelay2, laneGaps[secondType]), secondSide));
		} else if (patternType < 80) {
			// A turtle, then another type on the opposite side after a short delay
			int turtleSide = MathUtils.random(0, 1);
			int otherSide = 1 - turtleSide;
			int otherType;
			if (stage < 30) {
				int[] options = {TYPE_STATIC_HAZARD, TYPE_SHOOTER, TYPE_TURTLE};
				otherType = options[MathUtils.random(0, options.length - 1)];
			} else {
				int[] options = {TYPE_SHOOTER, TYPE_REPEATING_HAZARD, TYPE_TURTLE};
				otherType = options[MathUtils.random(0, options.length - 1)];
			}
			int turtleType = TYPE_TURTLE;
			float turtleGap = laneGaps[turtleType];
			float minRandomDelay = turtleGap * 0.7f;
			if (minRandomDelay < MIN_GAPS[turtleType] * 0.8f) {
				minRandomDelay = MIN_GAPS[turtleType] * 0.8f; // Enforce floor
			}
			spawnQueue.add(new SpawnEntry(turtleType, MathUtils.random(minRandomDelay, laneGaps[turtleType]), turtleSide));
			// The follow-up has no floor; its delay is between a quarter and half of its type's
			// gap, for example 0.375–0.75 s for a 1.5 s gap.
			float gapsToUse = laneGaps[otherType] * 0.5f;
			spawnQueue.add(new SpawnEntry(otherType, MathUtils.random(gapsToUse * 0.5f, gapsToUse), otherSide));
		} else {
			// A bird, then another type on the opposite side
			int firstSide = MathUtils.random(0, 1);
			int secondSide = 1 - firstSide;
			int firstType = TYPE_BIRD;
			int secondType;
			if (stage < 30) {
				int[] options = {TYPE_STATIC_HAZARD, TYPE_SHOOTER, TYPE_TURTLE, TYPE_FOX};
				secondType = options[MathUtils.random(0, options.length - 1)];
			} else {
				int[] options = {TYPE_SHOOTER, TYPE_REPEATING_HAZARD, TYPE_TURTLE, TYPE_FOX};
				secondType = options[MathUtils.random(0, options.length - 1)];
			}
			float minRandomDelay1 = laneGaps[firstType] * 0.7f;
			if (minRandomDelay1 < MIN_GAPS[firstType] * 0.8f) {
				minRandomDelay1 = MIN_GAPS[firstType] * 0.8f; // Enforce floor
			}
			spawnQueue.add(new SpawnEntry(firstType, MathUtils.random(minRandomDelay1, laneGaps[firstType]), firstSide));
			float minRandomDelay2 = laneGaps[secondType] * 0.7f;
			if (minRandomDelay2 < MIN_GAPS[secondType] * 0.8f) {
				minRandomDelay2 = MIN_GAPS[secondType] * 0.8f; // Enforce floor
			}
			spawnQueue.add(new SpawnEntry(secondType, MathUtils.random(minRandomDelay2, laneGaps[secondType]), secondSide));
		}
	}

	public interface StageListener {
		void onStageFinished(int stage);

		void onStageAdvanced(int stage);
	}
}
