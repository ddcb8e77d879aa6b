package com.zensarel.game.jump2.actors;

import com.zensarel.game.jump2.JumpActivity;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

// a balcony: one still frame, the same on every tile; it kills the hero on touch
public class StaticHazardSprite extends BaseHazardSprite
{

	public StaticHazardSprite(ITiledTextureRegion textureRegion, VertexBufferObjectManager vbo)
	{
		super(4, 40, textureRegion, vbo);
	}

	@Override
	public void deactivate()
	{
		setPosition(0, 0);
		removed = false;
	}

	@Override
	public void resetPosition()
	{
		setPosition(0, -getHeight());
	}

	@Override
	public void placeAtRight()
	{
		setPosition(JumpActivity.CAMERA_WIDTH - getWidth(), -getHeight());
	}
}
