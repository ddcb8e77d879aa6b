package com.zensarel.game.jump2.actors;

import com.badlogic.gdx.utils.Array;

import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.logic.GameProgress;
import com.zensarel.game.jump2.pool.EnemyManager;
import com.zensarel.game.jump2.pool.FloatingPointsManager;
import com.zensarel.game.jump2.pool.ItemPool;
import com.zensarel.game.jump2.pool.PopupManager;
import com.zensarel.game.jump2.pool.SpritePool;
import com.zensarel.game.jump2.pool.TileSpriteManager;
import com.zensarel.game.jump2.sprites.PhysicsAnimatedSprite;
import com.zensarel.game.jump2.sprites.PhysicsSprite;
import com.zensarel.game.jump2.sprites.PhysicsTiledSprite;
import com.zensarel.game.jump2.stage.StageSpawner.StageListener;
import com.zensarel.game.jump2.support.LayoutUtils;
import com.zensarel.game.jump2.support.SoundManager;
import com.zensarel.game.jump2.support.TextureRegionCache;
import com.zensarel.game.jump2.ui.Hud;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.QuadraticBezierCurveMoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseQuadIn;
import org.andengine.util.modifier.ease.EaseQuadOut;

public class Hero extends Entity {

	/**
	 * State codes are distinct but not ordered by meaning; the two fall states (2 and 7) end all
	 * collision checks in onManagedUpdate, and setState picks the visible sprite from these
	 * values.
	 */
	public static final int STATE_CLIMB = 3;
	public static final int STATE_SAVAGE = 1;
	public static final int STATE_FALL_LEFT = 2;
	public static final int STATE_GHOST = 0;

	public static final int STATE_JUMP_LEFT = 4;
	public static final int STATE_JUMP_RIGHT = 5;
	public static final int STATE_STORM = 6;
	public static final int STATE_FALL_RIGHT = 7;

	public static final int ANIM_IDLE = 0;
	public static final int ANIM_ACTIVE = 1;

	// climb animation
	private static final long[] CLIMB_FRAME_DURATIONS = new long[] { 80, 80, 80, 80, 80, 80, 80, 80 };
	private static final int[] CLIMB_FRAME_INDICES = { 0, 1, 2, 3, 4, 5, 6, 7 };

	// jump animation
	private static final long[] JUMP_FRAME_DURATIONS = new long[] { 45, 45, 45, 45, 45, 45, 45, 45 };
	private static final int[] JUMP_FRAME_INDICES = { 0, 1, 2, 3, 4, 5, 6, 7 };

	// fall animation, played when dying
	private static final long[] FALL_FRAME_DURATIONS = new long[] { 120, 120, 120, 120 };
	private static final int[] FALL_FRAME_INDICES = { 0, 1, 2, 1 };

	static final long[] LOOP_FRAME_DURATIONS = new long[] { 150, 150 };
	static final int[] LOOP_FRAME_INDICES = { 0, 1 };

	// storm animation
	private static final long[] STORM_FRAME_DURATIONS = new long[] { 80, 80, 80, 80, 80, 80 };
	private static final int[] STORM_FRAME_INDICES = { 0, 1, 2, 3, 4, 5 };

	// savage animation
	private static final long[] SAVAGE_FRAME_DURATIONS = new long[] { 100, 120, 100, 80, 60, 100, 120, 100, 80 };
	private static final int[] SAVAGE_FRAME_INDICES = { 0, 1, 2, 3, 4, 5, 6, 7, 8 };

	/**
	 * Left wall anchor: the spawn point, and the landing point of a leftward jump in jump().
	 */
	public static float START_X = 72;
	public static float START_Y = JumpActivity.CAMERA_HEIGHT - 175;

	/**
	 * Mirror of START_X: 72 units in from the right camera edge, the landing point of a rightward
	 * jump.
	 */
	public static float RIGHT_START_X = JumpActivity.CAMERA_WIDTH - START_X;
	public static float RIGHT_START_Y = JumpActivity.CAMERA_HEIGHT - 175;

	/**
	 * Current state of Hero, one of the STATE_ constants.
	 */
	int state;

	/**
	 * Receives the hat, the particle systems and the afterimage pool, so those are placed in the
	 * parent's coordinates and do not move with the hero.
	 */
	private IEntity parentEntity;
	private VertexBufferObjectManager vertexManager;

	/**
	 * Each state tests collisions against one of these sprites, so the hit area changes with the
	 * state through the vertices set in the constructor.
	 */
	PhysicsAnimatedSprite climbSprite;
	PhysicsAnimatedSprite ghostSprite;
	PhysicsAnimatedSprite jumpSprite;
	PhysicsAnimatedSprite savageSprite;
	private PhysicsAnimatedSprite stormSprite;
	private PhysicsAnimatedSprite fallSprite;
	/**
	 * The shield is a child of the hero and follows it; the hat is attached to the parent so it
	 * can fly off on its own when the hero falls.
	 */
	PhysicsSprite shieldSprite;
	PhysicsSprite hatSprite;

	/**
	 * Asked for a combo value on kills; a returned 3 switches point and projectile effects to
	 * their burst variants.
	 */
	private ComboListener comboCounter;
	StageListener stageListener;
	/**
	 * Told through onFall(0) right after die() is called from a collision.
	 */
	FallListener fallListener;

	/** True if entity is facing to right. */
	boolean facingRight;

	// ===========================================================
	// Particle Systems
	// ===========================================================

	private SpriteParticleSystem[] particleSystems;

	/**
	 * One point emitter shared by all three particle systems; onManagedUpdate re-centres it behind
	 * the hero every frame.
	 */
	private PointParticleEmitter particleEmitter;

	// ===========================================================
	// After images
	// ===========================================================

	/** The afterimage pool of this Entity. */
	TileSpriteManager afterimages;

	private boolean trailEnabled = false;

	private float trailTimer;

	/**
	 * Seconds spent recovering; when it passes 0.75 it is zeroed and recovering is cleared.
	 */
	private float recoverTimer;

	/**
	 * When set, restart() grants one pending hit and shows the hat in the HUD.
	 */
	private boolean startsWithShield;

	/**
	 * Enables shield stacking in setShielded; restart() sets it from tier 3.
	 */
	private boolean bonusEnabled;

	boolean flagEnabled;
	
	/**
	 * Extra hits that can be absorbed once the shield is gone; only 0 or 1 are ever assigned here,
	 * and using it up starts recovery.
	 */
	private int pendingHits;

	/** True if entity is recovering from hazard collision. */
	boolean recovering;

	/** True if entity is shielded. */
	private boolean shielded;

	/** Number of kills since the last jump started. */
	private int chainCount;

	/**
	 * Shield layers, only counted while bonusEnabled is on; clamped to at most 2 in setShielded
	 * and reset to 0 by restart().
	 */
	private int shieldStacks;

	// ===========================================================
	// Initialization
	// ===========================================================

	/**
	 * Entity controlled by the player. Only one of its sprites is visible at a time; which one is chosen by
	 * <code>state</code>.
	 */
	public Hero(JumpActivity context, IEntity parent) {
		// Kept for later attaches by initParticles and the afterimage pool, which happen after
		// this assignment.
		parentEntity = parent;

		parentEntity.attachChild(new Entity());

		vertexManager = context.getVertexBufferObjectManager();

		// Three arguments: atlas name, frame prefix and frame count; the count must cover every
		// index used by the matching animation constants.
		TiledTextureRegion tiledRegion = TextureRegionCache.getTiledRegion("chars", "panclimb_", 8);
		climbSprite = new PhysicsAnimatedSprite(tiledRegion, vertexManager);
		// Collision outline as four x,y pairs, here a 50 by 35 box from (10,20) to (60,55); each
		// state sprite gets its own box, except the fall sprite, which is never tested for
		// collisions.
		climbSprite.setVertices(new float[] { 10, 20, 60, 20, 60, 55, 10, 55 });

		tiledRegion = TextureRegionCache.getTiledRegion("chars", "panfall_", 3);
		fallSprite = new PhysicsAnimatedSprite(tiledRegion, vertexManager);

		tiledRegion = TextureRegionCache.getTiledRegion("chars", "panjump_", 8);
		jumpSprite = new PhysicsAnimatedSprite(tiledRegion, vertexManager);
		jumpSprite.setVertices(new float[] { 15, 15, 78, 15, 78, 78, 15, 78 });

		tiledRegion = TextureRegionCache.getTiledRegion("chars", "panghost_", 3);
		ghostSprite = new PhysicsAnimatedSprite(tiledRegion, vertexManager);
		ghostSprite.setVertices(new float[] { 15, 10, 55, 10, 55, 80, 15, 80 });

		tiledRegion = TextureRegionCache.getTiledRegion("chars", "panstorm_", 6);
		stormSprite = new PhysicsAnimatedSprite(tiledRegion, vertexManager);
		stormSprite.setVertices(new float[] { 4, 5, 80, 5, 80, 95, 4, 95 });

		// Loaded from the "ui" atlas, unlike the other body sprites, with 9 frames to match
		// SAVAGE_FRAME_INDICES.
		tiledRegion = TextureRegionCache.getTiledRegion("ui", "pansavage_", 9);
		savageSprite = new PhysicsAnimatedSprite(tiledRegion, vertexManager);
		savageSprite.setVertices(new float[] { 10, 10, 70, 10, 70, 110, 10, 110 });

		shieldSprite = new PhysicsSprite(TextureRegionCache.getCachedRegion("shield.png"), vertexManager);
		hatSprite = new PhysicsSprite(TextureRegionCache.getCachedRegion("hat.png"), vertexManager);

		// All body sprites are centred on the hero's origin; ghost and savage get small offsets of
		// 5 and 10 to line their art up.
		LayoutUtils.placeAtCenter(climbSprite, 0, 0);
		attachChild(climbSprite);

		LayoutUtils.placeAtCenter(stormSprite, 0, 0);
		attachChild(stormSprite);

		LayoutUtils.placeAtCenter(jumpSprite, 0, 0);
		attachChild(jumpSprite);

		LayoutUtils.placeAtCenter(fallSprite, 0, 0);
		attachChild(fallSprite);

		LayoutUtils.placeAtCenter(ghostSprite, 0, 5);
		attachChild(ghostSprite);

		LayoutUtils.placeAtCenter(savageSprite, 0, 10);
		attachChild(savageSprite);

		LayoutUtils.placeAtCenter(shieldSprite, 0, 0);
		attachChild(shieldSprite);

		// The hat hangs off the parent, not the hero, and is flipped vertically by the negative Y
		// scale; setState keeps it hidden until a fall state places it.
		parent.attachChild(hatSprite);
		hatSprite.setScaleY(-1);
		hatSprite.setPosition(100, 100);

		// Must run before the first frame update, because onManagedUpdate moves particleEmitter on
		// every frame.
		initParticles(context);

		this.facingRight = true;
		// Starts in the climb state facing right; the previous state is still 0 (ghost) here but
		// shielded is false, so the shield re-animation in the climb case is skipped.
		setState(Hero.STATE_CLIMB);
		setPosition(START_X, START_Y);

		// The afterimage pool is built last and reuses the 3-frame ghost region, so afterimage
		// tiles line up with ghostSprite.getCurrentTileIndex().
		TextureRegionCache.flush();
		afterimages = TileSpriteManager.initialize(parentEntity, TextureRegionCache.getTiledRegion("chars", "panghost_", 3), vertexManager);
	}

