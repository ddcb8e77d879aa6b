/*
 * Builds the shop overlay with five purchase rows, each a label, a buy button and a price tag, and
 * later switches rows to a sold-out look. build must run before refreshSoldOut or markSoldOut,
 * because it fills the parallel arrays they index by row 0 to 4. Each button hands its row index
 * to a BuyListener. A purchase result returns through BuyResultListener into markSoldOut, while
 * refreshSoldOut applies the same look from the GameProgress tier states. Every position after the
 * body is in the body's local coordinates.
 */
package com.zensarel.game.jump2.dialog;

import static com.zensarel.game.jump2.support.TextureRegionCache.getCachedRegion;

import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.logic.GameProgress;
import com.zensarel.game.jump2.ui.PressButton;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class ShopScene extends Scene
{

	/**
	 * These are parallel arrays indexed by row 0 to 4 and created in build. Row 4 is the last row,
	 * labelled by t_4in1.
	 */
	private PressButton[] buyButtons;
	private Sprite[] priceTags;
	private float[] rowCenters;
	private float dialogCenterX;
	/**
	 * Fixed x of the centre of the button and tag column, in body coordinates; it does not follow
	 * the body's width.
	 */
	private float buttonX;

	public ShopScene()
	{
		buttonX = 340f;
		setBackgroundEnabled(false);

		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	public void build(BaseGameActivity activity, Navigator navi)
	{
		buyButtons = new PressButton[5];
		priceTags = new Sprite[5];
		rowCenters = new float[5];

		VertexBufferObjectManager vertexBufferObjectManager = activity.getVertexBufferObjectManager();

		Rectangle rect = new Rectangle(0, 0, JumpActivity.CAMERA_WIDTH, JumpActivity.CAMERA_HEIGHT, vertexBufferObjectManager);
		rect.setColor(0, 0, 0);

		rect.setAlpha(0.8f);
		attachChild(rect);

		Sprite body = new DitherSprite2(this, 0, 0, getCachedRegion("dialog_big.png"), activity.getVertexBufferObjectManager());

		// The dialog is stretched to the camera width less 10. dialogCenterX is half of that width
		// and is used to centre the header icon.
		body.setWidth(JumpActivity.CAMERA_WIDTH - 10);
		dialogCenterX = body.getWidth() * 0.5f;

		body.setPosition(JumpActivity.CAMERA_WIDTH * 0.5f - body.getWidth() * 0.5f, JumpActivity.CAMERA_HEIGHT * 0.5f - body.getHeight() * 0.5f);

		attachChild(body);

		Sprite storeIcon = new Sprite(145, 85, getCachedRegion("h_boost.png"), activity.getVertexBufferObjectManager());
		body.attachChild(storeIcon);
		storeIcon.setX(dialogCenterX - storeIcon.getWidth() * 0.5f);

		Sprite label_sai = new Sprite(98, 169, getCachedRegion("t_noads.png"), activity.getVertexBufferObjectManager());
		body.attachChild(label_sai);

		Sprite label_invicible = new Sprite(98, 234, getCachedRegion("t_invincible.png"), activity.getVertexBufferObjectManager());
		body.attachChild(label_invicible);

		Sprite label_life = new Sprite(98, 319, getCachedRegion("t_life.png"), activity.getVertexBufferObjectManager());
		body.attachChild(label_life);

		Sprite label_sp = new Sprite(99, 404, getCachedRegion("t_shield.png"), activity.getVertexBufferObjectManager());
		body.attachChild(label_sp);

		Sprite label_4in1 = new Sprite(99, 469, getCachedRegion("t_4in1.png"), activity.getVertexBufferObjectManager());
		body.attachChild(label_4in1);

		PressButton close = new PressButton(385, 47, getCachedRegion("b_close.png"), activity.getVertexBufferObjectManager());
		body.attachChild(close);

		close.setListener(new ClosePopupListener(this, navi));

		close.registerTouchArea(this);
		
		// Each row's vertical centre is its label's top plus half its height. The array slots
		// follow the row index, not the order of these lines.
		rowCenters[0] = label_sai.getY() + label_sai.getHeight() / 2;
		rowCenters[2] = label_life.getY() + label_life.getHeight() / 2;
		rowCenters[1] = label_invicible.getY() + label_invicible.getHeight() / 2;
		rowCenters[3] = label_sp.getY() + label_sp.getHeight() / 2;
		rowCenters[4] = label_4in1.getY() + label_4in1.getHeight() / 2;

		{
			buyButtons[0] = new PressButton(0, 0, getCachedRegion("b_buy.png"), activity.getVertexBufferObjectManager());
			// Each button is centred on buttonX here; its y is set later, once the price tag
			// heights are known.
			buyButtons[0].setX(buttonX - buyButtons[0].getWidth() / 2);
			buyButtons[0].registerTouchArea(this);
			body.attachChild(buyButtons[0]);

		}

		{
			buyButtons[1] = new PressButton(0, 0, getCachedRegion("b_buy.png"), activity.getVertexBufferObjectManager());
			buyButtons[1].setX(buttonX - buyButtons[1].getWidth() / 2);
			buyButtons[1].registerTouchArea(this);
			body.attachChild(buyButtons[1]);

		}

		{
			buyButtons[2] = new PressButton(0, 0, getCachedRegion("b_buy.png"), activity.getVertexBufferObjectManager());
			buyButtons[2].setX(buttonX - buyButtons[2].getWidth() / 2);
			buyButtons[2].registerTouchArea(this);
			body.attachChild(buyButtons[2]);

		}

		{
			buyButtons[3] = new PressButton(0, 0, getCachedRegion("b_buy.png"), activity.getVertexBufferObjectManager());
			buyButtons[3].setX(buttonX - buyButtons[3].getWidth() / 2);
			buyButtons[3].registerTouchArea(this);
			body.attachChild(buyButtons[3]);

		}

		{
			buyButtons[4] = new PressButton(0, 0, getCachedRegion("b_buy.png"), activity.getVertexBufferObjectManager());
			buyButtons[4].setX(buttonX - buyButtons[4].getWidth() / 2);
			buyButtons[4].registerTouchArea(this);
			body.attachChild(buyButtons[4]);

		}

		{
			priceTags[0] = new Sprite(0, 0, getCachedRegion("t_0.99.png"), activity.getVertexBufferObjectManager());
			priceTags[0].setX(buttonX - priceTags[0].getWidth() / 2);
			body.attachChild(priceTags[0]);

		}

		{
			priceTags[2] = new Sprite(0, 0, getCachedRegion("t_1.99.png"), activity.getVertexBufferObjectManager());
			priceTags[2].setX(buttonX - priceTags[2].getWidth() / 2);
			body.attachChild(priceTags[2]);

		}

		{
			priceTags[1] = new Sprite(0, 0, getCachedRegion("t_1.99.png"), activity.getVertexBufferObjectManager());
			priceTags[1].setX(buttonX - priceTags[1].getWidth() / 2);
			body.attachChild(priceTags[1]);

		}

		{
			priceTags[3] = new Sprite(0, 0, getCachedRegion("t_1.99.png"), activity.getVertexBufferObjectManager());
			priceTags[3].setX(buttonX - priceTags[3].getWidth() / 2);
			body.attachChild(priceTags[3]);

		}

		{
			priceTags[4] = new Sprite(0, 0, getCachedRegion("t_4.99.png"), activity.getVertexBufferObjectManager());
			priceTags[4].setX(buttonX - priceTags[4].getWidth() / 2);
			body.attachChild(priceTags[4]);

		}

		{
			float margin = 7;
			float gap = 5f;
			// Each button and its tag form a stack around the row centre. The button top is the
			// centre minus half of (button height + tag height - margin), minus gap, and the tag
			// starts right under the button. For a 40-high button and a 20-high tag, the button
			// top is 26.5 + 5 = 31.5 above the centre and the tag top is 8.5 below it.
			buyButtons[4].setY(rowCenters[4] - (buyButtons[4].getHeight() + priceTags[4].getHeight() - margin) / 2 - gap);
			priceTags[4].setY(buyButtons[4].getY() + buyButtons[4].getHeight());

			buyButtons[1].setY(rowCenters[1] - (buyButtons[1].getHeight() + priceTags[1].getHeight() - margin) / 2 - gap);
			priceTags[1].setY(buyButtons[1].getY() + buyButtons[1].getHeight());

			buyButtons[2].setY(rowCenters[2] - (buyButtons[2].getHeight() + priceTags[2].getHeight() - margin) / 2 - gap);
			priceTags[2].setY(buyButtons[2].getY() + buyButtons[2].getHeight());

			buyButtons[0].setY(rowCenters[0] - (buyButtons[0].getHeight() + priceTags[0].getHeight() - margin) / 2 - gap);
			priceTags[0].setY(buyButtons[0].getY() + buyButtons[0].getHeight());

			buyButtons[3].setY(rowCenters[3] - (buyButtons[3].getHeight() + priceTags[3].getHeight() - margin) / 2 - gap);
			priceTags[3].setY(buyButtons[3].getY() + buyButtons[3].getHeight());
		}

		// Each listener keeps its row index, which later reaches markSoldOut.
		for (int i = 0; i < 5; i++)
		{
			buyButtons[i].setListener(new BuyListener(this, i, activity));
		}
	}

	/**
	 * Applies the sold-out look from the GameProgress tier states. If the entry for row 4 equals
	 * 4, all five rows are marked. Otherwise each row with a nonzero entry is marked and the
	 * others are left as they are. No row is switched back to buyable here. The array needs at
	 * least five entries.
	 */
	public void refreshSoldOut()
	{
		int tierSelected[] = GameProgress.getInstance().getTierStates();
		if (tierSelected[4] == 4)
		{
			for (int i = 0; i < 5; i++)
			{
				priceTags[i].setVisible(false);
				buyButtons[i].setTouchable(false);
				buyButtons[i].swapTextureRegion(getCachedRegion("t_soldout.png"));
				// A sold-out row hides its tag, stops taking touches and shows the sold-out image.
				// With no tag below it, the image is centred on both buttonX and the row centre.
				buyButtons[i].setPosition(buttonX - buyButtons[i].getWidth() / 2, rowCenters[i] - buyButtons[i].getHeight() / 2);
			}

			return;
		}

		for (int i = 0; i < 5; i++)
		{
			if (tierSelected[i] != 0)
			{
				priceTags[i].setVisible(false);
				buyButtons[i].setTouchable(false);
				buyButtons[i].swapTextureRegion(getCachedRegion("t_soldout.png"));
				buyButtons[i].setPosition(buttonX - buyButtons[i].getWidth() / 2, rowCenters[i] - buyButtons[i].getHeight() / 2);
			}
		}
	}

	/**
	 * Marks rows after a purchase of the given row. Index 4 marks all five rows; any other index
	 * marks that row and row 4 as well. For example, markSoldOut(2) changes rows 2 and 4 only.
	 * Repeating a call reapplies the same look, and an index outside 0 to 4 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void markSoldOut(int index)
	{
		if (index == 4)
		{
			for (int i = 0; i < 5; i++)
			{
				priceTags[i].setVisible(false);
				buyButtons[i].setTouchable(false);
				buyButtons[i].swapTextureRegion(getCachedRegion("t_soldout.png"));
				buyButtons[i].setPosition(buttonX - buyButtons[i].getWidth() / 2, rowCenters[i] - buyButtons[i].getHeight() / 2);
			}

			return;
		}

		priceTags[index].setVisible(false);
		buyButtons[index].setTouchable(false);
		buyButtons[index].swapTextureRegion(getCachedRegion("t_soldout.png"));
		buyButtons[index].setPosition(buttonX - buyButtons[index].getWidth() / 2, rowCenters[index] - buyButtons[index].getHeight() / 2);

		priceTags[4].setVisible(false);
		buyButtons[4].setTouchable(false);
		buyButtons[4].swapTextureRegion(getCachedRegion("t_soldout.png"));
		buyButtons[4].setPosition(buttonX - buyButtons[4].getWidth() / 2, rowCenters[4] - buyButtons[4].getHeight() / 2);
	}
}
