/*
 * Builds the main menu from a background image, two corner HUD plates and four buttons (play,
 * boost, record, options), each wired to a listener that switches the shared GameScene to another
 * state. build stores the game scene in the package-visible field game, which the play, boost and
 * record listeners read through their menu reference, so build must run before those buttons are
 * pressed. refresh and showAds pass this scene and the stored activity to AdManager.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.ads.AdManager;
import com.zensarel.game.jump2.support.TextureRegionCache;
import com.zensarel.game.jump2.ui.PressButton;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

public class MainMenuScene extends Scene
{

	private PressButton playButton;
	private PressButton boostButton;
	private PressButton recordButton;
	private PressButton optionsButton;

	/**
	 * Package-private so the button listeners in this package can reach the game scene; it stays
	 * null until build runs.
	 */
	GameScene game;
	private JumpActivity activity;

	public MainMenuScene()
	{
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	public void build(final JumpActivity act, final GameScene parent)
	{
		game = parent;
		this.activity = act;

		Sprite s_bg = new Sprite(0, 0, TextureRegionCache.getCachedRegion("bg_menu.png"),
				act.getVertexBufferObjectManager());

		float bgX = JumpActivity.CAMERA_WIDTH * 0.5f - s_bg.getWidth() * 0.5f;
		// Puts 70% of any height surplus above the camera top; a 1000-tall image on an 800-tall
		// camera gives (800 - 1000) * 0.7 = -140, cropping 140 at the top and 60 at the bottom.
		float bgY = (JumpActivity.CAMERA_HEIGHT - s_bg.getHeight()) * 0.70f;
		// When the image is shorter than the camera the offset would be positive; clamping it to 0
		// pins the image to the top edge.
		if (bgY > 0f)
			bgY = 0f;
		s_bg.setPosition(bgX, bgY);
		attachChild(s_bg);

		Sprite leftBg = new Sprite(0, 0, TextureRegionCache.getCachedRegion("menu_left_hud.png"),
				act.getVertexBufferObjectManager());
		// Both HUD plates sit 10 above the bottom edge, the left one at x 0 and the right one
		// flush with the right edge.
		leftBg.setPosition(0, JumpActivity.CAMERA_HEIGHT - leftBg.getHeight() - 10);

		Sprite rightBg = new Sprite(0, 0, TextureRegionCache.getCachedRegion("menu_right_hud.png"),
				act.getVertexBufferObjectManager());
		rightBg.setPosition(JumpActivity.CAMERA_WIDTH - rightBg.getWidth(),
				JumpActivity.CAMERA_HEIGHT - rightBg.getHeight() - 10);

		attachChild(leftBg);
		attachChild(rightBg);

		playButton = new PressButton(0, 0, TextureRegionCache.getCachedRegion("b_play.png"),
				act.getVertexBufferObjectManager());
		// Play is anchored to the bottom-right corner, 10 in from the right and 40 up from the
		// bottom.
		playButton.setPosition(JumpActivity.CAMERA_WIDTH - playButton.getWidth() - 10,
				JumpActivity.CAMERA_HEIGHT - playButton.getHeight() - 40);
		playButton.setHitSize(140, 120);
		playButton.setListener(new PlayButtonListener(this));

		boostButton = new PressButton(0, 0, TextureRegionCache.getCachedRegion("b_boost.png"),
				act.getVertexBufferObjectManager());
		// Boost, record and options sit at fixed x values (243, 128, 32) along the bottom; options
		// is the only one without an explicit hit size.
		boostButton.setPosition(243, JumpActivity.CAMERA_HEIGHT - boostButton.getHeight() - 25);
		boostButton.setHitSize(90, 70);
		boostButton.setListener(new BoostButtonListener(this));

		recordButton = new PressButton(0, 0, TextureRegionCache.getCachedRegion("b_record.png"),
				act.getVertexBufferObjectManager());
		recordButton.setPosition(128, JumpActivity.CAMERA_HEIGHT - recordButton.getHeight() - 25);
		recordButton.setHitSize(90, 70);
		recordButton.setListener(new RecordButtonListener(this));

		optionsButton = new PressButton(0, 0, TextureRegionCache.getCachedRegion("b_options.png"),
				act.getVertexBufferObjectManager());
		optionsButton.setPosition(32, JumpActivity.CAMERA_HEIGHT - optionsButton.getHeight() - 27);
		// Options is the only listener given the game scene directly instead of reading it through
		// the menu.
		optionsButton.setListener(new OptionsButtonListener(this, parent));

		// The buttons are attached after the HUD plates, so they are drawn on top of them.
		attachChild(playButton);
		attachChild(boostButton);
		attachChild(recordButton);
		attachChild(optionsButton);

		playButton.registerTouchArea(this);
		boostButton.registerTouchArea(this);
		recordButton.registerTouchArea(this);
		// Options is registered through the scene's own registerTouchArea, while the other three
		// use the button's helper.
		registerTouchArea(optionsButton);
	}

	public void refresh()
	{
		showAds();
	}

	public void showAds()
	{
		// activity is null until build runs, so calling refresh or showAds earlier passes a null
		// activity.
		AdManager.showLocalAds(activity, this, true);
	}
}
