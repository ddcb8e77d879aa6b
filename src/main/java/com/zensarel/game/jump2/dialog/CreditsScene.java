/*
 * Builds a modal credits overlay from a translucent black screen cover, a centred dialog sprite, a
 * close button and five caption images inside the dialog. The constructor only sets up touch
 * routing. build must run once, with the activity and the game scene, before the overlay is shown,
 * because it creates every child and passes the game scene to the close button's listener.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.support.TextureRegionCache;
import com.zensarel.game.jump2.ui.PressButton;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.ui.activity.BaseGameActivity;

public class CreditsScene extends Scene
{

	private PressButton closeButton;

	public CreditsScene()
	{

		// Background drawing is off, so the scene paints nothing behind its children and only the
		// translucent cover below darkens the screen.
		setBackgroundEnabled(false);
		// Binding on down and move keeps a touch that started on a button routed to that button
		// even after the finger slides off it.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	public void build(BaseGameActivity act, final GameScene parent)
	{
		Rectangle bgBlack = new Rectangle(0, 0, JumpActivity.CAMERA_WIDTH, JumpActivity.CAMERA_HEIGHT,
				act.getVertexBufferObjectManager());
		bgBlack.setColor(0, 0, 0);
		// Black at alpha 0.8 lets a fifth of whatever is drawn beneath show through.
		bgBlack.setAlpha(0.8f);
		attachChild(bgBlack);
		
		DitheredSprite lb = new DitheredSprite(this, 0, 0, TextureRegionCache.getCachedRegion("dialog_big.png"),
				act.getVertexBufferObjectManager());

		// Centres the dialog at half the camera size minus half the sprite size on each axis; for
		// example, a 480-wide camera and a 400-wide dialog give x = 240 - 200 = 40.
		lb.setPosition(JumpActivity.CAMERA_WIDTH * 0.5f - lb.getWidth() * 0.5f, JumpActivity.CAMERA_HEIGHT * 0.5f
				- lb.getHeight() * 0.5f);

		// The dialog never moves, so it is excluded from per-frame updates.
		lb.setIgnoreUpdate(true);
		attachChild(lb);

		// These coordinates are relative to the dialog sprite, because the button is attached to
		// lb rather than to the scene.
		closeButton = new PressButton(365, 45, TextureRegionCache.getCachedRegion("b_close.png"),
				act.getVertexBufferObjectManager());

		// Registers the button as a touch area of this scene; without this the scene would deliver
		// no touches to it.
		closeButton.registerTouchArea(this);
		closeButton.setListener(new MenuCloseListener(this, parent));
		lb.attachChild(closeButton);

		// Each caption is placed in dialog coordinates and skips updates like the dialog does. The
		// variable is reused, so only the attachment keeps each sprite. Attachment order (y 88,
		// 398, 228, 468, 298) does not follow vertical order; only the coordinates decide the
		// layout.
		UncoloredSprite s_header = new UncoloredSprite(117, 88, TextureRegionCache.getCachedRegion("t_game.png"), act.getVertexBufferObjectManager());
		s_header.setIgnoreUpdate(true);
		lb.attachChild(s_header);
		
		s_header = new UncoloredSprite(97, 398, TextureRegionCache.getCachedRegion("t_art.png"), act.getVertexBufferObjectManager());
		s_header.setIgnoreUpdate(true);
		lb.attachChild(s_header);
		
		s_header = new UncoloredSprite(114, 228, TextureRegionCache.getCachedRegion("t_design.png"), act.getVertexBufferObjectManager());
		s_header.setIgnoreUpdate(true);
		lb.attachChild(s_header);
		
		s_header = new UncoloredSprite(141, 468, TextureRegionCache.getCachedRegion("t_power.png"), act.getVertexBufferObjectManager());
		s_header.setIgnoreUpdate(true);
		lb.attachChild(s_header);
		
		s_header = new UncoloredSprite(125, 298, TextureRegionCache.getCachedRegion("t_programer.png"), act.getVertexBufferObjectManager());
		s_header.setIgnoreUpdate(true);
		lb.attachChild(s_header);


		
	}


}
