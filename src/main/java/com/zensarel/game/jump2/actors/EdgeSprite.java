/*
 * Edge piece that is placed just above the screen, flush with the left or right camera edge. Once
 * its y passes twice the camera height, it returns itself to the KnotManager. On reuse, resetState
 * must run to make it visible again and re-arm the one-shot recycle check.
 */
package com.zensarel.game.jump2.actors;

import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.pool.KnotManager;
import com.zensarel.game.jump2.sprites.PhysicsSprite;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class EdgeSprite extends PhysicsSprite
{

	private boolean recycled;

	public EdgeSprite(int pKind, ITextureRegion textureRegion, VertexBufferObjectManager vbo)
	{
		super(textureRegion, vbo);
		kind = pKind;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed)
	{
		super.onManagedUpdate(pSecondsElapsed);

		// Without the recycled flag, the sprite would be handed back on every frame it stays below
		// the threshold.
		if (!recycled && getY() > JumpActivity.CAMERA_HEIGHT * 2)
		{
			recycled = true;
			KnotManager.getInstance().recycleKnot(this);
		}
	}

	public void resetState()
	{
		setVisible(true);
		recycled = false;
	}

	public void placeAtLeft()
	{
		setPosition(0, -getHeightScaled());
	}

	public void placeAtRight()
	{
		// The scaled width is subtracted so the right edge lines up exactly with the camera's
		// right edge.
		setPosition(JumpActivity.CAMERA_WIDTH - getWidthScaled(), -getHeightScaled());
	}

	/**
	 * Hands the sprite back straight away, without waiting for the fall threshold.
	 */
	public void recycle()
	{
		KnotManager.getInstance().recycleKnot(this);
	}
}
