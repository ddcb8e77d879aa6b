/*
 * libGDX pool that makes PhysicsSprites of one region on demand; each new sprite gets alpha
 * blending, is attached to the given parent and is tagged with kind 13.
 */
package com.zensarel.game.jump2.pool;

import com.badlogic.gdx.utils.Pool;

import com.zensarel.game.jump2.sprites.PhysicsSprite;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import javax.microedition.khronos.opengles.GL10;

class WallOnePointPool extends Pool<PhysicsSprite>
{
	final FloatingPointsManager owner;
	private final ITextureRegion region;
	private final VertexBufferObjectManager vertexBufferManager;
	private final IEntity parent;

	WallOnePointPool(FloatingPointsManager owner, ITextureRegion region, VertexBufferObjectManager vertexBufferManager, IEntity parent)
	{
		this.owner = owner;
		this.region = region;
		this.vertexBufferManager = vertexBufferManager;
		this.parent = parent;
	}

	@Override
	protected PhysicsSprite newObject()
	{
		return create();
	}

	protected PhysicsSprite create()
	{
		PhysicsSprite sprite;

		sprite = new PhysicsSprite(region, vertexBufferManager);
		sprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Pool calls newObject only when no free sprite is left, so each sprite is attached only
		// once, when it is first made, and not each time it is reused.
		parent.attachChild(sprite);
		sprite.setKind(13);
		return sprite;
	}
}
