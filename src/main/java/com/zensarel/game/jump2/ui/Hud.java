/*
 * Builds and updates the in-game heads-up display on a GameScene: two mirrored score panels, a
 * pause button, score and bonus text, three rows of collectible icons, and animated hat and shield
 * indicators. One instance is held in a static field set by create and read by getInstance, which
 * returns null until create runs. The constructor attaches every entity at once; later calls only
 * change text, visibility and update flags, and hiding the hat or shield also spawns an effect
 * through FloatingPointsManager where it stood.
 */
package com.zensarel.game.jump2.ui;

import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.dialog.GameScene;
import com.zensarel.game.jump2.pool.FloatingPointsManager;
import com.zensarel.game.jump2.support.FontCache;
import com.zensarel.game.jump2.support.LayoutUtils;
import com.zensarel.game.jump2.support.TextureRegionCache;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.modifier.ease.EaseQuadIn;
import org.andengine.util.modifier.ease.EaseQuadInOut;

public class Hud {

	public interface HudCallback {
		void onNewBest();
	}

	private static Hud instance;

	/**
	 * Package-private so PauseClickListener can reach the scene to switch its state.
	 */
	GameScene scene;

	private Sprite scoreBackground;
	private Sprite scoreBox;
	private Text scoreText;
	private Text bonusText;
	private Text plusText;
	private PressButton pauseButton;

	private AnimatedSprite[] birds;
	private AnimatedSprite[] squirrels;
	private Sprite[] watermelons;
	private Sprite hat, shield;

