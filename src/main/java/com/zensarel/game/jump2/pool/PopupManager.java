/*
 * Shows short animated popups of three types, each drawn from its own libGDX pool: a score text
 * near a given point, and centred double- or triple-kill badges labelled with the bonus from
 * GameProgress. showPopup obtains an object, sets its label and start position, and registers a
 * parallel scale, move and fade animation. The fade's listener fires when the fade ends; for
 * scores that listener calls recyclePopup, which hides the object, frees it and drops it from the
 * matching active list. recycleAll does the same for everything still listed.
 */
package com.zensarel.game.jump2.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.logic.GameProgress;
import com.zensarel.game.jump2.sprites.LabeledPhysicsSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseQuartOut;

public class PopupManager
{
	/**
	 * Type codes shared by showPopup, recyclePopup and the listeners; both switches ignore any
	 * other value.
	 */
	public static final int TYPE_SCORE = 0;
	public static final int TYPE_DOUBLE_KILL = 1;
	public static final int TYPE_TRIPLE_KILL = 2;
	private static PopupManager instance;
	private Pool<Text> scorePool;
	private Array<Text> activeScores = new Array<Text>(false, 20);
	private Array<LabeledPhysicsSprite> activeDoubles = new Array<LabeledPhysicsSprite>(false, 20);
	private Array<LabeledPhysicsSprite> activeTriples = new Array<LabeledPhysicsSprite>(false, 20);
	private Pool<LabeledPhysicsSprite> doublePool;
	private Pool<LabeledPhysicsSprite> triplePool;

	private PopupManager(IEntity parent, VertexBufferObjectManager vbo)
	{
		scorePool = new ScorePopupPool(this, vbo, parent);
		doublePool = new DoubleKillPool(this, vbo, parent);
		triplePool = new TripleKillPool(this, vbo, parent);
	}

	public static PopupManager getInstance()
	{
		return instance;
	}
	
	public static PopupManager initialize(IEntity parent, VertexBufferObjectManager vbo)
	{
		instance =  new PopupManager(parent, vbo);
		return instance;
	}
	
