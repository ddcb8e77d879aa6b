/*
 * Options overlay scene: a dimmed full-screen backdrop with a centered dialog holding sound and
 * music toggles and credit, rate, like and close buttons, plus a graphics toggle and restart
 * dialog only where HD is supported. The constructor only configures touch handling; build must
 * then run once with the activity and game scene to create the children and wire each control to
 * its listener. refreshToggles copies the current sound, music and graphics settings into the
 * switches and works only after build, which creates them. Navigation goes through the game scene
 * passed to build.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.config.GameSettings;
import com.zensarel.game.jump2.support.SoundManager;
import com.zensarel.game.jump2.support.TextureRegionCache;
import com.zensarel.game.jump2.ui.PressButton;
import com.zensarel.game.jump2.ui.SwitchSprite;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class OptionsScene extends Scene {

	/**
	 * Created in build, so these are null until then; graphicToggle also stays null when HD is
	 * unsupported.
	 */
	private SwitchSprite soundToggle;
	private SwitchSprite musicToggle;
	private SwitchSprite graphicToggle;

	/**
	 * Package-visible so GraphicToggleListener can attach it. It is set only in the HD branch of
	 * build and is null otherwise.
	 */
	RestartDialog restartDialog;

	public OptionsScene() {
		// With no background of its own, the scene underneath stays visible behind the translucent
		// rectangle.
		setBackgroundEnabled(false);
		// Binding on down and move keeps a touch going to the area it started on even if the
		// finger slides off. Front-to-back traversal gives the last-registered, topmost control
		// the touch first.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
	}

	public void build(JumpActivity activity, GameScene gameScene) {
		VertexBufferObjectManager vbo = activity.getVertexBufferObjectManager();
		// A full-camera black rectangle at 0.8 alpha dims whatever lies below; it is attached
		// first, so it sits behind the dialog.
		final Rectangle background = new Rectangle(0, 0, JumpActivity.CAMERA_WIDTH, JumpActivity.CAMERA_HEIGHT, vbo);
		background.setColor(0, 0, 0);
		background.setAlpha(.8f);
		attachChild(background);

		Sprite dialog = new Sprite(0, 0, TextureRegionCache.getCachedRegion("dialog.png"), activity.getVertexBufferObjectManager());
		// Centers the dialog; for example, a camera 480 wide and a dialog 400 wide give x = 240 -
		// 200 = 40.
		dialog.setPosition(JumpActivity.CAMERA_WIDTH * .5f - dialog.getWidth() * .5f, JumpActivity.CAMERA_HEIGHT * .5f - dialog.getHeight() * .5f);
		attachChild(dialog);

		// title
		Sprite optionsTitle = new Sprite(104, 85, TextureRegionCache.getCachedRegion("h_option.png"),
				activity.getVertexBufferObjectManager());
		// The constructor x of 104 is replaced so the title is centered within the dialog, in the
		// dialog's local coordinates because it is a child.
		optionsTitle.setX(dialog.getWidth() * .5f - optionsTitle.getWidth() * .5f);
		dialog.attachChild(optionsTitle);

		// music
		Sprite t_music = new Sprite(109, 205, TextureRegionCache.getCachedRegion("t_music.png"), activity.getVertexBufferObjectManager());
		dialog.attachChild(t_music);

		// sound
		Sprite t_sound = new Sprite(107, 160, TextureRegionCache.getCachedRegion("t_sound.png"), activity.getVertexBufferObjectManager());
		dialog.attachChild(t_sound);

		PressButton b_credit = new PressButton(95, 303, TextureRegionCache.getCachedRegion("b_credit.png"), activity.getVertexBufferObjectManager());
		// Buttons are hooked up through their own registerTouchArea with this scene, while the
		// switches below are registered by the scene directly.
		b_credit.registerTouchArea(this);
		b_credit.setListener(new CreditListener(this, gameScene));
		dialog.attachChild(b_credit);

		PressButton b_rate = new PressButton(260, 303, TextureRegionCache.getCachedRegion("b_rate.png"), activity.getVertexBufferObjectManager());
		b_rate.registerTouchArea(this);
		b_rate.setListener(new RateListener(this, activity));
		dialog.attachChild(b_rate);

		PressButton b_likeus = new PressButton(169, 359, TextureRegionCache.getCachedRegion("b_likeus.png"), activity.getVertexBufferObjectManager());
		b_likeus.registerTouchArea(this);
		// Centered horizontally like the title, so the constructor x is discarded.
		b_likeus.setX(dialog.getWidth() * .5f - b_likeus.getWidth() * .5f);
		b_likeus.setListener(new LikeUsListener(this, activity));
		dialog.attachChild(b_likeus);

		PressButton b_close = new PressButton(365, 50, TextureRegionCache.getCachedRegion("b_close.png"), activity.getVertexBufferObjectManager());
		b_close.registerTouchArea(this);
		dialog.attachChild(b_close);
		b_close.setListener(new OptionsCloseListener(this, gameScene));

		// sound
		soundToggle = new SwitchSprite(268, 154, TextureRegionCache.createTiledRegion("on_off", new ITextureRegion[] { TextureRegionCache.getCachedRegion("b_on.png"),
				TextureRegionCache.getCachedRegion("b_off.png") }), activity.getVertexBufferObjectManager());
		// Each switch gets a two-frame tiled region built from the on and off images; both sound
		// and music request it under the same name, on_off.
		registerTouchArea(soundToggle);
		dialog.attachChild(soundToggle);
		soundToggle.setListener(new SoundToggleListener(this));

		// music
		musicToggle = new SwitchSprite(268, 199, TextureRegionCache.createTiledRegion("on_off", new ITextureRegion[] { TextureRegionCache.getCachedRegion("b_on.png"),
				TextureRegionCache.getCachedRegion("b_off.png") }), activity.getVertexBufferObjectManager());
		registerTouchArea(musicToggle);
		dialog.attachChild(musicToggle);
		musicToggle.setListener(new MusicToggleListener(this));

		// graphics
		if (GameSettings.isHdSupported()) {
			// The HD branch adds a graphics row and the restart dialog, then moves the other rows
			// and buttons down to make room. For example, the music label goes from 205 to 210 and
			// the credit and rate buttons from 303 to 313.
			Sprite t_graphic = new Sprite(107, 255, TextureRegionCache.getCachedRegion("t_graphic.png"),
					activity.getVertexBufferObjectManager());
			dialog.attachChild(t_graphic);
			graphicToggle = new SwitchSprite(290, 249, TextureRegionCache.createTiledRegion("sd_hd", new ITextureRegion[] { TextureRegionCache.getCachedRegion("b_hd.png"),
					TextureRegionCache.getCachedRegion("b_sd.png") }), activity.getVertexBufferObjectManager());
			registerTouchArea(graphicToggle);
			dialog.attachChild(graphicToggle);	
			graphicToggle.setListener(new GraphicToggleListener(this));
			// Built once here and kept for reuse; GraphicToggleListener only attaches it.
			restartDialog = new RestartDialog();
			restartDialog.buildRestartDialog(this); 
			
			b_likeus.setY(369);
			b_rate.setY(313);
			b_credit.setY(313);
			t_music.setY(210);
			t_sound.setY(165);
			soundToggle.setY(159);
			musicToggle.setY(204);
		}
		else{
			// Without the graphics row, the sound and music rows are spread lower: the sound label
			// goes from 160 to 185 and the music label from 205 to 235, each switch sitting 6
			// above its label.
			t_music.setY(235);
			t_sound.setY(185);
			soundToggle.setY(179);
			musicToggle.setY(229);
		}
	}

	/**
	 * Delegates to refreshToggles.
	 */
	public void refresh(){
		refreshToggles();
	}

	public void refreshToggles() {
		// The switches are set from the stored settings, so they show the real state after each
		// refresh, for example when the restart dialog goes back without restarting.
		soundToggle.setOn(SoundManager.get().isSoundEnabled());
		musicToggle.setOn(SoundManager.get().isMusicEnabled());
		// Guarded because graphicToggle exists only when HD is supported.
		if(GameSettings.isHdSupported()){
			graphicToggle.setOn(GameSettings.isGraphOptionEnabled());
		}
	}
}
