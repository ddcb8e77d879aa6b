/*
 * Runs the main play scene of a vertical jumping game. It owns the scrolling background, the hero,
 * the spawner and the menu child scenes, and switches among the menus through showScene by integer
 * state. Callbacks from the hero, spawner, progress data and achievements come back here. Combos
 * trigger power states and fast motion, a score past a threshold advances the level with a flash,
 * and a fall reverses the scroll before showing game over. Each frame's time is scaled by
 * timeScale and by the slow or fast ramp before children and distance see it. initScenes must run
 * before showScene, resetGame or any gameplay callback, since it creates the spawner, hero, HUD
 * and menus they use.
 */
package com.zensarel.game.jump2.dialog;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.actors.BaseHazardSprite;
import com.zensarel.game.jump2.actors.DropSprite;
import com.zensarel.game.jump2.actors.EdgeSprite;
import com.zensarel.game.jump2.actors.Hero;
import com.zensarel.game.jump2.actors.LevelCompleteBanner;
import com.zensarel.game.jump2.actors.SparkleBurst;
import com.zensarel.game.jump2.actors.SpeedEdgeSprite;
import com.zensarel.game.jump2.actors.ThrownProjectile;
import com.zensarel.game.jump2.actors.TurtleSprite;
import com.zensarel.game.jump2.ads.AdManager;
import com.zensarel.game.jump2.background.ParallaxBackground;
import com.zensarel.game.jump2.background.ParallaxLayer;
import com.zensarel.game.jump2.pool.EnemyManager;
import com.zensarel.game.jump2.pool.FloatingPointsManager;
import com.zensarel.game.jump2.pool.ItemPool;
import com.zensarel.game.jump2.pool.KnotManager;
import com.zensarel.game.jump2.pool.LaundryManager;
import com.zensarel.game.jump2.pool.PopupManager;
import com.zensarel.game.jump2.pool.SpritePool;
import com.zensarel.game.jump2.logic.Achievement;
import com.zensarel.game.jump2.logic.GameProgress;
import com.zensarel.game.jump2.config.GameSettings;
import com.zensarel.game.jump2.sprites.CloudLayer;
import com.zensarel.game.jump2.sprites.SwappableSprite;
import com.zensarel.game.jump2.stage.StageSpawner;
import com.zensarel.game.jump2.support.Logger;
import com.zensarel.game.jump2.support.SoundManager;
import com.zensarel.game.jump2.support.TextureRegionCache;
import com.zensarel.game.jump2.ui.Hud;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameScene extends Scene implements Hero.ComboListener, Hero.FallListener,
		Achievement.UnlockListener, GameProgress.ScoreListener, Hud.HudCallback, StageSpawner.StageListener,
		IOnSceneTouchListener, Navigator {
	/**
	 * These are level ids, not steps in order: onScoreChanged moves through levels 0, 3, 2, 1, 4,
	 * 7, 6, 5 in that sequence.
	 */
	public final static int LEVEL_4 = 4;
	public final static int LEVEL_5 = 5;
	public final static int LEVEL_6 = 6;
	public final static int LEVEL_7 = 7;

	public final static int STATE_PLAY = 0;
	public final static int STATE_MAIN_MENU = 1;
	public final static int STATE_HUB = 2;
	public final static int STATE_GAME_OVER = 3;
	public final static int STATE_SPLASH = 4;
	public final static int STATE_PLAY_MENU = 5;
	public final static int STATE_HELP = 7;
	public final static int STATE_REVIEW = 8;
	public final static int STATE_RECORD = 9;
	public final static int STATE_CONFIRM = 10;
	public final static int STATE_SHOP = 11;
	public final static int STATE_OPTIONS = 12;
	public final static int STATE_CREDITS = 13;
	public final static int STATE_LIKE_US = 14;

	public final static int MOTION_NORMAL = 0;
	public final static int MOTION_SLOW = 1;
	public final static int MOTION_FAST = 2;

	public final static int SPEED_ZERO = 0;

	public static final int SMALL_LIMIT = 5;
	public static final int MEDIUM_LIMIT = 10;
	public static final int LARGE_LIMIT = 15;
	public static final int MAX_LIMIT = 20;

	public static final int LANE_0 = 0;
	public static final int LANE_1 = 1;
	public static final int LANE_2 = 2;
	public static final int LANE_3 = 3;

	// ScoreMilestones
	public static final int[] scoreThresholds = new int[] { 2000, 5000, 9000,
			14000, 20000, 27000, 35000 };

	/**
	 * Static, so every GameScene instance shares it, and it keeps its value until setLevel changes
	 * it.
	 */
	public static int level = 0;

	ParallaxBackground background;
	UncoloredSprite foreground;
	SparkleBurst highScoreBanner;
	private LevelCompleteBanner missionBanner;
	Hero hero;
	StageSpawner spawner;

	private JumpActivity activity;
	CloudLayer cloudLayer;
	/**
	 * When both flags are set, slow motion wins. Each timer counts seconds since its flag last
	 * changed and drives the ramp in onManagedUpdate.
	 */
	private boolean slowMotion;
	private boolean fastMotion;

	private float slowMotionTime;
	private float fastMotionTime;

	private Hud hud;
	private MainMenuScene mainMenu;
	private MainMenuScene hub;
	private GameOverScene gameOverMenu;
	private OptionsScene settingsMenu;
	private HelpScene helpScene;
	private ReviewDialogScene reviewDialog;
	private LikeUsScene likeUsScene;
	private RecordScene recordScene;
	private CreditsScene creditsScene;

	private ShopScene shopScene;
	SwappableSprite bambooLeft;
	SwappableSprite bambooRight;
	SwappableSprite backgroundSprite;
	Rectangle flashRect;

	private boolean falling;

	/**
	 * Overall speed multiplier applied before slow or fast motion. onStageAdvanced raises it, and
	 * a fall or resetGame puts it back to 1.
	 */
	private float timeScale = 1.0F;

	/**
	 * X position used each time backgroundSprite is placed.
	 */
	float sceneX = 40.0F;

	/**
	 * Holds the last value given to showScene. A nested showScene from the game-over branch leaves
	 * the nested state here.
	 */
	private int state = STATE_PLAY;

	private GameProgress gameData;

	private SplashScene splashScene;

	private MenuScene playMenu;

	/**
	 * Set true only by showScene(STATE_PLAY) and cleared by any other showScene or by a fall. It
	 * gates distance gain and the spawner restart after the high-score banner.
	 */
	boolean running;

	/**
	 * Builds only the progress data, the splash and the play menu. Everything else stays null
	 * until initScenes runs.
	 */
	public GameScene(JumpActivity j) {
		gameData = GameProgress.create(j);

		splashScene = new PauseScene(this);
		splashScene.loadSplash(j);

		playMenu = new PlayMenuScene(this, j, JumpActivity.CAMERA_WIDTH, JumpActivity.CAMERA_HEIGHT,
				0.0F, false);

		running = false;

		sceneX = 40.0F;
	}

	public int getState() {
		return state;
	}

	public MenuScene getPlayMenu() {
		return playMenu;
	}

	public boolean isFalling() {
		return falling;
	}

	/**
	 * Scales dt by timeScale, then by the slow or fast ramp, and passes the result to children and
	 * registered update handlers.
	 */
	@Override
	protected void onManagedUpdate(float dt) {
		dt *= timeScale;
		float mdt = 0.0F;

		if (slowMotion) {
			// The slow factor is 1 - 2t, with t ramping to 0.25, so play eases from full speed to
			// half. At t = 0.1, children get 0.8 of dt. The timer can pass 0.25 for one frame
			// before it is clamped.
			mdt = dt * (1.0F - slowMotionTime * 2.0F);
			super.onManagedUpdate(mdt);

			if (slowMotionTime < 0.25D)
				slowMotionTime += dt;
			else
				slowMotionTime = 0.25F;
		} else {
			if (fastMotion) {
				// The fast factor is 1 + 2t, with t ramping to 0.5, so play reaches double speed.
				// At t = 0.25, children get 1.5 times dt.
				mdt = dt * (1.0F + fastMotionTime * 2.0F);
				super.onManagedUpdate(mdt);

				if (fastMotionTime < 0.5F)
					fastMotionTime += dt;
				else
					fastMotionTime = 0.5F;
			} else {
				mdt = dt;
				super.onManagedUpdate(dt);
			}
		}

		// Distance uses the same scaled time the children received, so slow and fast motion change
		// distance as well. Nothing is added outside a run.
		if (running) {
			gameData.updateDistance(mdt);
		}
	}

	/**
	 * A stage reporting duration 800 turns fast motion on; any other duration turns it off.
	 */
	@Override
	public void onStageFinished(int duration) {
		if (duration == 800) {
			setFastMotion(true);
		} else {
			setFastMotion(false);
		}
	}

	/**
	 * The ramp timer restarts only on a real change, so repeated calls with the same value keep
	 * the current ease.
	 */
	public void setSlowMotion(boolean value) {
		if (slowMotion != value) {
			slowMotion = value;
			slowMotionTime = 0.0F;
		}
	}

	public void setFastMotion(boolean value) {
		if (fastMotion != value) {
			fastMotion = value;
			fastMotionTime = 0.0F;
		}
	}

	@Override
	public void onComboHit() {
		gameData.incrementKills();
	}

	/**
	 * Types 0, 1 and 6 each count their own combo and light particle sets 0, 1 and 2. When
	 * registerCombo returns 3, the combo is cleared and the hero enters the ghost, savage or storm
	 * state with fast motion. Any other type breaks the combo, turns particles off and returns 0.
	 */
	@Override
	public int getComboBonus(int type) {
		int bonus = 0;
		switch (type) {
		case 0:
			bonus = gameData.registerCombo(0);
			hero.setParticlesActive(true, 0);
			hud.showItems(0, bonus);
			if (bonus == 3) {
				gameData.resetCombo();
				hero.onLand(Hero.STATE_GHOST);
				setFastMotion(true);
			}
			break;
		case 1:
			bonus = gameData.registerCombo(1);
			hero.setParticlesActive(true, 1);
			hud.showItems(1, bonus);
			if (bonus == 3) {
				gameData.resetCombo();
				hero.onLand(Hero.STATE_SAVAGE);
				setFastMotion(true);
			}
			break;
		case 6:
			bonus = gameData.registerCombo(6);
			hero.setParticlesActive(true, 2);
			hud.showItems(6, bonus);
			if (bonus == 3) {
				gameData.resetCombo();
				hero.onLand(Hero.STATE_STORM);
				setFastMotion(true);
			}
			break;
		default:
			gameData.resetCombo();
			hud.showItems(type, 0);
			hero.setParticlesActive(false, 0);
		}
		return bonus;
	}

	/**
	 * Runs the celebration only when burst() returns true. Spawning halts, every hazard and
	 * projectile is cleared with a points burst, and slow motion starts; after 1.5 seconds
	 * HighScoreModifierListener undoes this.
	 */
	@Override
	public void onNewBest() {
		if (highScoreBanner.burst()) {
			highScoreBanner.setSpeed(gameData.getSpeed());
			spawner.setState(0);
			recycleEntities();
			registerEntityModifier(new DelayModifier(1.5F,
					new HighScoreModifierListener(this)));
			setSlowMotion(true);
		}
	}

	/**
	 * A lastState of 0 marks the start of the fall; any other value marks its end and opens game
	 * over. At the start the run stops, and the reversed speed is pushed to the background and to
	 * every active pooled entity, so the world scrolls the other way.
	 */
	@Override
	public void onFall(int lastState) {
		timeScale = 1.0F;
		if (lastState == 0) {
			falling = true;
			running = false;
			hud.setPauseEnabled(false);
			spawner.setState(0);
			float speed = gameData.reverseSpeed();
			background.setScrollSpeed(speed);

			for (int i = EnemyManager.getInstance().getActiveEntities().size - 1; i >= 0; i--) {
				BaseHazardSprite sprite = EnemyManager.getInstance().getActiveEntities().get(i);
				// Turtles take the new speed through applySpeed instead of setSpeed.
				if (sprite instanceof TurtleSprite) {
					((TurtleSprite) sprite).applySpeed(speed);
				} else {
					sprite.setSpeed(speed);
				}
			}
			for (int i = SpritePool.getInstance().getActiveSprites().size - 1; i >= 0; i--) {
				ThrownProjectile watermelon = SpritePool.getInstance().getActiveSprites().get(i);
				watermelon.setGravity(speed);
			}
			for (DropSprite drop : LaundryManager.getInstance()
					.getActiveLaundry()) {
				drop.setSpeed(speed);
			}
			for (SpeedEdgeSprite shield : ItemPool.getInstance()
					.getActiveItems()) {
				shield.setSpeed(speed);
			}
			for (EdgeSprite knot : KnotManager.getInstance().getActiveKnots()) {
				knot.setSpeed(speed);
			}

			// The banner follows the reversed scroll only while it is showing.
			if (highScoreBanner.isVisible())
				highScoreBanner.setSpeed(speed);
		} else {
			showScene(GameScene.STATE_GAME_OVER);
			falling = false;
		}
	}

	/**
	 * Builds each menu scene against this scene. The menus must already be constructed, so this
	 * runs from initScenes after they and the HUD exist.
	 */
	public void initManagers(JumpActivity j) {
		mainMenu.build(j, this);
		gameOverMenu.build(j, this);
		settingsMenu.build(j, this);
		helpScene.build(j, this);
		reviewDialog.build(j, this);
		likeUsScene.build(j, this);
		recordScene.build(j, this);
		shopScene.build(j, this);
		creditsScene.build(j, this);
	}

	/**
	 * Every state starts with running false, and only STATE_PLAY sets it true. Spawner state 3 is
	 * used for play and state 0 for the menus. The hub is the same object as mainMenu, so options,
	 * shop, record and credits open as nested children of the main menu.
	 */
	public void showScene(int scene) {
		state = scene;
		running = false;

		switch (scene) {
		case STATE_MAIN_MENU:
			clearChildScene();

			AdManager.showInterstitial();

			spawner.setState(0);

			setChildScene(mainMenu, false, true, true);

			mainMenu.refresh();
			break;
		case STATE_PLAY:
			running = true;

			GameSettings.getInstance().incrementPlayedTimes();

			AdManager.showInterstitial();

			clearChildScene();

			SoundManager.get().setMusicVolume(0, 0.25F);

			spawner.setState(3);
			break;
		case STATE_PLAY_MENU:
			AdManager.hideBanner();

			setChildScene(playMenu, false, true, true);
			break;
		case STATE_HUB:
			SoundManager.get().setMusicVolume(0, 1.0F);

			AdManager.showInterstitial();

			clearChildScene();

			hub.clearChildScene();

			spawner.setState(0);

			setChildScene(hub, true, true, true);

			hub.refresh();
			break;
		case STATE_OPTIONS:
			spawner.setState(0);
			hub.clearChildScene();
			hub.setChildScene(settingsMenu, false, true, true);

			settingsMenu.refresh();

			AdManager.showInterstitial();
			break;
		case STATE_CONFIRM:
			// Only records the state and stops the run; no scene is attached.
			break;
		case STATE_SPLASH:
			AdManager.hideBanner();

			setChildScene(splashScene, false, true, true);

			splashScene.scheduleExit();
			break;
		case STATE_REVIEW:
			spawner.setState(0);
			gameOverMenu.setChildScene(reviewDialog, false, true, true);
			break;
		case STATE_HELP:
			SoundManager.get().setMusicVolume(0, 0.25F);

			clearChildScene();
			spawner.setState(0);
			setChildScene(helpScene, false, true, true);
			break;
		case STATE_SHOP:
			spawner.setState(0);
			hub.setChildScene(shopScene, false, true, true);

			AdManager.showInterstitial();

			shopScene.refreshSoldOut();
			break;
		case STATE_RECORD:
			spawner.setState(0);
			hub.setChildScene(recordScene, false, true, true);

			recordScene.updateScore(GameProgress.getInstance().getBestScore());

			AdManager.showInterstitial();
			break;
		case STATE_CREDITS:
			spawner.setState(0);
			hub.clearChildScene();
			hub.setChildScene(creditsScene, false, true, true);

			AdManager.showInterstitial();
			break;
		case STATE_GAME_OVER:
			clearChildScene();

			AdManager.showInterstitial();

			// Tells updateScores and the promo-ad step that no review or like-us dialog is shown
			// this time.
			boolean noPrompt = false;

			// A child here is a dialog left from the previous game over. It is removed and no new
			// prompt is offered.
			if (gameOverMenu.hasChildScene()) {
				gameOverMenu.clearChildScene();
				noPrompt = true;
			} else {
				if (GameSettings.getInstance().shouldShowReviewPrompt()) {
					// MathUtils.random(0, 10) is inclusive, so values 0 to 3 give a 4 in 11 chance
					// of the prompt. The nested showScene leaves state at STATE_REVIEW or
					// STATE_LIKE_US and attaches the dialog to gameOverMenu before gameOverMenu
					// itself is attached below.
					int rand = MathUtils.random(0, 10);
					if (rand < 4) {
						showScene(STATE_REVIEW);
					} else
						noPrompt = true;
				} else if (GameSettings.getInstance()
						.shouldShowLikeUsPrompt()) {
					int rand = MathUtils.random(0, 10);
					if (rand < 4) {
						showScene(STATE_LIKE_US);
					} else {
						noPrompt = true;

					}
				} else {
					noPrompt = true;
				}
				if (noPrompt) {
					AdManager.hideBanner();
					AdManager.showPromoteAds(activity, true);
				}
			}

			spawner.setState(0);

			setChildScene(gameOverMenu, false, true, true);

			gameOverMenu.updateScores(gameData.getKillCount(),
					gameData.getScore(), gameData.getBestScore(), noPrompt);
			break;
		case STATE_LIKE_US:
			spawner.setState(0);
			gameOverMenu.setChildScene(likeUsScene, false, true, true);
			break;
		// An unknown value still changes state and stops the run.
		default:
			break;
		}
	}

	/**
	 * Prepares a fresh run. It clears the HUD and progress, recycles every pool, restarts the
	 * background, hero and spawner, and drops back to level 0 without the flash.
	 */
	public void resetGame() {
		hud.reset();
		gameData.reset();
		Logger.trace("GameScene::resetGame() - GameData.getInstance().getBonusHs() = ",
				GameProgress.getInstance().getLevel());

		hud.setBonus(GameProgress.getInstance().getLevel(), false);
		
		EnemyManager.getInstance().recycleAll();
		LaundryManager.getInstance().recycleAll();
		ItemPool.getInstance().releaseAll();
		KnotManager.getInstance().recycleAll();
		PopupManager.getInstance().recycleAll();
		SpritePool.getInstance().releaseAll();
		FloatingPointsManager.getInstance().recycleAll();
		background.reset();
		foreground.setVisible(true);
		foreground.setIgnoreUpdate(false);
		foreground.setPosition(0.0F, JumpActivity.CAMERA_HEIGHT - foreground.getHeight());
		foreground.clearEntityModifiers();
		// The foreground starts flush with the bottom edge and slides down off screen in height
		// divided by speed seconds. A foreground 200 high at speed 100 moves for 2 seconds.
		float start = JumpActivity.CAMERA_HEIGHT - foreground.getHeight();
		float end = JumpActivity.CAMERA_HEIGHT;
		float len = foreground.getHeight()
				/ GameProgress.getInstance().getSpeed();
		foreground.registerEntityModifier(new MoveYModifier(len, start, end,
				new HideListener(this)));
		highScoreBanner.resetState();
		missionBanner.reset();

		background.setScrollSpeed(gameData.getSpeed());
		hero.restart();
		spawner.reset();

		setSlowMotion(false);
		setFastMotion(false);

		// Undoes the raised z-index that an animated level change leaves on the hero.
		hero.setZIndex(50);
		hero.getParent().sortChildren();

		// This swaps the art back for level 0. If level is already 0, setLevel changes nothing.
		setLevel(0, false);

		flashRect.clearEntityModifiers();
		flashRect.setVisible(false);
		flashRect.setIgnoreUpdate(true);

		timeScale = 1;

		falling = false;
	}

	/**
	 * Clears every active hazard and thrown projectile, spawning a points burst at each. Walking
	 * each list from its end keeps the indices valid if recycling removes entries.
	 */
	final void recycleEntities() {
		for (int i = EnemyManager.getInstance().getActiveEntities().size - 1; i >= 0; i--) {
			BaseHazardSprite hazard = EnemyManager.getInstance().getActiveEntities().get(i);
			int kind = hazard.getKind();
			// The cast is reached only for kind 3, so every kind-3 hazard must be a TurtleSprite.
			// Kong turtles burst as type 7 instead of their kind.
			if ((kind != 3) || (!((TurtleSprite) hazard).isKong()))
				FloatingPointsManager.getInstance().spawnOfTypeBurst(
						hazard.getCenterX(), hazard.getCenterY(), kind);
			else {
				FloatingPointsManager.getInstance().spawnOfTypeBurst(
						hazard.getCenterX(), hazard.getCenterY(), 7);
			}
			hazard.destroyWithScore(true);
		}

		for (int i = SpritePool.getInstance().getActiveSprites().size - 1; i >= 0; i--) {
			ThrownProjectile watermelon = SpritePool.getInstance().getActiveSprites().get(i);
			FloatingPointsManager.getInstance().spawnOfTypeBurst(
					watermelon.getX(), watermelon.getY(), 6);
			watermelon.hitAndRecycle(1);
		}
	}

	/**
	 * Each threshold is checked against the level it leaves, so levels go 0, 3, 2, 1, 4, 7, 6, 5,
	 * one step per call. A score of 2500 at level 0 moves to level 3. A jump from 0 straight to
	 * 6000 reaches only level 3 and waits for the next score change to reach 2. The score must
	 * exceed the threshold, so exactly 2000 does not advance.
	 */
	@Override
	public void onScoreChanged(int newScore) {
		if ((newScore > scoreThresholds[0])
				&& (level == 0)) {
			setLevel(3, true);
		} else if ((newScore > scoreThresholds[1])
				&& (level == 3)) {
			setLevel(2, true);
		} else if ((newScore > scoreThresholds[2])
				&& (level == 2)) {
			setLevel(1, true);
		} else if ((newScore > scoreThresholds[3])
				&& (level == 1)) {
			setLevel(LEVEL_4, true);
		} else if ((newScore > scoreThresholds[4])
				&& (level == LEVEL_4)) {
			setLevel(LEVEL_7, true);
		} else if ((newScore > scoreThresholds[5])
				&& (level == LEVEL_7)) {
			setLevel(LEVEL_6, true);
		} else if ((newScore > scoreThresholds[6])
				&& (level == LEVEL_6)) {
			setLevel(LEVEL_5, true);
		}

		hud.setScore(newScore);
	}

	/**
	 * Does nothing when the level is unchanged; otherwise spawn intervals update at once. The
	 * animated path clears the field and flashes. The plain path swaps art: levels 0 and 4 use the
	 * bamboo set, 1, 3, 5 and 7 use the peach set, and 2 and 6 keep the current art.
	 */
	private void setLevel(int newLevel, boolean animated) {
		if (level != newLevel) {
			level = newLevel;

			spawner.setSpawnIntervals(level);

			if (animated) {
				flashRect.setVisible(true);
				flashRect.setIgnoreUpdate(false);
				flashRect.setAlpha(0.0F);
				flashRect.clearEntityModifiers();
				// Raising the hero above the flash rectangle at z 1000 keeps it visible through
				// the flash.
				hero.setZIndex(2000);
				hero.getParent().sortChildren();

				recycleEntities();

				setSlowMotion(true);

				// Fades in over 0.3 s, holds for 0.5 s before LevelSetupListener runs, then fades
				// out over 1 s ending in ResultHideListener.
				flashRect
						.registerEntityModifier(new SequenceEntityModifier(
								new IEntityModifier[] {
										new AlphaModifier(0.3F, 0.0F, 1.0F),
										new DelayModifier(0.5F,
												new LevelSetupListener(GameScene.this)),
										new AlphaModifier(1.0F, 1.0F, 0.0F,
												new ResultHideListener(GameScene.this)) }));
			} else {
				hero.setZIndex(50);
				hero.getParent().sortChildren();

				switch (level) {
				case 0:
				case LEVEL_4:
					bambooLeft.swapTextureRegion(TextureRegionCache.getCachedRegion("bamboo_left.png"));
					bambooRight.swapTextureRegion(TextureRegionCache.getCachedRegion("bamboo_right.png"));
					bambooRight.setPosition(
							JumpActivity.CAMERA_WIDTH - bambooRight.getWidth(), 0);

					backgroundSprite.swapTextureRegion(TextureRegionCache
							.getCachedRegion("background.png"));
					backgroundSprite.setIgnoreUpdate(true);
					
					backgroundSprite.setPosition(sceneX, JumpActivity.CAMERA_HEIGHT - backgroundSprite.getHeight());

					background.reset();

					highScoreBanner
							.swapTextureRegion(TextureRegionCache
									.getCachedRegion("new_high_score0.png"));
					cloudLayer.setDirection(-1);

					KnotManager.getInstance().setZIndex(0);
					break;
				case 1:
				case 3:
				case LEVEL_5:
				case LEVEL_7:
					bambooLeft
							.swapTextureRegion(TextureRegionCache.getCachedRegion("peach_left.png"));
					bambooRight
							.swapTextureRegion(TextureRegionCache.getCachedRegion("peach_right.png"));
					bambooRight.setPosition(
							JumpActivity.CAMERA_WIDTH - bambooRight.getWidth(), 0);

					backgroundSprite.swapTextureRegion(TextureRegionCache
							.getCachedRegion("background1.png"));
					backgroundSprite.setIgnoreUpdate(true);
					backgroundSprite.setPosition(sceneX, JumpActivity.CAMERA_HEIGHT - backgroundSprite.getHeight());

					background.reset();

					highScoreBanner
							.swapTextureRegion(TextureRegionCache
									.getCachedRegion("new_high_score1.png"));
					cloudLayer.setDirection(0);

					KnotManager.getInstance().setZIndex(100);
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Stage ids above 240 are clamped, so timeScale runs from 1 up to 1.5; stage 120 gives 1.25.
	 */
	@Override
	public void onStageAdvanced(int stageId) {
		if (stageId > 240) {
			stageId = 240;
		}
		timeScale = 1.0F + stageId / 480.0F;
	}

	/**
	 * Call once before play. It creates the menus, pools, background, hero, HUD and spawner, and
	 * wires their listeners back to this scene.
	 */
	public void initScenes(JumpActivity j) {
		activity = j;

		mainMenu = new MainMenuScene();
		// The hub and the main menu are one object.
		hub = mainMenu;
		gameOverMenu = new GameOverScene();
		settingsMenu = new OptionsScene();
		reviewDialog = new ReviewDialogScene();
		likeUsScene = new LikeUsScene();
		recordScene = new RecordScene();
		shopScene = new ShopScene();
		helpScene = new HelpScene();
		creditsScene = new CreditsScene();

		SceneResources.load(j);

		setSlowMotion(false);
		setFastMotion(false);

		// Three empty layers. Index 0 holds the gameplay entities, the flash and the hero; index 1
		// holds the floating points; index 2 holds the foreground, clouds and banners. Later
		// children draw on top, so points and banners cover gameplay.
		attachChild(new Entity());
		attachChild(new Entity());
		attachChild(new Entity());

		spawner = new StageSpawner();
		
		VertexBufferObjectManager pVBO = j.getVertexBufferObjectManager();

		TiledTextureRegion bird = TextureRegionCache.getTiledRegion(
				"chars", "bird_", 6);
		TiledTextureRegion squirrel = TextureRegionCache.getTiledRegion(
				"chars", "squirrel_", 7);
		TiledTextureRegion monkey = TextureRegionCache.getTiledRegion(
				"chars", "monkey_", 8);
		TiledTextureRegion turtle = TextureRegionCache.getTiledRegion(
				"chars", "turtle_", 12);
		
		ITextureRegion bacony = TextureRegionCache.getCachedRegion("bacony2.png");
		// One image repeated as two tiles, so it can go where a tiled region is expected.
		TiledTextureRegion baconyRegion = new TiledTextureRegion(bacony.getTexture(), new ITextureRegion[]{bacony, bacony});
		
		ITextureRegion net0 = TextureRegionCache.getCachedRegion("luoi_10.png");
		ITextureRegion net1 = TextureRegionCache.getCachedRegion("luoi_11.png");
		ITextureRegion net2 = TextureRegionCache.getCachedRegion("luoi_12.png");
		ITextureRegion net3 = TextureRegionCache.getCachedRegion("luoi_13.png");
		ITextureRegion net4 = TextureRegionCache.getCachedRegion("luoi_14.png");
		
		// Frames 0 to 4 and then back down to 1, so looping the eight tiles plays the net forward
		// and back.
		TiledTextureRegion web = new TiledTextureRegion(net0.getTexture(), new ITextureRegion[]{ net0, net1, net2, net3, net4, net3, net2, net1 });
	
		EnemyManager.initialize(getChildByIndex(0), bird, squirrel, monkey,
				turtle, baconyRegion, web, pVBO);

		LaundryManager.initialize(getChildByIndex(0), TextureRegionCache.getCachedRegion("laundry0.png"), pVBO);
		KnotManager.initialize(getChildByIndex(0), pVBO);

		ITextureRegion shield = TextureRegionCache.getCachedRegion("shieldpack.png");
		ItemPool.create(getChildByIndex(0), shield, pVBO);

		ITextureRegion watermelonRegion = TextureRegionCache.getCachedRegion("watermelon.png");
		SpritePool.create(getChildByIndex(0), watermelonRegion, pVBO);

		background = new ParallaxBackground(0.0F, 0.0F, 0.0F,
				gameData.getSpeed());
		
		backgroundSprite = new SwappableSprite(40.0F, 0.0F,
				TextureRegionCache.getCachedRegion("background.png"),
				pVBO);
		backgroundSprite.setIgnoreUpdate(true);
		backgroundSprite.setPosition(sceneX, JumpActivity.CAMERA_HEIGHT - backgroundSprite.getHeight());

		flashRect = new Rectangle(0.0F, 0.0F, JumpActivity.CAMERA_WIDTH, JumpActivity.CAMERA_HEIGHT,
					pVBO
					);
		flashRect.setAlpha(0.0F);
		flashRect.setVisible(false);
		flashRect.setIgnoreUpdate(true);
		getChildByIndex(0).attachChild(flashRect);
		// Sorting after setting z 1000 puts the flash above layer-0 entities with lower z, such as
		// the hero at its usual 50.
		flashRect.setZIndex(1000);
		getChildByIndex(0).sortChildren();

		// The backdrop scrolls at 0.01 of the layer speed while the bamboo at each side moves at
		// full speed.
		background
				.addLayer(new ParallaxLayer(0.01F,
					backgroundSprite,
						false));

		bambooLeft = new SwappableSprite(0.0F, 0.0F,
				TextureRegionCache.getCachedRegion("bamboo_left.png"),
				pVBO);
		background.addLayer(new ParallaxLayer(1.0F, bambooLeft));

		bambooRight = new SwappableSprite(0.0F, 0.0F,
				TextureRegionCache.getCachedRegion("bamboo_right.png"),
				pVBO);
		bambooRight.setPosition(JumpActivity.CAMERA_WIDTH - bambooRight.getWidth(), 0);
		background.addLayer(new ParallaxLayer(1.0F, bambooRight));

		FloatingPointsManager.create(getChildByIndex(1), pVBO);

		setBackground(background);

		foreground = new UncoloredSprite(0.0F, 0.0F,
				TextureRegionCache.getCachedRegion("foreground.png"),
				pVBO);
		getChildByIndex(2).attachChild(foreground);
		foreground.setVisible(false);
		foreground.setIgnoreUpdate(true);

		cloudLayer = new CloudLayer(JumpActivity.CAMERA_WIDTH * 1.2F,
				pVBO);
		getChildByIndex(2).attachChild(cloudLayer);

		highScoreBanner = new SparkleBurst(
				TextureRegionCache.getCachedRegion("new_high_score0.png"),
				pVBO);
		getChildByIndex(2).attachChild(highScoreBanner);
		highScoreBanner.hide();

		missionBanner = new LevelCompleteBanner(
				TextureRegionCache.getCachedRegion("bg_mission.png"),
				pVBO);
		getChildByIndex(2).attachChild(missionBanner);

		PopupManager.initialize(this, pVBO);

		hero = new Hero(j, getChildByIndex(0));
		hero.setStageListener(this);
		hero.setComboCounter(this);
		hero.setFallListener(this);
		getChildByIndex(0).attachChild(hero);

		hud = Hud.create(this, j);

		gameData.setScoreListener(this);
		gameData.setHudCallback(this);
		gameData.getAchievements().setListener(this);

		// As a registered update handler, the spawner gets the time already scaled in
		// onManagedUpdate.
		registerUpdateHandler(spawner);

		spawner.setListener(this);

		initManagers(j);

		setOnAreaTouchTraversalFrontToBack();
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(false);

		running = false;
		spawner.setState(0);

		setOnSceneTouchListener(this);
	}

	/**
	 * Shows the achievement banner, records the achievement in progress and refreshes the HUD
	 * bonus with animation.
	 */
	@Override
	public void onUnlocked(Achievement achievement) {
		missionBanner.showResult(achievement);
		gameData.onAchievementUnlocked(achievement);

		hud.setBonus(GameProgress.getInstance().getLevel(), true);
	}

	/**
	 * Every press is consumed, but only a climbing hero jumps. Moves and releases are left
	 * unhandled.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionDown()) {
			if (hero.isClimbing()) {
				hero.jump();
			}
			return true;
		}
		return false;
	}

}
