/*
 * Singleton popup that shows one promoted-app image over a dimmed backdrop. create builds it once,
 * loading and caching the close icon and every image listed in AdManager.promoteApps. show swaps
 * in a chosen image, centers it, stores the URL and callback, and fades the backdrop in. Both
 * buttons stay inactive until PromoFadeListener enables them at the end of the fade. back runs the
 * callback, closes the popup and clears the shown flag so that show works again.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.ads.AdManager;
import com.zensarel.game.jump2.sprites.SwappableSprite;
import com.zensarel.game.jump2.support.LayoutUtils;
import com.zensarel.game.jump2.support.TextureRegionCache;
import com.zensarel.game.jump2.ui.PressButton;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.call.Callback;

public class PromoDialog extends PopupScene {

	/**
	 * Set only by create, so getInstance returns null until create has run.
	 */
	private static PromoDialog instance;

	private Callback<Void> callback;

	SwappableSprite closeButton;
	PressButton cornerButton;
	
    private Rectangle background;

	/**
	 * Makes show refuse a second call while the popup is up.
	 */
	private boolean shown;
	
	/**
	 * Package-visible so PromoCloseButton can open the URL passed to the latest show.
	 */
	String url;

	private PromoDialog(final JumpActivity activity) {
		setBackgroundEnabled(false);
		
		
		background = new Rectangle(0, 0, JumpActivity.CAMERA_WIDTH, JumpActivity.CAMERA_HEIGHT, activity.getVertexBufferObjectManager());
		background.setColor(0, 0, 0);
        background.setAlpha(0.6f);
        attachChild(background);
        
		// The close icon is loaded at 48 by 48 and cached by its path, so both buttons below can
		// look it up.
		ITextureRegion reg = TextureRegionCache.loadRegion(activity, "apppromote2/close_btn.png", 48, 48);
		TextureRegionCache.cacheRegion("apppromote2/close_btn.png", reg);

		// In each promoteApps row, index 1 holds the file name and indexes 4 and 5 hold the pixel
		// width and height as strings. Integer.parseInt throws on a non-numeric entry. Each image
		// is cached under apppromote2/ plus its file name.
		for (int i = 0; i < AdManager.promoteApps.length; i++) {
			ITextureRegion region = TextureRegionCache.loadRegion(activity,
					"apppromote2/" + AdManager.promoteApps[i][1],
					Integer.parseInt(AdManager.promoteApps[i][4]),
					Integer.parseInt(AdManager.promoteApps[i][5]));
			TextureRegionCache.cacheRegion("apppromote2/" + AdManager.promoteApps[i][1], region);
		}

		// Starts with the close icon; show swaps in the real promo image.
		closeButton = new PromoCloseButton(this, TextureRegionCache.getCachedRegion("apppromote2/close_btn.png"),
				activity.getVertexBufferObjectManager(), activity);
		
		cornerButton = new PressButton(0, 0, TextureRegionCache.getCachedRegion("apppromote2/close_btn.png"), activity.getVertexBufferObjectManager());
		cornerButton.setListener(new PromoCloseListener(this));
	
		// The corner button is attached after the image, so it draws on top of it.
		attachChild(closeButton);
		registerTouchArea(closeButton);
		
		attachChild(cornerButton);
		registerTouchArea(cornerButton);
	}

	public static void create(final JumpActivity activity) {
		instance = new PromoDialog(activity);
	}

	public static PromoDialog getInstance() {
		return instance;
	}

	public boolean isShowing() {
		return shown;
	}

	@Override
	public void back() {
		// Runs before the popup detaches. The callback is the one passed to the latest show and
		// may be null.
		if (callback != null) {
			callback.onCallback(null);
		}
		super.back();
		shown = false;
	}

	public boolean show(Scene onScene, String regionName, String url, Callback<Void> callback) {
		boolean b = false;
		// Returns false while already shown; otherwise it attaches the popup and returns true.
		if (!shown) {
			super.attachTo(onScene, true);
			shown = true;
			this.callback = callback;
			this.url = url;
			// regionName must be a key cached in the constructor; for example, a row whose file is
			// x.png needs apppromote2/x.png.
			closeButton.swapTextureRegion(TextureRegionCache.getCachedRegion(regionName));
			LayoutUtils.centerInBox(closeButton, JumpActivity.CAMERA_WIDTH, JumpActivity.CAMERA_HEIGHT);
			
			// Puts the corner button's center 10 pixels in from the image's top-right corner. For
			// example, an image at x 100 and 200 wide with a 48-wide button gives x = 100 + 200 -
			// 24 - 10 = 266, center 290.
			cornerButton.setPosition(
					closeButton.getX() + closeButton.getWidth() - cornerButton.getWidth()* 0.5f - 10, 
					closeButton.getY() - cornerButton.getHeight()* 0.5f + 10);
			
			// Both buttons start inactive so no touch lands while the backdrop fades from 0 to 0.6
			// alpha over a quarter second.
			LayoutUtils.setActive(closeButton, false);
			LayoutUtils.setActive(cornerButton, false);
			background.setAlpha(0f);
			background.registerEntityModifier(new AlphaModifier(.25f, 0f, .6f, new PromoFadeListener(this)));
			b = true;
		}
		return b;
	}
}
