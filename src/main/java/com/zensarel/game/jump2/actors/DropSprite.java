/*
 * Physics sprite that starts just above the top edge at a fixed x. Once it has fallen past two and
 * a half camera heights, it hands itself back to the LaundryManager.
 */
package com.zensarel.game.jump2.actors;

import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.pool.LaundryManager;
import com.zensarel.game.jump2.sprites.PhysicsSprite;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class DropSprite extends PhysicsSprite
{

	/**
	 * Private, and never reassigned in this class, so every spawn uses x 0.
	 */
	private static int spawnX = 0;
	public boolean recycled;

	public DropSprite(ITextureRegion textureRegion, VertexBufferObjectManager vbo)
	{
		super(textureRegion, vbo);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed)
	{
		super.onManagedUpdate(pSecondsElapsed);

		// The recycled flag limits the hand-back to once per use until resetRecycled clears it.
		// For example, if CAMERA_HEIGHT were 800, recycling would happen once y exceeds 2000.
		if (!recycled && getY() > JumpActivity.CAMERA_HEIGHT * 2.5f)
		{
			recycled = true;
			LaundryManager.getInstance().recycleLaundry(this);
		}
	}

	public void placeAtSpawn()
	{
		// A negative height puts the bottom edge at y 0, so the drop begins fully off-screen
		// above.
		setPosition(spawnX, -getHeight());
	}

	public void resetRecycled()
	{
		recycled = false;
	}
}
