/*
 * Confirmation popup that the options scene shows when the graphics switch is toggled on an
 * HD-capable device. buildRestartDialog must run once before use: it stores the owning options
 * scene and lays out a centered panel with title, message, and yes, later and close buttons. Yes
 * flips the graphics setting and restarts the game. Later and close go back, and back refreshes
 * the options toggles so the graphics switch again shows the stored setting.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.RGame;
import com.zensarel.game.jump2.support.LayoutUtils;
import com.zensarel.game.jump2.support.TextureRegionCache;
import com.zensarel.game.jump2.ui.PressButton;

import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RestartDialog extends PopupScene {

	/**
	 * Null until buildRestartDialog runs; back dereferences it.
	 */
	private OptionsScene options;

	public RestartDialog() {
		setBackgroundEnabled(false);
	}

	@Override
	public void back() {
		super.back();
		// Runs after the popup has gone back, so a toggled switch reverts to the unchanged stored
		// setting.
		options.refreshToggles();
	}

	public void buildRestartDialog(OptionsScene options) {
		this.options = options;
		VertexBufferObjectManager vertexBufferObjectManager = RGame.getInstance().getVertexBufferObjectManager();

		UncoloredSprite dialog = new UncoloredSprite(0, 0, TextureRegionCache.getCachedRegion("dialog.png"),
				vertexBufferObjectManager);
		// In AndEngine, ignoring updates skips per-frame updates for the panel and its attached
		// children.
		dialog.setIgnoreUpdate(true);
		LayoutUtils.centerInBox(dialog, JumpActivity.CAMERA_WIDTH, JumpActivity.CAMERA_HEIGHT);
		attachChild(dialog);

		{ // title and text
			UncoloredSprite titleVsprite = new UncoloredSprite(0, 0, TextureRegionCache.getCachedRegion("h_restart.png"),
					vertexBufferObjectManager);
			titleVsprite.setIgnoreUpdate(true);
			titleVsprite.setPosition(102, 85);
			dialog.attachChild(titleVsprite);

			UncoloredSprite optionsTitle = new UncoloredSprite(0, 0, TextureRegionCache.getCachedRegion("t_restart.png"),
					vertexBufferObjectManager);
			optionsTitle.setIgnoreUpdate(true);
			optionsTitle.setPosition(94, 175);
			dialog.attachChild(optionsTitle);
		}
		
		// YES
		PressButton b_yes = new PressButton(100, 266, TextureRegionCache.getCachedRegion("b_yes.png"), vertexBufferObjectManager);
		// The constructor coordinates are replaced at once; both buttons end up at y 343, yes at x
		// 109 and later at x 218.
		b_yes.setPosition(109, 343);
		dialog.attachChild(b_yes);
		registerTouchArea(b_yes);
		b_yes.setListener(new RestartYesListener(this));
		
		// LATER
		PressButton b_later = new PressButton(309, 266,
				TextureRegionCache.getCachedRegion("b_later.png"), vertexBufferObjectManager);
		b_later.setPosition(218, 343);
		dialog.attachChild(b_later);
		registerTouchArea(b_later);
		b_later.setListener(new RestartLaterListener(this));
		
		// CLOSE
		PressButton b_close = new PressButton(365, 50, TextureRegionCache.getCachedRegion("b_close.png"), vertexBufferObjectManager);
		// Unlike yes and later, the close button is hooked up through its own registerTouchArea
		// with this popup, as in OptionsScene.
		b_close.registerTouchArea(this);
		dialog.attachChild(b_close);
		b_close.setListener(new RestartCloseListener(this));
	}
}