	// ===========================================================
	// Setter / Getter
	// ===========================================================

	public void setComboCounter(ComboListener comboCounter) {
		this.comboCounter = comboCounter;
	}

	public void setStageListener(StageListener stageListener) {
		this.stageListener = stageListener;
	}

	public void setFallListener(FallListener fallListener) {
		this.fallListener = fallListener;
	}

	public void setStartsWithShield(boolean startsWithShield) {
		this.startsWithShield = startsWithShield;
	}

	public void setBonusEnabled(boolean bonusEnabled) {
		this.bonusEnabled = bonusEnabled;
	}

	/**
	 * Keeps afterimages one layer under the hero so trails draw behind it; afterimages is only
	 * assigned at the end of the constructor, so this works once construction has finished.
	 */
	@Override
	public void setZIndex(int pZIndex) {
		super.setZIndex(pZIndex);

		afterimages.setZIndex(pZIndex - 1);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Runs child sprites, animations and movement modifiers first, so mX and mY below already
		// hold this frame's position.
		super.onManagedUpdate(pSecondsElapsed);

		// Keeps the emitter trailing behind the hero: 36 units left of the origin when facing
		// right, 17 units right of it when facing left.
		if (facingRight) {
			particleEmitter.setCenter(mX - 36, mY);
		} else {
			particleEmitter.setCenter(mX + 17, mY);
		}

		// Drops an afterimage about every 0.075 s: the timer keeps adding frame time, and once it
		// passes the threshold a sprite is spawned and the timer returns to zero, so at 60 fps one
		// appears every fifth frame.
		if (trailEnabled) {
			trailTimer += pSecondsElapsed;
			if (trailTimer > 0.075f) {
				// Copies the ghost's current frame and flip so the afterimage matches the pose at
				// this instant.
				final PhysicsTiledSprite entity = afterimages.spawnSprite(ghostSprite.getCurrentTileIndex());
				entity.setFlippedHorizontal(ghostSprite.isFlippedHorizontal());
				LayoutUtils.placeAtCenter(entity, mX, mY + 10);
				// Fades the copy from 0.8 to 0 alpha over 0.8 s; the listener is handed both the
				// hero and the afterimage for when the fade ends.
				entity.registerEntityModifier(new AlphaModifier(0.8f, 0.8f, 0.0f, new DelayedAddListener(this, entity)));

				trailTimer = 0;
			}
		}

		// Once dying, nothing else in this frame applies, so items, hazards and projectiles can no
		// longer touch the hero.
		if (state == STATE_FALL_LEFT || state == STATE_FALL_RIGHT) {
			return;
		}

		final Array<SpeedEdgeSprite> listEdges = ItemPool.getInstance().getActiveItems();

		// Edge items are collected in every live state. Each touching item gives a shield through
		// setShielded(true), which adds a stack or only plays a sound when a shield is already up.
		// Its bonus is computed before recycle() hands it back to ItemPool, a shield marker and a
		// score popup appear at its centre, and three achievement counters advance.
		for (SpeedEdgeSprite edge : listEdges) {
			switch (state) {
			case STATE_GHOST:
				if (edge.collidesWith(ghostSprite)) {
					final int bonus = edge.computeBonus();
					setShielded(true);
					edge.recycle();

					GameProgress.getInstance().getAchievements().addProgress(5, 1);
					GameProgress.getInstance().getAchievements().addProgress(16, 1);
					GameProgress.getInstance().getAchievements().addProgress(22, 1);

					FloatingPointsManager.getInstance().spawnShield(edge.getCenterX(), edge.getCenterY());

					GameProgress.getInstance().addBonus(bonus);
					PopupManager.getInstance().showPopup(bonus, edge.getCenterX(), edge.getCenterY(), PopupManager.TYPE_SCORE);
				}
				break;
			// Savage state tests edges against climbSprite, not savageSprite.
			case STATE_SAVAGE:
				if (edge.collidesWith(climbSprite)) {
					final int bonus = edge.computeBonus();
					setShielded(true);
					edge.recycle();

					GameProgress.getInstance().getAchievements().addProgress(5, 1);
					GameProgress.getInstance().getAchievements().addProgress(16, 1);
					GameProgress.getInstance().getAchievements().addProgress(22, 1);
					FloatingPointsManager.getInstance().spawnShield(edge.getCenterX(), edge.getCenterY());

					GameProgress.getInstance().addBonus(bonus);
					PopupManager.getInstance().showPopup(bonus, edge.getCenterX(), edge.getCenterY(), PopupManager.TYPE_SCORE);
				}
				break;
			case STATE_CLIMB:
				if (edge.collidesWith(climbSprite)) {
					final int bonus = edge.computeBonus();
					setShielded(true);
					edge.recycle();

					GameProgress.getInstance().getAchievements().addProgress(5, 1);
					GameProgress.getInstance().getAchievements().addProgress(16, 1);
					GameProgress.getInstance().getAchievements().addProgress(22, 1);
					FloatingPointsManager.getInstance().spawnShield(edge.getCenterX(), edge.getCenterY());

					GameProgress.getInstance().addBonus(bonus);
					PopupManager.getInstance().showPopup(bonus, edge.getCenterX(), edge.getCenterY(), PopupManager.TYPE_SCORE);
				}
				break;
			case STATE_JUMP_LEFT:
			case STATE_JUMP_RIGHT:
				if (edge.collidesWith(jumpSprite)) {
					final int bonus = edge.computeBonus();
					setShielded(true);
					edge.recycle();

					GameProgress.getInstance().getAchievements().addProgress(5, 1);
					GameProgress.getInstance().getAchievements().addProgress(16, 1);
					GameProgress.getInstance().getAchievements().addProgress(22, 1);
					FloatingPointsManager.getInstance().spawnShield(edge.getCenterX(), edge.getCenterY());

					GameProgress.getInstance().addBonus(bonus);
					PopupManager.getInstance().showPopup(bonus, edge.getCenterX(), edge.getCenterY(), PopupManager.TYPE_SCORE);
				}
				break;
			case STATE_STORM:
				if (edge.collidesWith(stormSprite)) {
					final int bonus = edge.computeBonus();
					setShielded(true);
					edge.recycle();

					GameProgress.getInstance().getAchievements().addProgress(5, 1);
					GameProgress.getInstance().getAchievements().addProgress(16, 1);
					GameProgress.getInstance().getAchievements().addProgress(22, 1);
					FloatingPointsManager.getInstance().spawnShield(edge.getCenterX(), edge.getCenterY());

					GameProgress.getInstance().addBonus(bonus);
					PopupManager.getInstance().showPopup(bonus, edge.getCenterX(), edge.getCenterY(), PopupManager.TYPE_SCORE);
				}
				break;
			default:
				break;
			}
		}

		// ==========================================================
		// Enemy part
		// ==========================================================

		if (recovering) {
			recoverTimer += pSecondsElapsed;
			if (recoverTimer > 0.75f) {
				recoverTimer = 0;
				recovering = false;
			}

			if(state == Hero.STATE_CLIMB) {
				return;
			}
		}

		// Hazard pass: what a contact does depends only on the state held at this moment. If die()
		// runs partway through, state becomes a fall state, so later hazards and the projectile
		// loop fall through to default and do nothing.
		final Array<BaseHazardSprite> listEnemies = EnemyManager.getInstance().getActiveEntities();

		for (BaseHazardSprite entity : listEnemies) {
			switch (state) {
			// Ghost is invulnerable: every touching hazard is destroyed and scored, with burst
			// point effects and achievement progress chosen by hazard type.
			case STATE_GHOST:
				if (entity.collidesWith(ghostSprite)) {

					comboCounter.onComboHit();

					final int type = entity.getType();
					// The cast means every type-3 hazard is expected to be a TurtleSprite; a kong
					// turtle uses point effect 7 instead of its own type.
					if (type == 3 && ((TurtleSprite) entity).isKong()) {
						FloatingPointsManager.getInstance().spawnOfTypeBurst(entity.getCenterX(), entity.getCenterY(), 7);
					} else {
						FloatingPointsManager.getInstance().spawnOfTypeBurst(entity.getCenterX(), entity.getCenterY(), type);
					}

					entity.destroyWithScore(true);

					GameProgress.getInstance().addBonus(entity.getScoreValue());

					// Type 1 and type 0 each have their own counters; every other type shares one
					// group. All three paths also advance counters 18, 23 and 27.
					switch (type) {
					case 1:
						GameProgress.getInstance().getAchievements().addProgress(3, 1);
						GameProgress.getInstance().getAchievements().addProgress(13, 1);
						GameProgress.getInstance().getAchievements().addProgress(18, 1);
						GameProgress.getInstance().getAchievements().addProgress(23, 1);
						GameProgress.getInstance().getAchievements().addProgress(27, 1);
						break;
					case 0:
						GameProgress.getInstance().getAchievements().addProgress(0, 1);
						GameProgress.getInstance().getAchievements().addProgress(7, 1);
						GameProgress.getInstance().getAchievements().addProgress(18, 1);
						GameProgress.getInstance().getAchievements().addProgress(23, 1);
						GameProgress.getInstance().getAchievements().addProgress(27, 1);
						break;
					default:
						GameProgress.getInstance().getAchievements().addProgress(12, 1);
						GameProgress.getInstance().getAchievements().addProgress(17, 1);
						GameProgress.getInstance().getAchievements().addProgress(25, 1);
						GameProgress.getInstance().getAchievements().addProgress(18, 1);
						GameProgress.getInstance().getAchievements().addProgress(23, 1);
						GameProgress.getInstance().getAchievements().addProgress(27, 1);
						break;
					}

					// Checked after addBonus so the achievement score check sees the updated
					// total.
					GameProgress.getInstance().getAchievements().checkScore(GameProgress.getInstance().getScore());
				}
				break;
			// Savage behaves like ghost, except that hazards are tested against savageSprite.
			case STATE_SAVAGE:

				if (entity.collidesWith(savageSprite)) {

					comboCounter.onComboHit();

					final int type = entity.getType();
					if (type == 3 && ((TurtleSprite) entity).isKong()) {
						FloatingPointsManager.getInstance().spawnOfTypeBurst(entity.getCenterX(), entity.getCenterY(), 7);
					} else {
						FloatingPointsManager.getInstance().spawnOfTypeBurst(entity.getCenterX(), entity.getCenterY(), type);
					}

					entity.destroyWithScore(true);

					GameProgress.getInstance().addBonus(entity.getScoreValue());

					switch (type) {
					case 1:
						GameProgress.getInstance().getAchievements().addProgress(3, 1);
						GameProgress.getInstance().getAchievements().addProgress(13, 1);
						GameProgress.getInstance().getAchievements().addProgress(18, 1);
						GameProgress.getInstance().getAchievements().addProgress(23, 1);
						GameProgress.getInstance().getAchievements().addProgress(27, 1);
						break;
					case 0:
						GameProgress.getInstance().getAchievements().addProgress(0, 1);
						GameProgress.getInstance().getAchievements().addProgress(7, 1);
						GameProgress.getInstance().getAchievements().addProgress(18, 1);
						GameProgress.getInstance().getAchievements().addProgress(23, 1);
						GameProgress.getInstance().getAchievements().addProgress(27, 1);
						break;
					default:
						GameProgress.getInstance().getAchievements().addProgress(12, 1);
						GameProgress.getInstance().getAchievements().addProgress(17, 1);
						GameProgress.getInstance().getAchievements().addProgress(25, 1);
						GameProgress.getInstance().getAchievements().addProgress(18, 1);
						GameProgress.getInstance().getAchievements().addProgress(23, 1);
						GameProgress.getInstance().getAchievements().addProgress(27, 1);
						break;
					}

					GameProgress.getInstance().getAchievements().checkScore(GameProgress.getInstance().getScore());
				}
				break;
			case STATE_CLIMB:
				// Climbing is the vulnerable state: with no shield and no pending hit the hero
				// dies, falling toward the side it faces, and the fall listener is told.
				if (entity.collidesWith(climbSprite)) {

					if (!shielded && pendingHits == 0) {
						if (facingRight) {
							die(STATE_FALL_RIGHT);
						} else {
							die(STATE_FALL_LEFT);
						}
						fallListener.onFall(0);
					} else {
						// Protection is used in order: the shield first (setShielded(false) may
						// only remove one stack), and only without a shield the pending hit, which
						// also hides the HUD hat and starts recovery. Losing the shield does not
						// start recovery.
						if (shielded) {
							setShielded(false);
						} else if (pendingHits > 0) {
							pendingHits = 0;
							Hud.getInstance().hideHat();
							recovering = true;
						}

						final int type = entity.getType();
						if (type == 3 && ((TurtleSprite) entity).isKong()) {
							FloatingPointsManager.getInstance().spawnOfType(entity.getCenterX(), entity.getCenterY(), 7);
						} else {
							FloatingPointsManager.getInstance().spawnOfType(entity.getCenterX(), entity.getCenterY(), type);
						}

						// After surviving, the hazard is still destroyed and scored; the combo is
						// first asked with type -1 and its result is discarded.
						comboCounter.getComboBonus(-1);
						comboCounter.onComboHit();

						entity.destroyWithScore(true);

						GameProgress.getInstance().addBonus(entity.getScoreValue());

						// Unlike the invulnerable states, the climb case gives type 6 its own
						// counters (1 and 11, the same ones projectiles advance).
						if (type == 0) {
							GameProgress.getInstance().getAchievements().addProgress(0, 1);
							GameProgress.getInstance().getAchievements().addProgress(7, 1);
							GameProgress.getInstance().getAchievements().addProgress(18, 1);
							GameProgress.getInstance().getAchievements().addProgress(23, 1);
							GameProgress.getInstance().getAchievements().addProgress(27, 1);
						} else if (type == 1) {
							GameProgress.getInstance().getAchievements().addProgress(3, 1);
							GameProgress.getInstance().getAchievements().addProgress(13, 1);
							GameProgress.getInstance().getAchievements().addProgress(18, 1);
							GameProgress.getInstance().getAchievements().addProgress(23, 1);
							GameProgress.getInstance().getAchievements().addProgress(27, 1);
						} else if (type == 6) {
							GameProgress.getInstance().getAchievements().addProgress(1, 1);
							GameProgress.getInstance().getAchievements().addProgress(11, 1);
							GameProgress.getInstance().getAchievements().addProgress(18, 1);
							GameProgress.getInstance().getAchievements().addProgress(23, 1);
							GameProgress.getInstance().getAchievements().addProgress(27, 1);
						} else {
							GameProgress.getInstance().getAchievements().addProgress(12, 1);
							GameProgress.getInstance().getAchievements().addProgress(17, 1);
							GameProgress.getInstance().getAchievements().addProgress(25, 1);
							GameProgress.getInstance().getAchievements().addProgress(18, 1);
							GameProgress.getInstance().getAchievements().addProgress(23, 1);
							GameProgress.getInstance().getAchievements().addProgress(27, 1);
						}

					}

					// Runs even when the hero has just died, since it sits outside the shield
					// check.
					GameProgress.getInstance().getAchievements().checkScore(GameProgress.getInstance().getScore());
				}
				break;
			case STATE_JUMP_LEFT:
				// Every contact while jumping counts as a combo hit before the type is looked at;
				// types 0 and 1 are always killed, whatever the shield state.
				if (entity.collidesWith(jumpSprite)) {
					comboCounter.onComboHit();

					// The value is read before destroyWithScore so the score comes from the enemy
					// as it was at contact.
					int value = entity.getScoreValue();
					int type = entity.getType();
					switch (type) {
					case 0:
						entity.destroyWithScore(true);
						GameProgress.getInstance().addBonus(value);
						
						// A combo result of exactly 3 switches the point effect from the normal
						// spawn to the burst spawn.
						int comboCount = comboCounter.getComboBonus(type);
						if (comboCount != 3) {
							if (type == 3 && ((TurtleSprite) entity).isKong()) {
								FloatingPointsManager.getInstance().spawnOfType(entity.getCenterX(), entity.getCenterY(), 7);
							} else {
								FloatingPointsManager.getInstance().spawnOfType(entity.getCenterX(), entity.getCenterY(), type);
							}
						} else {
							if (type == 3 && ((TurtleSprite) entity).isKong()) {
								FloatingPointsManager.getInstance().spawnOfTypeBurst(entity.getCenterX(), entity.getCenterY(), 7);
							} else {
								FloatingPointsManager.getInstance().spawnOfTypeBurst(entity.getCenterX(), entity.getCenterY(), type);
							}
						}
						
						// chainCount counts kills since jump() last reset it. At 2 a double-kill
						// popup appears, at 3 a triple-kill popup; after that nothing more is
						// shown for the same jump.
						chainCount++;
						
						if (chainCount == 2) {
							// Popup value is (speedUp * 40 / 10 + 40) * chainCount with integer
							// division: speedUp 5 gives (20 + 40) * 2 = 120 for a double kill and
							// 180 for a triple; speedUp 1 gives (4 + 40) * 2 = 88.
							final int score = (GameProgress.getInstance().getSpeedUpScore() * 40 / 10 + 40) * chainCount;
							GameProgress.getInstance().getAchievements().addProgress(10, 1);
							GameProgress.getInstance().getAchievements().addProgress(15, 1);
							GameProgress.getInstance().getAchievements().addProgress(26, 1);
							PopupManager.getInstance().showPopup(score, JumpActivity.CAMERA_WIDTH * 0.5f, JumpActivity.CAMERA_HEIGHT * 0.5f, PopupManager.TYPE_DOUBLE_KILL);
						} else if (chainCount == 3) {
							final int score = (GameProgress.getInstance().getSpeedUpScore() * 40 / 10 + 40) * chainCount;
							GameProgress.getInstance().getAchievements().addProgress(21, 1);
							GameProgress.getInstance().getAchievements().addProgress(28, 1);
							PopupManager.getInstance().showPopup(score, JumpActivity.CAMERA_WIDTH * 0.5f, JumpActivity.CAMERA_HEIGHT * 0.5f, PopupManager.TYPE_TRIPLE_KILL);
						}

						GameProgress.getInstance().getAchievements().addProgress(0, 1);
						GameProgress.getInstance().getAchievements().addProgress(7, 1);
						GameProgress.getInstance().getAchievements().addProgress(18, 1);
						GameProgress.getInstance().getAchievements().addProgress(23, 1);
						GameProgress.getInstance().getAchievements().addProgress(27, 1);
						break;
					case 1:
						entity.destroyWithScore(true);
						GameProgress.getInstance().addBonus(value);
						
						comboCount = comboCounter.getComboBonus(type);
						if (comboCount != 3) {
							if (type == 3 && ((TurtleSprite) entity).isKong()) {
								FloatingPointsManager.getInstance().spawnOfType(entity.getCenterX(), entity.getCenterY(), 7);
							} else {
								FloatingPointsManager.getInstance().spawnOfType(entity.getCenterX(), entity.getCenterY(), type);
							}
						} else {
							if (type == 3 && ((TurtleSprite) entity).isKong()) {
								FloatingPointsManager.getInstance().spawnOfTypeBurst(entity.getCenterX(), entity.getCenterY(), 7);
							} else {
								FloatingPointsManager.getInstance().spawnOfTypeBurst(entity.getCenterX(), entity.getCenterY(), type);
							}
						}
						
						chainCount++;
						
						if (chainCount == 2) {
							final int score = (GameProgress.getInstance().getSpeedUpScore() * 40 / 10 + 40) * chainCount;
							GameProgress.getInstance().getAchievements().addProgress(10, 1);
							GameProgress.getInstance().getAchievements().addProgress(15, 1);
							GameProgress.getInstance().getAchievements().addProgress(26, 1);
							PopupManager.getInstance().showPopup(score, JumpActivity.CAMERA_WIDTH * 0.5f, JumpActivity.CAMERA_HEIGHT * 0.5f, PopupManager.TYPE_DOUBLE_KILL);
						} else if (chainCount == 3) {
							final int score = (GameProgress.getInstance().getSpeedUpScore() * 40 / 10 + 40) * chainCount;
							GameProgress.getInstance().getAchievements().addProgress(21, 1);
							GameProgress.getInstance().getAchievements().addProgress(28, 1);
							PopupManager.getInstance().showPopup(score, JumpActivity.CAMERA_WIDTH * 0.5f, JumpActivity.CAMERA_HEIGHT * 0.5f, PopupManager.TYPE_TRIPLE_KILL);
						}

						GameProgress.getInstance().getAchievements().addProgress(3, 1);
						GameProgress.getInstance().getAchievements().addProgress(13, 1);
						GameProgress.getInstance().getAchievements().addProgress(18, 1);
						GameProgress.getInstance().getAchievements().addProgress(23, 1);
						GameProgress.getInstance().getAchievements().addProgress(27, 1);
						break;
					// Other hazard types are harmful during a jump. While recovering they are
					// passed through untouched; otherwise they kill the hero unless a shield or
					// pending hit absorbs them, and if absorbed the hazard is still destroyed and
					// counted in the chain.
					default:
						if (recovering) {
							break;
						}

						if (!shielded && pendingHits == 0) {
							// The fall direction comes from the hazard's facing here, while a
							// climbing death uses the hero's own facing.
							die(entity.isFacingRight() ? STATE_FALL_RIGHT : STATE_FALL_LEFT);
							fallListener.onFall(0);
						} else {

							if (shielded) {
								setShielded(false);
							} else if (pendingHits > 0) {
								pendingHits = 0;
								Hud.getInstance().hideHat();
								recovering = true;
							}

							if (type == 3 && ((TurtleSprite) entity).isKong()) {
								FloatingPointsManager.getInstance().spawnOfType(entity.getCenterX(), entity.getCenterY(), 7);
							} else {
								FloatingPointsManager.getInstance().spawnOfType(entity.getCenterX(), entity.getCenterY(), type);
							}

							comboCounter.getComboBonus(type);
							entity.destroyWithScore(true);
							chainCount++;
							
							if (chainCount == 2) {
								final int score = (GameProgress.getInstance().getSpeedUpScore() * 40 / 10 + 40) * chainCount;
								GameProgress.getInstance().getAchievements().addProgress(10, 1);
								GameProgress.getInstance().getAchievements().addProgress(15, 1);
								GameProgress.getInstance().getAchievements().addProgress(26, 1);
								PopupManager.getInstance().showPopup(score, JumpActivity.CAMERA_WIDTH * 0.5f, JumpActivity.CAMERA_HEIGHT * 0.5f, PopupManager.TYPE_DOUBLE_KILL);
							} else if (chainCount == 3) {
								final int score = (GameProgress.getInstance().getSpeedUpScore() * 40 / 10 + 40) * chainCount;
								GameProgress.getInstance().getAchievements().addProgress(21, 1);
								GameProgress.getInstance().getAchievements().addProgress(28, 1);
								PopupManager.getInstance().showPopup(score, JumpActivity.CAMERA_WIDTH * 0.5f, JumpActivity.CAMERA_HEIGHT * 0.5f, PopupManager.TYPE_TRIPLE_KILL);
							}

							// Score is added after the chain popup, unlike types 0 and 1, which
							// add it right after the kill.
							GameProgress.getInstance().addBonus(value);

							GameProgress.getInstance().getAchievements().addProgress(12, 1);
							GameProgress.getInstance().getAchievements().addProgress(17, 1);
							GameProgress.getInstance().getAchievements().addProgress(25, 1);
							
							GameProgress.getInstance().getAchievements().addProgress(18, 1);
							GameProgress.getInstance().getAchievements().addProgress(23, 1);
							GameProgress.getInstance().getAchievements().addProgress(27, 1);
						}

						break;
					}

					GameProgress.getInstance().getAchievements().checkScore(GameProgress.getInstance().getScore());
				}
				break;
			// Same rules as STATE_JUMP_LEFT; only the order in which type and value are read
			// differs.
			case STATE_JUMP_RIGHT:
				if (entity.collidesWith(jumpSprite)) {
					comboCounter.onComboHit();

					int type = entity.getType();
					int value = entity.getScoreValue();
					switch (type) {
					case 0:
						entity.destroyWithScore(true);
						GameProgress.getInstance().addBonus(value);
						
						int comboCount = comboCounter.getComboBonus(type);
						if (comboCount != 3) {
							if (type == 3 && ((TurtleSprite) entity).isKong()) {
								FloatingPointsManager.getInstance().spawnOfType(entity.getCenterX(), entity.getCenterY(), 7);
							} else {
								FloatingPointsManager.getInstance().spawnOfType(entity.getCenterX(), entity.getCenterY(), type);
							}
						} else {
							if (type == 3 && ((TurtleSprite) entity).isKong()) {
								FloatingPointsManager.getInstance().spawnOfTypeBurst(entity.getCenterX(), entity.getCenterY(), 7);
							} else {
								FloatingPointsManager.getInstance().spawnOfTypeBurst(entity.getCenterX(), entity.getCenterY(), type);
							}
						}
						
						chainCount++;
						
						if (chainCount == 2) {
							final int score = (GameProgress.getInstance().getSpeedUpScore() * 40 / 10 + 40) * chainCount;
							GameProgress.getInstance().getAchievements().addProgress(10, 1);
							GameProgress.getInstance().getAchievements().addProgress(15, 1);
							GameProgress.getInstance().getAchievements().addProgress(26, 1);
							PopupManager.getInstance().showPopup(score, JumpActivity.CAMERA_WIDTH * 0.5f, JumpActivity.CAMERA_HEIGHT * 0.5f, PopupManager.TYPE_DOUBLE_KILL);
						} else if (chainCount == 3) {
							final int score = (GameProgress.getInstance().getSpeedUpScore() * 40 / 10 + 40) * chainCount;
							GameProgress.getInstance().getAchievements().addProgress(21, 1);
							GameProgress.getInstance().getAchievements().addProgress(28, 1);
							PopupManager.getInstance().showPopup(score, JumpActivity.CAMERA_WIDTH * 0.5f, JumpActivity.CAMERA_HEIGHT * 0.5f, PopupManager.TYPE_TRIPLE_KILL);
						}

						GameProgress.getInstance().getAchievements().addProgress(0, 1);
						GameProgress.getInstance().getAchievements().addProgress(7, 1);
						GameProgress.getInstance().getAchievements().addProgress(18, 1);
						GameProgress.getInstance().getAchievements().addProgress(23, 1);
						GameProgress.getInstance().getAchievements().addProgress(27, 1);
						break;
					case 1:
						entity.destroyWithScore(true);
						GameProgress.getInstance().addBonus(value);
						
						comboCount = comboCounter.getComboBonus(type);
						if (comboCount != 3) {
							if (type == 3 && ((TurtleSprite) entity).isKong()) {
								FloatingPointsManager.getInstance().spawnOfType(entity.getCenterX(), entity.getCenterY(), 7);
							} else {
								FloatingPointsManager.getInstance().spawnOfType(entity.getCenterX(), entity.getCenterY(), type);
							}
						} else {
							if (type == 3 && ((TurtleSprite) entity).isKong()) {
								FloatingPointsManager.getInstance().spawnOfTypeBurst(entity.getCenterX(), entity.getCenterY(), 7);
							} else {
								FloatingPointsManager.getInstance().spawnOfTypeBurst(entity.getCenterX(), entity.getCenterY(), type);
							}
						}
						
						chainCount++;
						
						if (chainCount == 2) {
							final int score = (GameProgress.getInstance().getSpeedUpScore() * 40 / 10 + 40) * chainCount;
							GameProgress.getInstance().getAchievements().addProgress(10, 1);
							GameProgress.getInstance().getAchievements().addProgress(15, 1);
							GameProgress.getInstance().getAchievements().addProgress(26, 1);
							PopupManager.getInstance().showPopup(score, JumpActivity.CAMERA_WIDTH * 0.5f, JumpActivity.CAMERA_HEIGHT * 0.5f, PopupManager.TYPE_DOUBLE_KILL);
						} else if (chainCount == 3) {
							final int score = (GameProgress.getInstance().getSpeedUpScore() * 40 / 10 + 40) * chainCount;
							GameProgress.getInstance().getAchievements().addProgress(21, 1);
							GameProgress.getInstance().getAchievements().addProgress(28, 1);
							PopupManager.getInstance().showPopup(score, JumpActivity.CAMERA_WIDTH * 0.5f, JumpActivity.CAMERA_HEIGHT * 0.5f, PopupManager.TYPE_TRIPLE_KILL);
						}

						GameProgress.getInstance().getAchievements().addProgress(3, 1);
						GameProgress.getInstance().getAchievements().addProgress(13, 1);
						GameProgress.getInstance().getAchievements().addProgress(18, 1);
						GameProgress.getInstance().getAchievements().addProgress(23, 1);
						GameProgress.getInstance().getAchievements().addProgress(27, 1);
						break;
					default:
						if (recovering) {
							break;
						}

						if (!shielded && pendingHits == 0) {
							die(entity.isFacingRight() ? STATE_FALL_RIGHT : STATE_FALL_LEFT);
							fallListener.onFall(0);
						} else {

							if (shielded) {
								setShielded(false);
							} else if (pendingHits > 0) {
								pendingHits = 0;
								Hud.getInstance().hideHat();
								recovering = true;
							}

							if (type == 3 && ((TurtleSprite) entity).isKong()) {
								FloatingPointsManager.getInstance().spawnOfType(entity.getCenterX(), entity.getCenterY(), 7);
							} else {
								FloatingPointsManager.getInstance().spawnOfType(entity.getCenterX(), entity.getCenterY(), type);
							}

							comboCounter.getComboBonus(type);
							entity.destroyWithScore(true);
							chainCount++;
							
							if (chainCount == 2) {
								final int score = (GameProgress.getInstance().getSpeedUpScore() * 40 / 10 + 40) * chainCount;
								GameProgress.getInstance().getAchievements().addProgress(10, 1);
								GameProgress.getInstance().getAchievements().addProgress(15, 1);
								GameProgress.getInstance().getAchievements().addProgress(26, 1);
								PopupManager.getInstance().showPopup(score, JumpActivity.CAMERA_WIDTH * 0.5f, JumpActivity.CAMERA_HEIGHT * 0.5f, PopupManager.TYPE_DOUBLE_KILL);
							} else if (chainCount == 3) {
								final int score = (GameProgress.getInstance().getSpeedUpScore() * 40 / 10 + 40) * chainCount;
								GameProgress.getInstance().getAchievements().addProgress(21, 1);
								GameProgress.getInstance().getAchievements().addProgress(28, 1);
								PopupManager.getInstance().showPopup(score, JumpActivity.CAMERA_WIDTH * 0.5f, JumpActivity.CAMERA_HEIGHT * 0.5f, PopupManager.TYPE_TRIPLE_KILL);
							}

							GameProgress.getInstance().addBonus(value);

							GameProgress.getInstance().getAchievements().addProgress(12, 1);
							GameProgress.getInstance().getAchievements().addProgress(17, 1);
							GameProgress.getInstance().getAchievements().addProgress(25, 1);
							
							GameProgress.getInstance().getAchievements().addProgress(18, 1);
							GameProgress.getInstance().getAchievements().addProgress(23, 1);
							GameProgress.getInstance().getAchievements().addProgress(27, 1);
						}

						break;
					}

					GameProgress.getInstance().getAchievements().checkScore(GameProgress.getInstance().getScore());
				}
				break;
			// Storm is invulnerable like ghost: every touching hazard is destroyed with burst
			// effects and scored by type.
			case STATE_STORM:
				if (entity.collidesWith(stormSprite)) {

					comboCounter.onComboHit();

					final int type = entity.getType();
					if (type == 3 && ((TurtleSprite) entity).isKong()) {
						FloatingPointsManager.getInstance().spawnOfTypeBurst(entity.getCenterX(), entity.getCenterY(), 7);
					} else {
						FloatingPointsManager.getInstance().spawnOfTypeBurst(entity.getCenterX(), entity.getCenterY(), type);
					}

					entity.destroyWithScore(true);

					GameProgress.getInstance().addBonus(entity.getScoreValue());

					switch (type) {
					case 1:
						GameProgress.getInstance().getAchievements().addProgress(3, 1);
						GameProgress.getInstance().getAchievements().addProgress(13, 1);
						GameProgress.getInstance().getAchievements().addProgress(18, 1);
						GameProgress.getInstance().getAchievements().addProgress(23, 1);
						GameProgress.getInstance().getAchievements().addProgress(27, 1);
						break;
					case 0:
						GameProgress.getInstance().getAchievements().addProgress(0, 1);
						GameProgress.getInstance().getAchievements().addProgress(7, 1);
						GameProgress.getInstance().getAchievements().addProgress(18, 1);
						GameProgress.getInstance().getAchievements().addProgress(23, 1);
						GameProgress.getInstance().getAchievements().addProgress(27, 1);
						break;
					default:
						GameProgress.getInstance().getAchievements().addProgress(12, 1);
						GameProgress.getInstance().getAchievements().addProgress(17, 1);
						GameProgress.getInstance().getAchievements().addProgress(25, 1);
						GameProgress.getInstance().getAchievements().addProgress(18, 1);
						GameProgress.getInstance().getAchievements().addProgress(23, 1);
						GameProgress.getInstance().getAchievements().addProgress(27, 1);
						break;
					}

					GameProgress.getInstance().getAchievements().checkScore(GameProgress.getInstance().getScore());
				}
			// Storm reaches this shared default, which only breaks, so the result is the same as a
			// break.
			default:
				break;
			}
		}

		// ==========================================================
		// Projectile part
		// ==========================================================

		final Array<ThrownProjectile> listSprites = SpritePool.getInstance().getActiveSprites();

		for (ThrownProjectile sprite : listSprites) {
			switch (state) {
			case STATE_GHOST:
				// In the invulnerable states the argument to hitAndRecycle is always 1; the climb
				// case and non-combo jump hits pass 0.
				if (sprite.collidesWith(ghostSprite)) {
					comboCounter.onComboHit();
					sprite.hitAndRecycle(1);

					GameProgress.getInstance().addBonus(sprite.getScore());

					GameProgress.getInstance().getAchievements().addProgress(1, 1);
					GameProgress.getInstance().getAchievements().addProgress(11, 1);
					GameProgress.getInstance().getAchievements().addProgress(18, 1);
					GameProgress.getInstance().getAchievements().addProgress(23, 1);
					GameProgress.getInstance().getAchievements().addProgress(27, 1);

					GameProgress.getInstance().getAchievements().checkScore(GameProgress.getInstance().getScore());
				}
				break;
			case STATE_SAVAGE:
				// Savage tests projectiles against climbSprite, as it does for edge items.
				if (sprite.collidesWith(climbSprite)) {
					comboCounter.onComboHit();
					sprite.hitAndRecycle(1);

					GameProgress.getInstance().addBonus(sprite.getScore());

					GameProgress.getInstance().getAchievements().addProgress(1, 1);
					GameProgress.getInstance().getAchievements().addProgress(11, 1);
					GameProgress.getInstance().getAchievements().addProgress(18, 1);
					GameProgress.getInstance().getAchievements().addProgress(23, 1);
					GameProgress.getInstance().getAchievements().addProgress(27, 1);

					GameProgress.getInstance().getAchievements().checkScore(GameProgress.getInstance().getScore());
				}
				break;
			case STATE_CLIMB:
				if (sprite.collidesWith(climbSprite)) {
					// Same protection order as for climbing into a hazard: with neither shield nor
					// pending hit the hero dies facing its own way; otherwise one layer is used up
					// and the projectile is destroyed and scored.
					if (!shielded && pendingHits == 0) {
						if (facingRight) {
							die(STATE_FALL_RIGHT);
						} else {
							die(STATE_FALL_LEFT);
						}
						fallListener.onFall(0);
					} else {
						comboCounter.onComboHit();

						if (shielded) {
							setShielded(false);
						} else if (pendingHits > 0) {
							pendingHits = 0;
							Hud.getInstance().hideHat();
							recovering = true;
						}

						// Here the combo hit is recorded before the protection is used, and the
						// combo is asked with -1, its result unused.
						comboCounter.getComboBonus(-1);
						sprite.hitAndRecycle(0);

						GameProgress.getInstance().addBonus(sprite.getScore());

						GameProgress.getInstance().getAchievements().addProgress(1, 1);
						GameProgress.getInstance().getAchievements().addProgress(11, 1);
						GameProgress.getInstance().getAchievements().addProgress(18, 1);
						GameProgress.getInstance().getAchievements().addProgress(23, 1);
						GameProgress.getInstance().getAchievements().addProgress(27, 1);
					}

					GameProgress.getInstance().getAchievements().checkScore(GameProgress.getInstance().getScore());
				}

				break;
			case STATE_JUMP_LEFT:
				if (sprite.collidesWith(jumpSprite)) {
					// Projectiles never harm a jumping hero; they are asked for a combo as type 6,
					// matching the counters (1 and 11) that type-6 hazards advance when climbing.
					comboCounter.onComboHit();

					int value = sprite.getScore();
					int comboCount = comboCounter.getComboBonus(6);
					// A combo value of 3 selects hitAndRecycle(1), the same argument the
					// invulnerable states use; any other value gives 0.
					if (comboCount != 3) {
						sprite.hitAndRecycle(0);
					} else {
						sprite.hitAndRecycle(1);
					}
					GameProgress.getInstance().addBonus(value);
					
					// Projectile kills share chainCount with hazard kills, so a hazard plus a
					// projectile in one jump still makes a double kill.
					chainCount++;
					
					if (chainCount == 2) {
						final int score = (GameProgress.getInstance().getSpeedUpScore() * 40 / 10 + 40) * chainCount;
						GameProgress.getInstance().getAchievements().addProgress(10, 1);
						GameProgress.getInstance().getAchievements().addProgress(15, 1);
						GameProgress.getInstance().getAchievements().addProgress(26, 1);
						PopupManager.getInstance().showPopup(score, JumpActivity.CAMERA_WIDTH * 0.5f, JumpActivity.CAMERA_HEIGHT * 0.5f, PopupManager.TYPE_DOUBLE_KILL);
					} else if (chainCount == 3) {
						final int score = (GameProgress.getInstance().getSpeedUpScore() * 40 / 10 + 40) * chainCount;
						GameProgress.getInstance().getAchievements().addProgress(21, 1);
						GameProgress.getInstance().getAchievements().addProgress(28, 1);
						PopupManager.getInstance().showPopup(score, JumpActivity.CAMERA_WIDTH * 0.5f, JumpActivity.CAMERA_HEIGHT * 0.5f, PopupManager.TYPE_TRIPLE_KILL);
					}
					
					GameProgress.getInstance().getAchievements().addProgress(1, 1);
					GameProgress.getInstance().getAchievements().addProgress(11, 1);
					GameProgress.getInstance().getAchievements().addProgress(18, 1);
					GameProgress.getInstance().getAchievements().addProgress(23, 1);
					GameProgress.getInstance().getAchievements().addProgress(27, 1);

					GameProgress.getInstance().getAchievements().checkScore(GameProgress.getInstance().getScore());
				}
				break;
			case STATE_JUMP_RIGHT:
				if (sprite.collidesWith(jumpSprite)) {
					comboCounter.onComboHit();

					int value = sprite.getScore();
					int comboCount = comboCounter.getComboBonus(6);
					if (comboCount != 3) {
						sprite.hitAndRecycle(0);
					} else {
						sprite.hitAndRecycle(1);
					}
					GameProgress.getInstance().addBonus(value);
					
					chainCount++;
					
					if (chainCount == 2) {
						final int score = (GameProgress.getInstance().getSpeedUpScore() * 40 / 10 + 40) * chainCount;
						PopupManager.getInstance().showPopup(score, JumpActivity.CAMERA_WIDTH * 0.5f, JumpActivity.CAMERA_HEIGHT * 0.5f, PopupManager.TYPE_DOUBLE_KILL);
						GameProgress.getInstance().getAchievements().addProgress(10, 1);
						GameProgress.getInstance().getAchievements().addProgress(15, 1);
						GameProgress.getInstance().getAchievements().addProgress(26, 1);
					} else if (chainCount == 3) {
						final int score = (GameProgress.getInstance().getSpeedUpScore() * 40 / 10 + 40) * chainCount;
						PopupManager.getInstance().showPopup(score, JumpActivity.CAMERA_WIDTH * 0.5f, JumpActivity.CAMERA_HEIGHT * 0.5f, PopupManager.TYPE_TRIPLE_KILL);
						GameProgress.getInstance().getAchievements().addProgress(21, 1);
						GameProgress.getInstance().getAchievements().addProgress(28, 1);
					}

					GameProgress.getInstance().getAchievements().addProgress(1, 1);
					GameProgress.getInstance().getAchievements().addProgress(11, 1);
					GameProgress.getInstance().getAchievements().addProgress(18, 1);
					GameProgress.getInstance().getAchievements().addProgress(23, 1);
					GameProgress.getInstance().getAchievements().addProgress(27, 1);

					GameProgress.getInstance().getAchievements().checkScore(GameProgress.getInstance().getScore());
				}
				break;
			// Storm destroys projectiles like ghost does and then reaches the default, which only
			// breaks.
			case STATE_STORM:
				if (sprite.collidesWith(stormSprite)) {
					comboCounter.onComboHit();

					sprite.hitAndRecycle(1);

					GameProgress.getInstance().addBonus(sprite.getScore());

					GameProgress.getInstance().getAchievements().addProgress(1, 1);
					GameProgress.getInstance().getAchievements().addProgress(11, 1);
					GameProgress.getInstance().getAchievements().addProgress(18, 1);
					GameProgress.getInstance().getAchievements().addProgress(23, 1);
					GameProgress.getInstance().getAchievements().addProgress(27, 1);

					GameProgress.getInstance().getAchievements().checkScore(GameProgress.getInstance().getScore());
				}
			default:
				break;
			}
		}
	}

