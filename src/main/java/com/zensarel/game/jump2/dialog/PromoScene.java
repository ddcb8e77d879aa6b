/*
 * Shows one promotional item at a time, picked by weight from a JSON asset list. init stores the
 * activity and loads the list, so it must run before showPromo or openLink, which both use the
 * activity. loadPromoData skips items already marked clicked in PrefsStore, keeps the close-button
 * entry apart in closeItem, and turns the weights into running percentages. pickWeightedIndex
 * rolls against those percentages, and showPromo builds the item sprite and close button and
 * slides them in from above.
 */
package com.zensarel.game.jump2.dialog;

import android.content.res.AssetManager;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.support.PrefsStore;
import com.zensarel.game.jump2.support.TextureRegionCache;
import com.zensarel.game.jump2.ui.PressButton;

import java.io.InputStream;
import java.util.ArrayList;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.json.JSONArray;
import org.json.JSONObject;

public class PromoScene extends Scene {

	JumpActivity activity;
	/**
	 * Holds clickable items only, in JSON order minus those already clicked; PromoItemSprite
	 * removes entries and rewrites cumulativeWeight in place.
	 */
	ArrayList<PromoItem> items = new ArrayList<PromoScene.PromoItem>();

	public PromoScene(final JumpActivity activity) {

		setBackgroundEnabled(false);

		// With touch binding and front-to-back traversal, the topmost of the overlapping sprite
		// and close button gets a touch first.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
	}

	public void init(JumpActivity activity) {
		this.activity = activity;

		loadPromoData();

	}

	/**
	 * Posts OpenPromoLinkTask to the Android UI thread instead of running it on the calling
	 * thread.
	 */
	void openLink(final String link) {
		activity.runOnUiThread(new OpenPromoLinkTask(this, link));
	}

	/**
	 * cumulativeWeight starts as the raw weight and is overwritten with a running percentage once
	 * the total weight is known.
	 */
	public class PromoItem {
		public String name;
		public String link;
		public int weight;
		public int cumulativeWeight;
		public String file;
		public int width;
		public int height;

		public PromoItem(String _name, String _link, int _weight,
				String _file, int _width, int _height) {
			name = _name;
			link = _link;
			weight = _weight;
			cumulativeWeight = _weight;
			file = _file;
			width = _width;
			height = _height;
		}
	}

	/**
	 * Rolls 0 to 99 and returns the first item whose running percentage is at least the roll. With
	 * 50, 80, 100, a roll of 60 gives index 1. Seven equal weights give 14, 28, ... 98, so a roll
	 * of 99 matches none and the result is -1.
	 */
	public int pickWeightedIndex() {
		int i = MathUtils.random(0, 99);
		for (int j = 0; j < items.size(); j++) {
			if (i <= items.get(j).cumulativeWeight)
				return j;
		}
		return -1;
	}

	/**
	 * The sprite and button currently shown are replaced on each showPromo call; closeItem holds
	 * the close button's asset entry from the JSON.
	 */
	private Sprite promoSprite;
	private PressButton closeButton;
	private PromoItem closeItem;

