/*
 * Runs the game as an AndEngine activity on top of RGame. The engine calls onCreateEngineOptions,
 * onCreateResources, onCreateScene and onPopulateScene in that order. The first prepares
 * preferences, the sign-in helper, billing and a fixed portrait 480 by 800 camera. The second
 * loads graphics, fonts, sounds and music, and the last two build GameScene and open it on the
 * splash state. Pausing stops music and saves GameProgress, and resuming restarts the music. The
 * other methods hand store links, URLs, scores, leaderboards and achievements to AdManager and
 * GameHelper, and pass sign-in results to the one SignInListener.
 */
package com.zensarel.game.jump2;

import android.content.Intent;
import android.net.Uri;

import com.google.example.games.basegameutils.GameHelper;
import com.zensarel.game.jump2.ads.AdManager;
import com.zensarel.game.jump2.ads.PromoteListener;
import com.zensarel.game.jump2.dialog.GameScene;
import com.zensarel.game.jump2.dialog.PromoDialog;
import com.zensarel.game.jump2.logic.GameProgress;
import com.zensarel.game.jump2.support.BillingHelper;
import com.zensarel.game.jump2.support.FontCache;
import com.zensarel.game.jump2.support.PrefsStore;
import com.zensarel.game.jump2.support.SoundManager;
import com.zensarel.game.jump2.support.TextureRegionCache;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

public class JumpActivity extends RGame implements GameHelper.GameHelperListener {

	/**
	 * World size in pixels, also read by other classes: hazards and thrown projectiles go back to
	 * their pools once they are below twice CAMERA_HEIGHT, which is 1600.
	 */
	public static final int CAMERA_WIDTH = 480;
	public static final int CAMERA_HEIGHT = 800;

	public interface SignInListener {
		void onSignedIn();

		void onSignedOut();
	}

	private GameScene gameScene;
	private GameHelper gameHelper;
	private SignInListener signInListener;
	private BillingHelper billing;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Done first because this is the earliest engine callback, and GameProgress and
		// AchievementManager read and write through PrefsStore later.
		PrefsStore.init(this);

		gameHelper = new GameHelper();
		gameHelper.setup(this);
		billing = new BillingHelper();

		Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// RatioResolutionPolicy keeps the 480:800 ratio on any screen, so the view is scaled and
		// letterboxed rather than stretched.
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		engineOptions.getAudioOptions().setNeedsSound(true).setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	protected void onSetContentView() {
		super.onSetContentView();
		AdManager.initAds(this);
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback callback) {
		// The base paths must be set before the loads below: the ui pack is read from the path
		// that getAssetBasePath returns here, which is gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		FontFactory.setAssetBasePath("font/");
		SoundManager.setAssetBasePath("sfx/");

		TextureRegionCache.create();
		TextureRegionCache.addTexturePack("ui", TextureRegionCache.loadTexturePack(this,
				BitmapTextureAtlasTextureRegionFactory.getAssetBasePath(), "ui.xml"));
		FontCache.create(this);

		// Each file is registered under a SoundManager id, and playSound calls elsewhere name a
		// sound by that id. Pairing a file with a different id changes what those calls play.
		SoundManager sounds = SoundManager.create(this);
		sounds.loadSound(SoundManager.SOUND_ID_0A, "click.wav");
		sounds.loadSound(SoundManager.SOUND_ID_1, "dash.wav");
		sounds.loadSound(SoundManager.SOUND_ID_2, "die.wav");
		sounds.loadSound(SoundManager.SOUND_ID_3, "shield_on.wav");
		sounds.loadSound(SoundManager.SOUND_ID_4, "shield_off.wav");
		sounds.loadSound(SoundManager.SOUND_ID_5, "climb.wav");
		sounds.loadSound(SoundManager.SOUND_ID_6, "jump.wav");
		sounds.loadSound(SoundManager.SOUND_ID_7, "hat.wav");
		sounds.loadSound(SoundManager.SOUND_ID_12, "shoot.wav");
		sounds.loadSound(SoundManager.SOUND_ID_13, "sparkle.wav");
		sounds.loadSound(SoundManager.SOUND_ID_14, "phase_end.wav");
		sounds.loadSound(SoundManager.SOUND_ID_17, "step.wav");
		sounds.loadMusic(0, "music.wav");

		PromoDialog.create(this);

		// Called last because the engine waits for it before asking for the scene.
		callback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback callback) {
		gameScene = new GameScene(this);
		callback.onCreateSceneFinished(gameScene);
	}

	@Override
	public void onPopulateScene(Scene scene, OnPopulateSceneCallback callback) {
		gameScene.initScenes(this);
		gameScene.showScene(GameScene.STATE_SPLASH);
		callback.onPopulateSceneFinished();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SoundManager.get().pauseAllMusic();
		// Progress is saved on every pause, so it is kept even if the app is then killed in the
		// background.
		GameProgress.getInstance().save();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SoundManager.get().resumeAllMusic();
	}

	// ads, store

	public int getEdition() {
		return getPlatform();
	}

	@Override
	public PromoteListener getPromoteListener() {
		return billing;
	}

	@Override
	public void release() {
	}

	public String getMarketUrl() {
		return AdManager.getMarketUrl(getPlatform(), getPackageName());
	}

	public String getStoreLink() {
		return AdManager.getStoreWebUrl(getPlatform(), getPackageName());
	}

	public void openUrl(final String url) {
		// Posted to the UI thread because callers may run on the engine's update thread, and an
		// activity has to be started from the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		});
	}

	public void openStorePage(String url) {
		openUrl(url);
	}

	// sign-in, leaderboard, achievements

	public GameHelper getGameHelper() {
		return gameHelper;
	}

	public void setSignInListener(SignInListener listener) {
		signInListener = listener;
	}

	public boolean isSignedIn() {
		return gameHelper.isSignedIn();
	}

	public void submitScore(int score) {
		gameHelper.submitScore(score);
	}

	public void showLeaderboard() {
		gameHelper.showLeaderboard();
	}

	public void showAchievements() {
		gameHelper.showAchievements();
	}

	@Override
	public void onSignInSucceeded() {
		// Needs setSignInListener to have been called before GameHelper reports a result.
		signInListener.onSignedIn();
	}

	@Override
	public void onSignInFailed() {
		// A failed attempt reaches the listener as a sign-out.
		signInListener.onSignedOut();
	}
}