	/**
	 * Three cases. Gaining while already shielded plays sound 3 and, with the bonus on, adds a
	 * stack capped at 2 and shows it in the HUD. Losing while shielded plays sound 4, removes a
	 * stack when the bonus is on, and drops the shield only when the count reaches 0. Otherwise
	 * the flag is just assigned. Example with the bonus: two pickups give 2 stacks; the first hit
	 * leaves 1 and the shield stays; the second leaves 0 and the shield goes. Without the bonus
	 * stacks stay 0, so one hit removes the shield.
	 */
	public void setShielded(boolean shielded) {
		if (this.shielded && shielded) {
			SoundManager.get().playSound(3);
			if (bonusEnabled) {
				shieldStacks++;
				if (shieldStacks > 2) {
					shieldStacks = 2;
				}
				Hud.getInstance().showShield();
			}
		} else if (this.shielded && !shielded) {
			SoundManager.get().playSound(4);
			if (bonusEnabled) {
				shieldStacks--;
			}
			if (shieldStacks == 0) {
				this.shielded = false;
				shieldSprite.setVisible(false);
				shieldSprite.setIgnoreUpdate(true);
			} else {
				// One stack remains, so the shield stays up and only the HUD indicator for the
				// extra stack is hidden.
				Hud.getInstance().hideShield();
			}
		} else {
			this.shielded = shielded;

			// Turning the shield on from nothing: count one stack if the bonus is on, then rebuild
			// its animation for the current state.
			if (this.shielded) {
				if (bonusEnabled) {
					shieldStacks++;
				}
				SoundManager.get().playSound(3);
				// Rotates and pulses the shield depending on the current state
				shieldSprite.clearEntityModifiers();
				// Storm and ghost get the large pulse: rotation through -360 degrees once a second
				// forever, an initial swell from 0.75 to 1.25 and back over 1 s, then an endless
				// 0.75 to 1 pulse with 0.5 s per half.
				if (state == STATE_STORM || state == STATE_GHOST) {
					LayoutUtils.placeAtCenter(shieldSprite, 0, 0);

					shieldSprite.registerEntityModifier(new ParallelEntityModifier(new LoopEntityModifier(new RotationModifier(1f, shieldSprite.getRotation(),
							shieldSprite.getRotation() - 360), -1), new SequenceEntityModifier(
							new ScaleModifier(0.5f, 0.75f, 1.25f), new ScaleModifier(0.5f, 1.25f, 0.75f), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 0.75f, 1f), new ScaleModifier(0.5f, 1f, 0.75f)), -1))));
				} else if (state == STATE_SAVAGE) {
					// Savage raises the shield by 10 units and turns it with the hero's facing:
					// clockwise sign (+360) and unflipped when facing right, the reverse when
					// facing left.
					LayoutUtils.placeAtCenter(shieldSprite, 0, -10);

					if (facingRight) {
						shieldSprite.registerEntityModifier(new ParallelEntityModifier(new LoopEntityModifier(new RotationModifier(1f, shieldSprite.getRotation(), shieldSprite.getRotation() + 360), -1), new SequenceEntityModifier(new ScaleModifier(0.5f, 0.75f, 1.25f), new ScaleModifier(0.5f, 1.25f, 0.75f), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 0.75f, 1f), new ScaleModifier(0.5f, 1f, 0.75f)), -1))));
						shieldSprite.setFlippedHorizontal(false);
					} else {
						shieldSprite.registerEntityModifier(new ParallelEntityModifier(new LoopEntityModifier(new RotationModifier(1f, shieldSprite.getRotation(), shieldSprite.getRotation() - 360), -1), new SequenceEntityModifier(new ScaleModifier(0.5f, 0.75f, 1.25f), new ScaleModifier(0.5f, 1.25f, 0.75f), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 0.75f, 1f), new ScaleModifier(0.5f, 1f, 0.75f)), -1))));
						shieldSprite.setFlippedHorizontal(true);
					}

				} else {
					// Climb and jump use a small pulse from 0.75 down to 0.5 and back each second;
					// here the flip and spin direction are the opposite of the savage case for the
					// same facing.
					LayoutUtils.placeAtCenter(shieldSprite, 0, 0);

					if (facingRight) {
						shieldSprite.registerEntityModifier(new ParallelEntityModifier(new LoopEntityModifier(new RotationModifier(1f, shieldSprite.getRotation(), shieldSprite.getRotation() - 360), -1), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 0.75f, 0.5f), new ScaleModifier(0.5f, 0.5f, 0.75f)), -1)));
						shieldSprite.setFlippedHorizontal(true);
					} else {
						shieldSprite.registerEntityModifier(new ParallelEntityModifier(new LoopEntityModifier(new RotationModifier(1f, shieldSprite.getRotation(), shieldSprite.getRotation() + 360), -1), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 0.75f, 0.5f), new ScaleModifier(0.5f, 0.5f, 0.75f)), -1)));
						shieldSprite.setFlippedHorizontal(false);
					}
				}

				// Visibility and updates are turned on together so the new modifiers actually run.
				shieldSprite.setVisible(true);
				shieldSprite.setIgnoreUpdate(false);
			} else {
				// Reached when the shield is off and is asked to stay off: plays the loss sound
				// and hides the shield again.
				SoundManager.get().playSound(4);
				shieldSprite.setVisible(false);
				shieldSprite.setIgnoreUpdate(true);
			}
		}
	}

	public int getState() {
		return state;
	}

	public boolean isClimbing() {
		return state == Hero.STATE_CLIMB;
	}

	/**
	 * Builds three particle systems that differ only in texture, all driven by the shared point
	 * emitter and attached to the parent so particles stay where they were emitted. Each spawns 20
	 * to 40 particles a second, at most 100 alive; a particle lives 0.3 to 0.5 s, grows from 0.2
	 * to 2.5 scale and fades from 1 to 0 over its first half second. Spawning starts off and is
	 * switched by setParticlesActive.
	 */
	public void initParticles(JumpActivity context) {
		particleEmitter = new PointParticleEmitter(0, 0);
		particleSystems = new SpriteParticleSystem[3];

		particleSystems[0] = new SpriteParticleSystem(particleEmitter, 20, 40, 100, TextureRegionCache.getCachedRegion("pts_bird1.png"),
				context.getVertexBufferObjectManager());
		// Each particle gets a random x speed in -40..40, a y speed in 120..160, a constant (0,
		// 150) acceleration and a random starting rotation.
		particleSystems[0].addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(770, 771));
		particleSystems[0].addParticleInitializer(new VelocityParticleInitializer<Sprite>(-40, 40, 120, 160));
		particleSystems[0].addParticleInitializer(new AccelerationParticleInitializer<Sprite>(0, 150));
		particleSystems[0].addParticleInitializer(new RotationParticleInitializer<Sprite>(0, 360));
		particleSystems[0].addParticleInitializer(new ExpireParticleInitializer<Sprite>(0.3f, 0.50f));
		particleSystems[0].addParticleModifier(new ScaleParticleModifier<Sprite>(0.0f, 0.50f, 0.2f, 2.5f));
		particleSystems[0].addParticleModifier(new AlphaParticleModifier<Sprite>(0f, 0.5f, 1f, 0f));

		parentEntity.attachChild(particleSystems[0]);
		particleSystems[0].setParticlesSpawnEnabled(false);

		particleSystems[1] = new SpriteParticleSystem(particleEmitter, 20, 40, 100, TextureRegionCache.getCachedRegion("pts_fox2.png"), context.getVertexBufferObjectManager());
		particleSystems[1].addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(770, 771));
		particleSystems[1].addParticleInitializer(new VelocityParticleInitializer<Sprite>(-40, 40, 120, 160));
		particleSystems[1].addParticleInitializer(new AccelerationParticleInitializer<Sprite>(0, 150));
		particleSystems[1].addParticleInitializer(new RotationParticleInitializer<Sprite>(0, 360));
		particleSystems[1].addParticleInitializer(new ExpireParticleInitializer<Sprite>(0.3f, 0.50f));
		particleSystems[1].addParticleModifier(new ScaleParticleModifier<Sprite>(0.0f, 0.50f, 0.2f, 2.5f));
		particleSystems[1].addParticleModifier(new AlphaParticleModifier<Sprite>(0f, 0.5f, 1f, 0f));

		parentEntity.attachChild(particleSystems[1]);
		particleSystems[1].setParticlesSpawnEnabled(false);

		particleSystems[2] = new SpriteParticleSystem(particleEmitter, 20, 40, 100, TextureRegionCache.getCachedRegion("pts_bullet2.png"),
				context.getVertexBufferObjectManager());
		particleSystems[2].addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(770, 771));
		particleSystems[2].addParticleInitializer(new VelocityParticleInitializer<Sprite>(-40, 40, 120, 160));
		particleSystems[2].addParticleInitializer(new AccelerationParticleInitializer<Sprite>(0, 150));
		particleSystems[2].addParticleInitializer(new RotationParticleInitializer<Sprite>(0, 360));
		particleSystems[2].addParticleInitializer(new ExpireParticleInitializer<Sprite>(0.3f, 0.50f));
		particleSystems[2].addParticleModifier(new ScaleParticleModifier<Sprite>(0.0f, 0.50f, 0.2f, 2.5f));
		particleSystems[2].addParticleModifier(new AlphaParticleModifier<Sprite>(0f, 0.5f, 1f, 0f));

		parentEntity.attachChild(particleSystems[2]);
		particleSystems[2].setParticlesSpawnEnabled(false);
	}

	/**
	 * Hero size is taken from the scaled climb sprite whatever the current state; the fall states
	 * use it to place the hat.
	 */
	public float getHeight() {
		return climbSprite.getHeightScaled();
	}

	public float getWidth() {
		return climbSprite.getWidthScaled();
	}

	/**
	 * Changes the current state and shows the sprite that belongs to it.
	 * 
	 * @param state
	 *            one of the STATE_ constants
	 */
	public void setState(int state) {
		// shield is there by default if it is activated
		if (shielded) {
			// Each call first resets the shield to the hero's centre and matches its visibility to
			// shielded; the ghost, savage, storm and climb cases then re-animate or move it where
			// needed.
			LayoutUtils.placeAtCenter(shieldSprite, 0, 0);
			shieldSprite.setVisible(true);
			shieldSprite.setIgnoreUpdate(false);
		} else {
			shieldSprite.setVisible(false);
			shieldSprite.setIgnoreUpdate(true);
		}

		// The hat is hidden and its flight stopped on every state change; only the two fall cases
		// show it again.
		hatSprite.setVisible(false);
		hatSprite.clearEntityModifiers();

		// sprite visibility per state
		switch (state) {
		case STATE_GHOST:
			SoundManager.get().playSound(5);
			if (shielded) {
				shieldSprite.clearEntityModifiers();
				LayoutUtils.placeAtCenter(shieldSprite, 0, 0);
				shieldSprite.registerEntityModifier(new ParallelEntityModifier(new LoopEntityModifier(new RotationModifier(1f, shieldSprite.getRotation(),
						shieldSprite.getRotation() - 360), -1), new SequenceEntityModifier(
						new ScaleModifier(0.5f, 0.75f, 1.25f), new ScaleModifier(0.5f, 1.25f, 0.75f), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 0.75f, 1f), new ScaleModifier(0.5f, 1f, 0.75f)), -1))));
			}

			climbSprite.setVisible(false);
			climbSprite.setIgnoreUpdate(true);

			fallSprite.setVisible(false);
			fallSprite.setIgnoreUpdate(true);

			ghostSprite.setVisible(true);
			ghostSprite.setIgnoreUpdate(false);
			// Ghost art is flipped when facing right, the opposite of jumpSprite, which is flipped
			// when jumping left.
			ghostSprite.setFlippedHorizontal(facingRight);

			stormSprite.setVisible(false);
			stormSprite.setIgnoreUpdate(true);

			savageSprite.setVisible(false);
			savageSprite.setIgnoreUpdate(true);

			jumpSprite.setVisible(false);
			jumpSprite.setIgnoreUpdate(true);

			break;
		case STATE_JUMP_LEFT:
			SoundManager.get().playSound(1);

			climbSprite.setVisible(false);
			climbSprite.setIgnoreUpdate(true);

			fallSprite.setVisible(false);
			fallSprite.setIgnoreUpdate(true);

			ghostSprite.setVisible(false);
			ghostSprite.setIgnoreUpdate(true);

			stormSprite.setVisible(false);
			stormSprite.setIgnoreUpdate(true);

			savageSprite.setVisible(false);
			savageSprite.setIgnoreUpdate(true);

			// Clears leftover modifiers on jumpSprite, such as a pending savage delay, before the
			// jump animation starts; it plays with loop count 1.
			jumpSprite.clearEntityModifiers();
			jumpSprite.setVisible(true);
			jumpSprite.setIgnoreUpdate(false);
			jumpSprite.animate(JUMP_FRAME_DURATIONS, JUMP_FRAME_INDICES, 1);
			jumpSprite.setFlippedHorizontal(true);

			break;
		case STATE_SAVAGE:
			SoundManager.get().playSound(6);

			// The shield sits 10 units higher in savage and turns with the hero's facing, matching
			// setShielded.
			if (shielded) {
				LayoutUtils.placeAtCenter(shieldSprite, 0, -10);
				shieldSprite.clearEntityModifiers();

				if (facingRight) {
					shieldSprite.registerEntityModifier(new ParallelEntityModifier(new LoopEntityModifier(new RotationModifier(1f, shieldSprite.getRotation(), shieldSprite.getRotation() + 360), -1), new SequenceEntityModifier(new ScaleModifier(0.5f, 0.75f, 1.25f), new ScaleModifier(0.5f, 1.25f, 0.75f), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 0.75f, 1f), new ScaleModifier(0.5f, 1f, 0.75f)), -1))));
				} else {
					shieldSprite.registerEntityModifier(new ParallelEntityModifier(new LoopEntityModifier(new RotationModifier(1f, shieldSprite.getRotation(), shieldSprite.getRotation() - 360), -1), new SequenceEntityModifier(new ScaleModifier(0.5f, 0.75f, 1.25f), new ScaleModifier(0.5f, 1.25f, 0.75f), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 0.75f, 1f), new ScaleModifier(0.5f, 1f, 0.75f)), -1))));
				}
			}

			climbSprite.setVisible(false);
			climbSprite.setIgnoreUpdate(true);

			fallSprite.setVisible(false);
			fallSprite.setIgnoreUpdate(true);

			ghostSprite.setVisible(false);
			ghostSprite.setIgnoreUpdate(true);

			stormSprite.setVisible(false);
			stormSprite.setIgnoreUpdate(true);

			savageSprite.setVisible(true);
			savageSprite.setIgnoreUpdate(false);
			savageSprite.clearEntityModifiers();
			// Entrance effect run in parallel: alpha from 0.25 to 1 over 0.4 s while scale goes
			// 0.5 to 1.5 then back to 1.0, 0.25 s per step.
			savageSprite.setAlpha(0.25f);
			savageSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.25f, 0.5f, 1.5f), new ScaleModifier(0.25f, 1.5f, 1.0f)));
			savageSprite.registerEntityModifier(new AlphaModifier(0.4f, 0.25f, 1f));
			savageSprite.setFlippedHorizontal(facingRight);
			savageSprite.animate(SAVAGE_FRAME_DURATIONS, SAVAGE_FRAME_INDICES, true);

			// The 0.25 s delay is hosted on jumpSprite, whose visibility and update flags this
			// case leaves as they were.
			jumpSprite.registerEntityModifier(new DelayModifier(0.25f, new SavageDelayListener(this)));

			break;
		case STATE_JUMP_RIGHT:
			SoundManager.get().playSound(1);

			climbSprite.setVisible(false);
			climbSprite.setIgnoreUpdate(true);

			fallSprite.setVisible(false);
			fallSprite.setIgnoreUpdate(true);

			ghostSprite.setVisible(false);
			ghostSprite.setIgnoreUpdate(true);

			stormSprite.setVisible(false);
			stormSprite.setIgnoreUpdate(true);

			savageSprite.setVisible(false);
			savageSprite.setIgnoreUpdate(true);

			jumpSprite.clearEntityModifiers();
			jumpSprite.setVisible(true);
			jumpSprite.setIgnoreUpdate(false);
			jumpSprite.animate(JUMP_FRAME_DURATIONS, JUMP_FRAME_INDICES, 1);
			jumpSprite.setFlippedHorizontal(false);

			break;
		case STATE_FALL_LEFT:
			/* Falling state. */

			climbSprite.setVisible(false);
			climbSprite.setIgnoreUpdate(true);

			ghostSprite.setVisible(false);
			ghostSprite.setIgnoreUpdate(true);

			stormSprite.setVisible(false);
			stormSprite.setIgnoreUpdate(true);

			savageSprite.setVisible(false);
			savageSprite.setIgnoreUpdate(true);

			fallSprite.setVisible(true);
			fallSprite.setIgnoreUpdate(false);
			fallSprite.setFlippedHorizontal(true);

			jumpSprite.setVisible(false);
			jumpSprite.setIgnoreUpdate(true);

			// Hat starts 0.8 widths left of the hero and 0.3 heights down, tilted 35 degrees, then
			// follows a 1 s curve whose control point is at the screen's horizontal centre on the
			// same height and whose end is 180 units left of centre, about 200 units above the
			// hero's middle.
			final float downHatY = mY + getHeight() * 0.3f;
			final float leftHatX = mX - getWidth() * 0.8f;

			hatSprite.setPosition(leftHatX, downHatY);
			hatSprite.setVisible(true);
			hatSprite.clearEntityModifiers();
			hatSprite.setRotation(35);
			hatSprite.registerEntityModifier(new QuadraticBezierCurveMoveModifier(1.0f, leftHatX, downHatY, JumpActivity.CAMERA_WIDTH * 0.5f, downHatY, JumpActivity.CAMERA_WIDTH * 0.5f - 180, mY + getHeight() * 0.5f - 200,
					new SwingRightListener(this)));

			break;
		case STATE_FALL_RIGHT:
			climbSprite.setVisible(false);
			climbSprite.setIgnoreUpdate(true);

			ghostSprite.setVisible(false);
			ghostSprite.setIgnoreUpdate(true);

			stormSprite.setVisible(false);
			stormSprite.setIgnoreUpdate(true);

			savageSprite.setVisible(false);
			savageSprite.setIgnoreUpdate(true);

			fallSprite.setVisible(true);
			fallSprite.setIgnoreUpdate(false);
			fallSprite.setFlippedHorizontal(false);

			jumpSprite.setVisible(false);
			jumpSprite.setIgnoreUpdate(true);

			final float upHatY = mY + getHeight() * 0.3f;
			// Mirror of the left fall: the hat starts half a width to the right, tilted -35
			// degrees, and ends 180 units right of the screen centre.
			final float rightHatX = mX + getWidth() * 0.5f;

			hatSprite.setPosition(rightHatX, upHatY);
			hatSprite.setVisible(true);
			hatSprite.clearEntityModifiers();
			hatSprite.setRotation(-35);
			hatSprite.registerEntityModifier(new QuadraticBezierCurveMoveModifier(1.0f, rightHatX, upHatY, JumpActivity.CAMERA_WIDTH * 0.5f, upHatY, JumpActivity.CAMERA_WIDTH * 0.5f + 180, mY + getHeight() * 0.5f - 200,
					new SwingLeftListener(this)));

			break;
		case STATE_CLIMB:
			// Only when coming from storm, ghost or savage, which use the large shield animation,
			// is the small climb animation rebuilt; its spin and flip follow the hero's facing.
			if (shielded && (this.state == STATE_STORM || this.state == STATE_GHOST || this.state == STATE_SAVAGE)) {
				if (facingRight) {
					shieldSprite.clearEntityModifiers();
					shieldSprite.registerEntityModifier(new ParallelEntityModifier(new LoopEntityModifier(new RotationModifier(1f, shieldSprite.getRotation(), shieldSprite.getRotation() - 360), -1), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 0.75f, 0.5f), new ScaleModifier(0.5f, 0.5f, 0.75f)), -1)));
					shieldSprite.setFlippedHorizontal(true);
				} else {
					shieldSprite.setFlippedHorizontal(false);
					shieldSprite.clearEntityModifiers();
					shieldSprite.registerEntityModifier(new ParallelEntityModifier(new LoopEntityModifier(new RotationModifier(1f, shieldSprite.getRotation(), shieldSprite.getRotation() + 360), -1), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 0.75f, 0.5f), new ScaleModifier(0.5f, 0.5f, 0.75f)), -1)));
				}
			}

			climbSprite.setVisible(true);
			climbSprite.setIgnoreUpdate(false);
			climbSprite.animate(CLIMB_FRAME_DURATIONS, CLIMB_FRAME_INDICES, true);
			// Undoes any scale left on the climb sprite by other effects.
			climbSprite.setScale(1.0f);

			fallSprite.setVisible(false);
			fallSprite.setIgnoreUpdate(true);

			ghostSprite.setVisible(false);
			ghostSprite.setIgnoreUpdate(true);

			stormSprite.setVisible(false);
			stormSprite.setIgnoreUpdate(true);

			// A visible savage sprite is not hidden at once: it swells from 1.0 to 1.5, shrinks to
			// 0.5 and fades out over 0.5 s, and the listener is handed this hero when the fade
			// ends. New entities start visible, so the constructor's first setState plays this on
			// it as well.
			if (savageSprite.isVisible()) {
				savageSprite.registerEntityModifier(new SequenceEntityModifier(// hide animation
						new ScaleModifier(0.25f, 1.0f, 1.5f), new ScaleModifier(0.25f, 1.5f, 0.5f)));

				savageSprite.registerEntityModifier(new AlphaModifier(0.5f, 1f, 0f, new HideOnFinishListener(this)));
			}

			jumpSprite.setVisible(false);
			jumpSprite.setIgnoreUpdate(true);

			break;
		case STATE_STORM:

			SoundManager.get().playSound(7);

			if (shielded) {
				shieldSprite.clearEntityModifiers();
				LayoutUtils.placeAtCenter(shieldSprite, 0, 0);

				shieldSprite.registerEntityModifier(new ParallelEntityModifier(new LoopEntityModifier(new RotationModifier(1f, shieldSprite.getRotation(), shieldSprite.getRotation() - 360), -1), new SequenceEntityModifier(new ScaleModifier(0.5f, 0.75f, 1.25f), new ScaleModifier(0.5f, 1.25f, 0.75f), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 0.75f, 1f), new ScaleModifier(0.5f, 1f, 0.75f)), -1))));
			}

			climbSprite.setVisible(false);
			climbSprite.setIgnoreUpdate(true);

			fallSprite.setVisible(false);
			fallSprite.setIgnoreUpdate(true);

			ghostSprite.setVisible(false);
			ghostSprite.setIgnoreUpdate(true);

			stormSprite.setVisible(true);
			stormSprite.setIgnoreUpdate(false);
			stormSprite.animate(STORM_FRAME_DURATIONS, STORM_FRAME_INDICES, true);

			savageSprite.setVisible(false);
			savageSprite.setIgnoreUpdate(true);

			jumpSprite.setVisible(false);
			jumpSprite.setIgnoreUpdate(true);

			break;
		}

		this.state = state;
	}

	/**
	 * Clears chainCount so double and triple kills count per jump, and cancels any running
	 * movement before starting a new one.
	 */
	public void jump() {
		chainCount = 0;

		clearEntityModifiers();

		// Both jump arcs pass through the control point (240, CAMERA_HEIGHT - 275), 100 units
		// above the start height.
		final float bezierY = JumpActivity.CAMERA_HEIGHT - 275;

		if (facingRight) {
			setState(STATE_JUMP_RIGHT);

			// Facing right, the hero flies in 0.5 s from the left anchor x at its current height
			// to the right anchor; the start x is the fixed anchor, not the current x.
			registerEntityModifier(new QuadraticBezierCurveMoveModifier(0.5f, START_X, getY(), 240, bezierY, RIGHT_START_X, RIGHT_START_Y, new PhaseChainListener(this))
					);
		} else {
			setState(STATE_JUMP_LEFT);

			// Facing left is the mirror: from the right anchor x at the current height back to
			// START_X, START_Y, with a different completion listener.
			registerEntityModifier(new QuadraticBezierCurveMoveModifier(0.5f, RIGHT_START_X, getY(), 240, bezierY, START_X, START_Y, new PhaseModifierListener(this)));
		}
	}

	/**
	 * Called from the collision checks with a fall state. Particles and movement stop, the fall
	 * sprite is shown, sound 2 plays and the fall animation runs; the listener is handed this hero
	 * when the animation ends.
	 */
	public void die(int fallState) {
		// With active false the index is never used, so -1 is harmless here.
		setParticlesActive(false, -1);

		clearEntityModifiers();

		setState(fallState);
		SoundManager.get().playSound(2);

		fallSprite.animate(FALL_FRAME_DURATIONS, FALL_FRAME_INDICES, 5, // 5 times
				new AnimationEndListener(this));
		// Death path: 1.35 s eased out to the screen's horizontal centre 100 units above the
		// current height (control and end are the same point), then 3.5 s eased in straight down
		// to 300 units below the bottom of the camera. mX and mY are read once, when die is
		// called.
		float midx = JumpActivity.CAMERA_WIDTH * 0.5f;

		registerEntityModifier(new SequenceEntityModifier(new QuadraticBezierCurveMoveModifier(1.35f, mX, mY, midx, mY - 100, midx, mY - 100, EaseQuadOut.getInstance()), new MoveYModifier(3.5f, mY - 100, JumpActivity.CAMERA_HEIGHT + 300, EaseQuadIn.getInstance())));
	}

	/**
	 * Each landing advances three achievement counters, stops particles and sets the new state;
	 * only ghost turns the afterimage trail on, and nothing here turns it off.
	 */
	public void onLand(int newState) {
		setParticlesActive(false, -1);

		GameProgress.getInstance().getAchievements().addProgress(2, 1);
		GameProgress.getInstance().getAchievements().addProgress(8, 1);
		GameProgress.getInstance().getAchievements().addProgress(20, 1);

		setState(newState);
		if (newState == Hero.STATE_GHOST) {
			setTrailEnabled(true);
		}
	}

	/**
	 * Enable/disable the particle effects. If active is true, resets old effect and enables the required one.
	 */
	public void setParticlesActive(boolean active, int index) {
		// All three systems are switched off first, so at most one spawns at a time; when active
		// is true, index must be 0, 1 or 2.
		particleSystems[0].setParticlesSpawnEnabled(false);
		particleSystems[1].setParticlesSpawnEnabled(false);
		particleSystems[2].setParticlesSpawnEnabled(false);

		if (active) {
			particleSystems[index].setParticlesSpawnEnabled(true);
		}
	}

	/**
	 * Resetting the timer makes the first afterimage appear a full 0.075 s after the trail is
	 * enabled.
	 */
	public void setTrailEnabled(boolean flag) {
		trailEnabled = flag;
		trailTimer = 0;
	}

	/**
	 * Puts the hero back at the left anchor, facing right and climbing, with effects, modifiers
	 * and update handlers cleared, then reads the unlocked tiers to set the bonus, starting-shield
	 * and flag options.
	 */
	public void restart() {
		clearEntityModifiers();
		clearUpdateHandlers();
		reset();

		afterimages.recycleAll();

		particleSystems[0].reset();
		particleSystems[1].reset();
		particleSystems[2].reset();

		// The shield flag is cleared before setState below, so that call hides the shield and
		// skips every shield re-animation.
		shielded = false;
		shieldSprite.setVisible(false);
		shieldSprite.setIgnoreUpdate(true);

		// With active false the index 0 is only a placeholder.
		setParticlesActive(false, 0);
		setTrailEnabled(false);
		facingRight = true;
		climbSprite.setFlippedHorizontal(false);

		savageSprite.clearEntityModifiers();
		savageSprite.setVisible(false);
		savageSprite.setIgnoreUpdate(true);

		setPosition(START_X, START_Y);

		// Tiers 1, 2 and 3 are read by position and count as unlocked only when equal to 1; the
		// array must have at least four entries.
		final int[] tiers = GameProgress.getInstance().getTierStates();

		bonusEnabled = tiers[3] == 1;
		startsWithShield = tiers[2] == 1;
		flagEnabled = tiers[1] == 1;

		setState(Hero.STATE_CLIMB);

		// Stacks are zeroed after setState; the starting-shield tier does not raise a real shield
		// but grants one pending hit, shown as the HUD hat.
		shieldStacks = 0;
		if (startsWithShield) {
			pendingHits = 1;
			Hud.getInstance().showHat();
		}
	}

	/**
	 * getComboBonus receives a hazard type, 6 for projectiles or -1 for hits taken while climbing;
	 * its result is compared with 3 to choose burst effects. onComboHit is called once per counted
	 * hit.
	 */
	public interface ComboListener {
		int getComboBonus(int type);

		void onComboHit();
	}

	/**
	 * Called here only with 0, right after die() starts the fall.
	 */
	public interface FallListener {
		public void onFall(int lastState);
	}
}