	public void showPromo(int index, GameScene dialogsScene) {

		// Removes the previous sprite and button first, so repeated calls do not stack them.
		if (promoSprite != null) {
			this.unregisterTouchArea(promoSprite);
			this.detachChild(promoSprite);
			this.detachChild(closeButton);
		}
		// The list shrinks as items are clicked, so an index past the end is clamped to the last
		// item.
		if (index >= items.size()) {
			index = items.size() - 1;
		}
		promoSprite = new PromoItemSprite(this, 0, 0,

		TextureRegionCache.loadRegion(activity, "apppromote2/"
				+ items.get(index).file, items.get(index).width,
				items.get(index).height), activity.getVertexBufferObjectManager(), index, dialogsScene);
		registerTouchArea(promoSprite);
		attachChild(promoSprite);

		closeButton = new PressButton(0, 0,
				TextureRegionCache.loadRegion(activity, "apppromote2/"
						+ closeItem.file,
						closeItem.width, closeItem.height),
				activity.getVertexBufferObjectManager());
		closeButton.registerTouchArea(this);
		closeButton.setListener(new PromoCloseListener2(this, dialogsScene));
		attachChild(closeButton);

		// The sprite starts centered horizontally and just above the top edge (y = -height), out
		// of view before it slides.
		promoSprite.setPosition((JumpActivity.CAMERA_WIDTH - promoSprite.getWidth()) / 2,
				-promoSprite.getHeight());
		// The button's center sits 5 px inside the sprite's top-right corner on both axes.
		closeButton.setPosition(promoSprite.getX() + promoSprite.getWidth()
				- closeButton.getWidth() * 0.5f - 5, promoSprite.getY()
				- closeButton.getHeight() * 0.5f + 5);

		// targetY centers the sprite vertically, and btnY keeps the same corner offset from that
		// final position.
		float targetY = (JumpActivity.CAMERA_HEIGHT - promoSprite.getHeight()) / 2;
		float btnY = targetY - closeButton.getHeight() * 0.5f + 5;

		// Both slide for 0.6 s with EaseBackOut; the button waits 0.1 s first, so it lands at 0.7
		// s, just after the sprite.
		promoSprite.registerEntityModifier(new MoveYModifier(0.60f, promoSprite
				.getY(), targetY, EaseBackOut.getInstance()));
		closeButton.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(0.1f), new MoveYModifier(0.6f, closeButton
						.getY(), btnY, EaseBackOut.getInstance())));
	}

	/**
	 * Reads data.json when getEdition() returns 0 and data_ss.json otherwise, both under the asset
	 * base path. Any exception (missing file, bad JSON, absent key) is printed and leaves items
	 * with whatever was added before it.
	 */
	private void loadPromoData() {
		try {
			int offset = 0;
			// read data here
			AssetManager assetManager = activity.getAssets();
			InputStream is;
			if(activity.getEdition() == 0)
			 is = assetManager.open(BitmapTextureAtlasTextureRegionFactory.getAssetBasePath()  + "apppromote2/data.json");
			else is = assetManager.open(BitmapTextureAtlasTextureRegionFactory.getAssetBasePath()  + "apppromote2/data_ss.json");
			int size = is.available();

			// Read the entire asset into a local byte buffer.
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();

			// Convert the buffer into a string.
			String text = new String(buffer);
			JSONArray jaItems = new JSONArray(text);
			int totalWeight = 0;
			for (int i = 0; i < jaItems.length(); i++) {
				JSONObject jaItem = jaItems.getJSONObject(i);
				String name = jaItem.getString("id");
				// The closebtn entry is the close-button artwork, not a clickable item, so it has
				// no link or possibility.
				if (name.equals("closebtn")) {
					closeItem = new PromoItem(name, "", 1, jaItem
							.getString("file"), jaItem.getInt("width"), jaItem.getInt("height"));
				} else {
					// Items already tapped are left out entirely and never add to totalWeight.
					boolean clicked = PrefsStore.getBoolean(name, false);
					if (clicked)
						continue;
					items.add(new PromoItem(name, jaItem.getString("link"),
							jaItem.getInt("possibility"), jaItem
									.getString("file"), jaItem.getInt("width"), jaItem.getInt("height")));
					totalWeight += items.get(items.size() - 1).weight;
				}
			}
			// Turn the weights into cumulative percentages for pickWeightedIndex.
			for (int i = 0; i < items.size(); i++) {
				// Possibilities 50, 30, 20 give 50, 80, 100; integer division truncates each
				// share, so the last value can come out below 100.
				items.get(i).cumulativeWeight = ( items.get(i).weight * 100)
						/ totalWeight + offset;
				offset = items.get(i).cumulativeWeight;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
