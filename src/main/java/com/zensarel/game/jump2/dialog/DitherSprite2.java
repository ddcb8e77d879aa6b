/*
 * A sprite that turns on OpenGL dithering just before each draw; ShopScene uses it for its large
 * dialog background.
 */
package com.zensarel.game.jump2.dialog;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Sprite có bật dither.
 */
class DitherSprite2 extends Sprite
{
	final ShopScene shop;

	DitherSprite2(ShopScene owner, float x, float y, ITextureRegion region, VertexBufferObjectManager manager)
	{
		super(x, y, region, manager);
		shop = owner;
	}

	@Override
	protected void preDraw(GLState state, Camera camera)
	{
		// Dithering is enabled before super.preDraw, so it is in place when this sprite's own draw
		// state is applied.
		state.enableDither();
		super.preDraw(state, camera);
	}
}