	public void showPopup(final int score, final float x, final float y, final int type)
	{
		Text scoreTxt;
		LabeledPhysicsSprite killPop;
		
		switch (type) {
		case TYPE_SCORE:
			scoreTxt = scorePool.obtain();
			// The pooled Text holds at most 20 characters, and "+" plus an int is at most 12, as
			// in "+-2147483648".
			scoreTxt.setText("+" + String.valueOf(score));
			scoreTxt.setVisible(true);
			activeScores.add(scoreTxt);
			
			// keep the text inside the right screen edge
			if(scoreTxt.getWidth() + x > JumpActivity.CAMERA_WIDTH)
			{
				// Right-aligns with a 10-unit margin. For instance, with a camera width of 480, a
				// 60-wide text at x = 450 lands at 410.
				scoreTxt.setPosition(JumpActivity.CAMERA_WIDTH - scoreTxt.getWidth() - 10, y);
			}
			else
			{
				scoreTxt.setPosition(x - scoreTxt.getWidth() / 2, y);
			}
			scoreTxt.setScale(0.5f);
			// Set after setText so the pivot uses the new text's size and the scale animation
			// grows from its centre.
			scoreTxt.setScaleCenter(scoreTxt.getWidth() / 2, scoreTxt.getHeight() / 2);
			// Drops any animation left from the object's previous use, so only the one below
			// drives it.
			scoreTxt.clearEntityModifiers();
			// Scales 0.5 to 1.0 in 0.1 s, holds 0.15 s, then shrinks to 0.75 in 0.25 s. Meanwhile
			// y eases 75 units lower over 1 s, and the fade runs from 0.5 s to 1.25 s, when the
			// listener recycles the text.
			scoreTxt.registerEntityModifier(
				new ParallelEntityModifier(
					new SequenceEntityModifier(
						new ScaleModifier(0.1f, 0.5f, 1.0f),
						new DelayModifier(0.15f),
						new ScaleModifier(0.25f, 1.0f, 0.75f)
					),
					new MoveYModifier(1.0f, y, y - 75.0f, EaseQuartOut.getInstance()),
					new SequenceEntityModifier(
							new DelayModifier(0.5f),
							new AlphaModifier(0.75f, 1.0f, 0.0f, new PopupModifierListener(this))
					)
				)
			);
			break;
		case TYPE_DOUBLE_KILL:
			killPop = doublePool.obtain();
			killPop.setLabelText("+"+GameProgress.getInstance().getDoubleKillBonus());
			killPop.setVisible(true);
			activeDoubles.add(killPop);
			
			// The double badge is centred horizontally, 100 units past the vertical centre; the
			// triple badge uses 25.
			float y2 = JumpActivity.CAMERA_HEIGHT * 0.5f+100;
			killPop.setPosition(JumpActivity.CAMERA_WIDTH * 0.5f - killPop.getWidth() * 0.5f, y2);
			killPop.clearEntityModifiers();
			killPop.setScale(0.5f);
			// Slower than the score popup: scaling lasts 0.65 s, and the fade runs from 0.6 s to
			// 1.45 s before its DoubleKillModifierListener is called.
			killPop.registerEntityModifier(
					new ParallelEntityModifier(
						new SequenceEntityModifier(
							new ScaleModifier(0.15f, 0.5f, 1.25f),
							new DelayModifier(0.2f),
							new ScaleModifier(0.3f, 1.25f, 0.85f)
						),
						new MoveYModifier(1.0f, y2, y2 - 75.0f, EaseQuartOut.getInstance()),
						new SequenceEntityModifier(
							new DelayModifier(0.6f),
							new AlphaModifier(0.85f, 1.0f, 0.0f, new DoubleKillModifierListener(this))
						)
					)
			);
			break;
		case TYPE_TRIPLE_KILL:
			killPop = triplePool.obtain();
			killPop.setLabelText("+"+GameProgress.getInstance().getTripleKillBonus());
			killPop.setVisible(true);
			activeTriples.add(killPop);
			
			float y3 = JumpActivity.CAMERA_HEIGHT * 0.5f+25;
			killPop.setPosition(JumpActivity.CAMERA_WIDTH * 0.5f - killPop.getWidth() * 0.5f, y3);
			killPop.clearEntityModifiers();
			killPop.setScale(0.5f);
			// Triple badges last longest: scaling takes 0.85 s, and the fade runs from 0.75 s to
			// 1.75 s, ending in a TripleKillModifierListener call.
			killPop.registerEntityModifier(
					new ParallelEntityModifier(
						new SequenceEntityModifier(
							new ScaleModifier(0.2f, 0.5f, 1.25f),
							new DelayModifier(0.25f),
							new ScaleModifier(0.4f, 1.25f, 0.85f)
						),
						new MoveYModifier(1.0f, y3, y3 - 75.0f, EaseQuartOut.getInstance()),
						new SequenceEntityModifier(
							new DelayModifier(0.75f),
							new AlphaModifier(1.0f, 1.0f, 0.0f, new TripleKillModifierListener(this))
						)
					)
			);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Resets alpha to 1 so the next showPopup starts opaque, hides the object, frees it and
	 * removes it by identity from its active list. The cast must match the type code; a Text
	 * passed as TYPE_DOUBLE_KILL throws ClassCastException.
	 */
	public void recyclePopup(IEntity popup, int type)
	{
		switch (type)
		{
		case TYPE_SCORE:
			popup.setAlpha(1.0f);
			popup.setVisible(false);
			scorePool.free((Text) popup);
			activeScores.removeValue((Text) popup, true);
			break;
		case TYPE_DOUBLE_KILL:
			popup.setAlpha(1.0f);
			popup.setVisible(false);
			doublePool.free((LabeledPhysicsSprite) popup);
			activeDoubles.removeValue((LabeledPhysicsSprite) popup, true);
			break;
		case TYPE_TRIPLE_KILL:
			popup.setAlpha(1.0f);
			popup.setVisible(false);
			triplePool.free((LabeledPhysicsSprite) popup);
			activeTriples.removeValue((LabeledPhysicsSprite) popup, true);
			break;

		default:
			break;
		}
	}
	
	/**
	 * Backward loops always remove the last entry, so the unordered lists never swap an unvisited
	 * popup into a visited slot.
	 */
	public void recycleAll()
	{
		for (int i = activeScores.size - 1; i >= 0; i--) {
			recyclePopup(activeScores.get(i), TYPE_SCORE);
		}
		
		for (int i = activeDoubles.size - 1; i >= 0; i--) {
			recyclePopup(activeDoubles.get(i), TYPE_DOUBLE_KILL);
		}
		
		for (int i = activeTriples.size - 1; i >= 0; i--) {
			recyclePopup(activeTriples.get(i), TYPE_TRIPLE_KILL);
		}
	}
}
