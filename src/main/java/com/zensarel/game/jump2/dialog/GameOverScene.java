/*
 * Builds and drives the game-over overlay: a dimmed cover, a centred dialog with kill, score and
 * best values, and home and retry buttons. build must run before updateScores, because it creates
 * the text objects that updateScores writes to. The buttons' listeners read the navigator stored
 * by build to change scenes. The three numbers sit in one scaled group, so they are laid out in
 * font units and shrunk to fit the dialog.
 */
package com.zensarel.game.jump2.dialog;

import static com.zensarel.game.jump2.support.TextureRegionCache.getCachedRegion;

import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.sprites.CountingText;
import com.zensarel.game.jump2.support.FontCache;
import com.zensarel.game.jump2.ui.PressButton;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameOverScene extends Scene
{
	Navigator navigator;

	private PressButton retryButton;
	private PressButton homeButton;
	private CountingText killCountText;
	private CountingText scoreText;
	private Text bestText;

	public GameOverScene()
	{
		setBackgroundEnabled(false);
		// Binding on down and move keeps a touch that starts on a button going to that button even
		// after the finger slides off it. Front-to-back traversal lets the topmost entity take the
		// touch first.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
	}

	public void build(final JumpActivity activity, Navigator navi)
	{
		navigator = navi;

		VertexBufferObjectManager vertexBufferObjectManager = activity.getVertexBufferObjectManager();

		// A black cover over the whole camera at 0.8 alpha dims the game behind the dialog.
		Rectangle rect = new Rectangle(0, 0, JumpActivity.CAMERA_WIDTH, JumpActivity.CAMERA_HEIGHT, vertexBufferObjectManager);
		rect.setColor(0, 0, 0);
		rect.setAlpha(0.8f);

		attachChild(rect);

		Sprite body = new Sprite(0, 0, getCachedRegion("dialog.png"), activity.getVertexBufferObjectManager());

		body.setPosition(JumpActivity.CAMERA_WIDTH * 0.5f - body.getWidth() * 0.5f, JumpActivity.CAMERA_HEIGHT * 0.5f - body.getHeight() * 0.5f);

		attachChild(body);

		Sprite titleIcon = new Sprite(0, 0, getCachedRegion("l_gameover.png"), activity.getVertexBufferObjectManager());
		titleIcon.setPosition(114, 67);

		body.attachChild(titleIcon);

		Sprite highScore = new Sprite(85, 168, getCachedRegion("h_gameover.png"), activity.getVertexBufferObjectManager());
		body.attachChild(highScore);

		homeButton = new PressButton(100, 353, getCachedRegion("b_home.png"), activity.getVertexBufferObjectManager());
		homeButton.setHitSize(116, 48);
		homeButton.setListener(new HomeListener(this, activity));

		body.attachChild(homeButton);

		retryButton = new PressButton(239, 353, getCachedRegion("b_retry.png"), activity.getVertexBufferObjectManager());
		retryButton.setHitSize(121, 48);
		retryButton.setListener(new RetryListener(this, activity));

		body.attachChild(retryButton);

		final UncoloredSprite t_best = new UncoloredSprite(112, 300, getCachedRegion("t_best.png"), activity.getVertexBufferObjectManager());
		t_best.setIgnoreUpdate(true);

		body.attachChild(t_best);

		final UncoloredSprite t_kill = new UncoloredSprite(112, 230, getCachedRegion("t_kill.png"), activity.getVertexBufferObjectManager());
		t_kill.setIgnoreUpdate(true);

		body.attachChild(t_kill);

		final UncoloredSprite t_score = new UncoloredSprite(112, 265, getCachedRegion("t_score.png"), activity.getVertexBufferObjectManager());
		t_score.setIgnoreUpdate(true);

		body.attachChild(t_score);

		scoreText = new CountingText(0, 75, FontCache.loadBitmapFont("pandafont.fnt"), 20, activity.getVertexBufferObjectManager());
		killCountText = new CountingText(0, 0, FontCache.loadBitmapFont("pandafont.fnt"), 20, activity.getVertexBufferObjectManager());

		bestText = new Text(0, 150, FontCache.loadBitmapFont("pandafont.fnt"), "0123456789", 20, activity.getVertexBufferObjectManager());

		// Both counters are right-aligned at 215 inside the group, the same edge that updateScores
		// gives bestText.
		scoreText.setAlignment(CountingText.ALIGN_RIGHT, 215);
		killCountText.setAlignment(CountingText.ALIGN_RIGHT, 215);

		Entity scoreGroup = new Entity();
		scoreGroup.setScaleCenter(0, 0);
		// Scaling about the group origin maps its local offsets onto body coordinates. Kills sit
		// at y 225, score at 225 + 75*0.45 = 258.75, best at 225 + 150*0.45 = 292.5, beside labels
		// placed at 230, 265 and 300. The right edge lands at 230 + 215*0.45 = 326.75.
		scoreGroup.setScale(0.45f);

		scoreGroup.setPosition(230, 225);
		scoreGroup.attachChild(killCountText);
		scoreGroup.attachChild(scoreText);
		scoreGroup.attachChild(bestText);

		body.attachChild(scoreGroup);

		homeButton.registerTouchArea(this);
		retryButton.registerTouchArea(this);
	}

	/**
	 * Does nothing when showCounts is false, so earlier values stay on screen. Otherwise the
	 * animation duration is picked by score: over 6000 gives 3.0, over 4000 gives 2.4, over 2000
	 * gives 1.8, and anything else 1.2. The bounds are strict, so exactly 4000 gives 1.8. Kills
	 * use the same duration, so both counters finish together.
	 */
	public void updateScores(int kills, int score, int best, boolean showCounts)
	{
		if (showCounts)
		{
			float duration = 1.2f;
			if (score > 6000)
			{
				duration = 3.0f;
			}
			else if (score > 4000)
			{
				duration = 2.4f;
			}
			else if (score > 2000)
			{
				duration = 1.8f;
			}

			scoreText.startCount(score, duration, 0);
			killCountText.startCount(kills, duration, 0);

			bestText.setText(String.valueOf(best));
			// Best is set at once rather than counted. Its x is shifted so its right edge lands at
			// 215; for example, a 60-wide string starts at 155.
			bestText.setX(215 - bestText.getWidthScaled());
		}
	}
}
