/*
 * Builds a centered dialog with a header, body text and yes, close and later buttons, using
 * textures already held in TextureRegionCache. The constructor only sets touch options, so build
 * must be called once before the scene is shown; each further call attaches another dialog. Each
 * button's listener updates GameSettings and moves GameScene to STATE_GAME_OVER, and yes also
 * opens the store page.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.support.TextureRegionCache;
import com.zensarel.game.jump2.ui.PressButton;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

public class ReviewDialogScene extends Scene {

	public ReviewDialogScene() {

		// The background is off, so only the dialog sprites are drawn.
		setBackgroundEnabled(false);

		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	private PressButton closeButton, yesButton, laterButton;

	public void build(final JumpActivity activity, final GameScene dialogsScene) {

		Sprite dialog = new DitherSprite(this, 0, 0,

				TextureRegionCache.getCachedRegion("dialog.png"),
				activity.getVertexBufferObjectManager());
		// Centers the dialog on the camera. The parts below are attached to it, so their
		// coordinates are local to the dialog and move with it.
		dialog.setPosition(JumpActivity.CAMERA_WIDTH * 0.5f - dialog.getWidth()
				* 0.5f, JumpActivity.CAMERA_HEIGHT * 0.5f - dialog.getHeight()
				* 0.5f);
		attachChild(dialog);

		Sprite header = new Sprite(0, 0,

		TextureRegionCache.getCachedRegion("h_review.png"), activity.getVertexBufferObjectManager());
		// The header and body text are centered horizontally within the dialog, at y 90 and 180.
		header.setPosition(dialog.getWidth() * 0.5f - header.getWidth() * 0.5f,90);
		dialog.attachChild(header);

		Sprite overview = new Sprite(0, 0,
		TextureRegionCache.getCachedRegion("t_review.png"), activity.getVertexBufferObjectManager());
		overview.setPosition(dialog.getWidth() * 0.5f - overview.getWidth() * 0.5f,
				180);
		dialog.attachChild(overview);

		// The button positions are fixed dialog-local coordinates; yes and later share row y 342,
		// and close sits near the top.
		yesButton = new PressButton(112, 342,

		TextureRegionCache.getCachedRegion("b_yes.png"),
				activity.getVertexBufferObjectManager());
		yesButton.registerTouchArea(this);
		yesButton.setHitSize(90, 53);
		yesButton.setListener(new ReviewYesListener(this, dialogsScene, activity));
		dialog.attachChild(yesButton);

		closeButton = new PressButton(365,49,

		TextureRegionCache.getCachedRegion("b_close.png"),
				activity.getVertexBufferObjectManager());
		closeButton.registerTouchArea(this);
		closeButton.setHitSize(70, 72);
		closeButton.setListener(new ReviewCloseListener(this, dialogsScene));
		dialog.attachChild(closeButton);

		laterButton = new PressButton(210,342,

		TextureRegionCache.getCachedRegion("b_later.png"),
				activity.getVertexBufferObjectManager());
		laterButton.registerTouchArea(this);
		laterButton.setHitSize(139, 54);
		laterButton.setListener(new ReviewLaterListener(this, dialogsScene));
		dialog.attachChild(laterButton);
	}

}