	private Hud(GameScene scene, JumpActivity context) {

		this.scene = scene;

		VertexBufferObjectManager vbom = context.getVertexBufferObjectManager();

		birds = new AnimatedSprite[3];
		squirrels = new AnimatedSprite[3];
		watermelons = new Sprite[3];

		// scoreBackground
		scoreBackground = new Sprite(0, 0, TextureRegionCache.getCachedRegion("hud_score.png"), vbom);
		// Flipped copy of the score texture placed flush with the right edge at CAMERA_HEIGHT
		// minus its height; scoreBox below uses the same texture unflipped at x 0.
		scoreBackground.setFlippedHorizontal(true);
		scoreBackground.setPosition(JumpActivity.CAMERA_WIDTH - scoreBackground.getWidth(), JumpActivity.CAMERA_HEIGHT
				- scoreBackground.getHeight());
		scene.attachChild(scoreBackground);

		scoreBox = new Sprite(0, 0, TextureRegionCache.getCachedRegion("hud_score.png"), vbom);
		scoreBox.setPosition(0, JumpActivity.CAMERA_HEIGHT - scoreBox.getHeight());
		scene.attachChild(scoreBox);

		pauseButton = new PressButton(36, 25,
				TextureRegionCache.getCachedRegion("b_pause.png"), 1, 1.2f, vbom);
		pauseButton.setPosition(scoreBackground.getWidth() * 0.5f - pauseButton.getWidth() * 0.5f, 50f);
		// The hit area is resized to 85 by 55 around the icon, and only receives touches once
		// registered with the scene on the next lines.
		pauseButton.setHitSize(85f, 55f);
		pauseButton.setListener(new PauseClickListener(this));
		scoreBackground.attachChild(pauseButton);
		pauseButton.registerTouchArea(scene);

		scoreText = new DitheredText(this, 0, 0, FontCache.loadBitmapFont("pandafont.fnt"), "0", 10,
				new TextOptions(HorizontalAlign.CENTER), vbom);
		bonusText = new Text(300f, 0, FontCache.loadBitmapFont("pandafont.fnt"), "0", 20, vbom);
		plusText = new Text(265f, 8f, FontCache.loadBitmapFont("pandafont.fnt"), "+", 1, vbom);
		plusText.setRotation(45f);

		// Scaled by half from its (0,0) corner, so child coordinates are halved: bonusText at x
		// 300 lands 25 + 150 = 175 units into scoreBox, plusText at 265 at 157.5.
		Entity numbers = new Entity();
		numbers.setScaleCenter(0, 0);
		numbers.setScale(0.5f);
		numbers.setPosition(25f, 40f);

		numbers.attachChild(scoreText);
		numbers.attachChild(bonusText);
		numbers.attachChild(plusText);
		scoreBox.attachChild(numbers);

		// Every icon and indicator below is placed relative to this y, shifted by 1.6 times its
		// scaled height plus a per-type constant.
		float offsetY = scoreBox.getY();
		for (int i = 0; i < 3; i++) {

			TiledTextureRegion redBirdRegion = TextureRegionCache
					.getTiledRegion("chars", "bird_", 6);
			AnimatedSprite redBird = new AnimatedSprite(14f, 639f, redBirdRegion.deepCopy(), vbom);
			redBird.setScale(0.65f);
			redBird.setPosition(0f, offsetY - redBird.getHeightScaled() * 1.6f + 45f);
			redBird.animate(45, true);
			redBird.setVisible(false);
			scene.attachChild(redBird);
			birds[i] = redBird;

			TiledTextureRegion squirrelRegion = TextureRegionCache.getTiledRegion("chars",
					"squirrel_", 7);
			AnimatedSprite squirrel = new AnimatedSprite(14f, 639f, squirrelRegion.deepCopy(), vbom);
			squirrel.setScale(0.6f);
			squirrel.setPosition(0f, offsetY - squirrel.getHeightScaled() * 1.6f + 30f);
			squirrel.animate(60, true);
			squirrel.setVisible(false);
			scene.attachChild(squirrel);
			squirrels[i] = squirrel;

			ITextureRegion watermelonRegion = TextureRegionCache.getCachedRegion("watermelon.png");
			Sprite watermelon = new Sprite(0f, 0f, watermelonRegion, vbom);
			watermelon.setScale(0.6f);
			watermelon.setPosition(0f, offsetY - watermelon.getHeightScaled() * 1.6f + 20f);
			// Pulses between 0.75 and 1 scale, 0.7 s each way, while spinning a full turn every
			// 0.5 s; -1 makes both loops endless.
			watermelon.registerEntityModifier(new ParallelEntityModifier(
					new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.7f, 0.75f, 1,
							EaseQuadIn.getInstance()), new ScaleModifier(0.7f, 1, 0.75f,
							EaseQuadIn.getInstance())), -1),
					new LoopEntityModifier(new RotationModifier(0.5f, 0, 360), -1)));
			watermelon.setVisible(false);
			scene.attachChild(watermelon);
			watermelons[i] = watermelon;
		}

		LayoutUtils.distributeHorizontally(-10f, scoreBox.getWidthScaled() - 15f, birds);
		LayoutUtils.distributeHorizontally(-25f, scoreBox.getWidthScaled() - 20f, squirrels);
		LayoutUtils.distributeHorizontally(15f, 125f, watermelons);

		hat = new Sprite(0f, 0f, TextureRegionCache.getCachedRegion("hat.png"), vbom);
		hat.setPosition(scoreBackground.getX() + 20f, offsetY - hat.getHeightScaled() * 1.6f + 25f);
		scene.attachChild(hat);
		// Sways endlessly: over 1 s it rotates from 10 to -10 degrees while sliding from panel x +
		// 10 to x + 30, then reverses over the next second.
		hat.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
						new RotationModifier(1f, 10f, -10f, EaseQuadInOut.getInstance()),
						new MoveXModifier(1f, scoreBackground.getX() + 10f, scoreBackground.getX() + 30f, EaseQuadInOut
								.getInstance())),
				new ParallelEntityModifier(
						new RotationModifier(1f, -10f, 10f, EaseQuadInOut.getInstance()),
						new MoveXModifier(1f, scoreBackground.getX() + 30f, scoreBackground.getX() + 10f, EaseQuadInOut
								.getInstance()))), -1));

		shield = new Sprite(0f, 10f, TextureRegionCache.getCachedRegion("shieldpack.png"), vbom);
		scene.attachChild(shield);
		// Pulses between 0.5 and 0.7 scale, 0.7 s each way, and spins one turn per second.
		shield.registerEntityModifier(new ParallelEntityModifier(
				new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.7f, 0.5f, 0.7f,
						EaseQuadIn.getInstance()), new ScaleModifier(0.7f, 0.7f, 0.5f, EaseQuadIn.getInstance())), -1),
				new LoopEntityModifier(new RotationModifier(1f, 0, 360), -1)));
		shield.setPosition(scoreBackground.getX() + 90f, offsetY - shield.getHeightScaled() * 1.6f + 80f);

		// Ignoring updates also freezes the registered modifiers until showHat or showShield turns
		// updates back on.
		hat.setVisible(false);
		hat.setIgnoreUpdate(true);
		shield.setVisible(false);
		shield.setIgnoreUpdate(true);
	}

	public static Hud getInstance() {
		return instance;
	}

	public static Hud create(GameScene pScene, JumpActivity pContext) {
		instance = new Hud(pScene, pContext);
		return instance;
	}

	public void setScore(int score) {
		// Negative scores leave the previous text; ten characters fit any non-negative int, such
		// as 2147483647.
		if (score >= 0) {
			scoreText.setText(String.valueOf(score));
		}
	}

	public void setBonus(int bonus, boolean animated) {
		bonusText.setText(String.valueOf(bonus));
		// Grows the text to double size over 0.25 s and back over 0.6 s; each animated call
		// registers another modifier.
		if (animated) {
			bonusText.registerEntityModifier(new SequenceEntityModifier(
					new ScaleModifier(0.25f, 1, 2f),
					new ScaleModifier(0.6f, 2f, 1)));
		}
	}

	/**
	 * type picks the row: 0 birds, 1 squirrels, 6 watermelons; any other type, or count 0, stops
	 * after the hiding step.
	 */
	public void showItems(int type, int count) {
		LayoutUtils.hideEntities(0, birds);
		LayoutUtils.hideEntities(0, squirrels);
		LayoutUtils.hideEntities(0, watermelons);

		if (count == 0) {
			return;
		}

		switch (type) {
		case 0:
			LayoutUtils.showEntities(count, birds);
			break;
		case 1:
			LayoutUtils.showEntities(count, squirrels);
			break;
		case 6:
			LayoutUtils.showEntities(count, watermelons);
			break;
		}
	}

	public void setPauseEnabled(boolean enabled) {
		pauseButton.setTouchable(enabled);
	}

	/**
	 * Restores pause, score 0 and hidden rows and power-ups; hiding a showing hat or shield spawns
	 * its effect, and the bonus text is left as is.
	 */
	public void reset() {
		pauseButton.setTouchable(true);
		scoreText.setText("0");

		LayoutUtils.hideEntities(0, birds);
		LayoutUtils.hideEntities(0, squirrels);
		LayoutUtils.hideEntities(0, watermelons);

		hideShield();
		hideHat();
	}

	public void showShield() {
		// Guarded so repeat calls do nothing; resuming updates restarts the pulse and spin.
		if (!shield.isVisible()) {
			shield.setVisible(true);
			shield.setIgnoreUpdate(false);
		}
	}

	public void hideShield() {
		// The visibility check spawns the effect once per shown shield, at its position plus half
		// its unscaled size.
		if (shield.isVisible()) {

			FloatingPointsManager.getInstance().spawnShield(shield.getX() + shield.getWidth() * 0.5f,
					shield.getY() + shield.getHeight() * 0.5f);

			shield.setVisible(false);
			shield.setIgnoreUpdate(true);
		}
	}

	public void showHat() {
		if (!hat.isVisible()) {
			hat.setVisible(true);
			hat.setIgnoreUpdate(false);
		}
	}

	public void hideHat() {
		if (hat.isVisible()) {
			hat.setVisible(false);
			hat.setIgnoreUpdate(true);

			// Position survives hiding, so the effect of type 1 still appears at the hat's centre.
			FloatingPointsManager.getInstance().spawnOfType(hat.getX() + hat.getWidth() * 0.5f,
					hat.getY() + hat.getHeight() * 0.5f, 1);
		}

	}

}
