/*
 * The banner owns a child label whose texture is swapped for each mission. showResult centers that
 * label, activates the banner and registers one sequence modifier, and that modifier's finish
 * listener deactivates the banner again. reset cancels any running sequence and hides the banner.
 */
package com.zensarel.game.jump2.actors;

import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.logic.Achievement;
import com.zensarel.game.jump2.sprites.SwappableSprite;
import com.zensarel.game.jump2.support.LayoutUtils;
import com.zensarel.game.jump2.support.TextureRegionCache;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

/**
 * Banner shown when a mission is finished: it slides down from the top with the mission's label, stays a moment and
 * slides back out, then hides itself.
 */
public class LevelCompleteBanner extends Sprite
{
	/**
	 * Y where the banner rests during the 2-second pause; it enters from -getHeight(), fully above
	 * the top edge, and leaves back to there, so a whole show lasts 2.8 seconds.
	 */
	private static final float SHOWN_Y = 100;

	private final SwappableSprite missionLabel;

	public LevelCompleteBanner(ITextureRegion textureRegion, VertexBufferObjectManager vbo)
	{
		super(0, 0, textureRegion, vbo);
		// The label starts with the banner's own region until showResult swaps in the mission's
		// region.
		missionLabel = new SwappableSprite(textureRegion, vbo);
		attachChild(missionLabel);
		// Centers the banner once by its width; for example, a banner 300 wide on a camera 480
		// wide sits at x 90.
		setX((JumpActivity.CAMERA_WIDTH - getWidth()) * 0.5f);
		LayoutUtils.setActive(this, false);
	}

	@Override
	public void reset()
	{
		super.reset();
		// Stops any running slide, so a banner that has been reset does not reappear or get
		// deactivated later by an old sequence.
		clearEntityModifiers();
		LayoutUtils.setActive(this, false);
	}

	public void showResult(Achievement achievement)
	{
		// The region name is built from the mission number, so mission 3 gives "t_m3.png".
		missionLabel.swapTextureRegion(TextureRegionCache.getCachedRegion("t_m" + achievement.getIndex() + ".png"));
		LayoutUtils.centerInBox(missionLabel, getWidth(), getHeight());

		// Clearing first makes a second call during a show restart the slide from the top instead
		// of running two sequences at once.
		clearEntityModifiers();
		LayoutUtils.setActive(this, true);
		registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener()
		{
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
			{
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
			{
				LayoutUtils.setActive(pItem, false);
			}
		}, new MoveYModifier(0.4f, -getHeight(), SHOWN_Y), new DelayModifier(2f), new MoveYModifier(0.4f, SHOWN_Y, -getHeight())));
	}
}
