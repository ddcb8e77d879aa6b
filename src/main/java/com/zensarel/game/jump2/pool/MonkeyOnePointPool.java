/*
 * Builds the sprites for FloatingPointsManager's first monkey pool. The libGDX Pool calls
 * newObject only when it holds no freed sprite, so each sprite is created, given alpha blending
 * and attached to the parent layer once, then hidden and reused.
 */
package com.zensarel.game.jump2.pool;

import android.opengl.GLES20;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump2.sprites.PhysicsSprite;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class MonkeyOnePointPool extends Pool {

    final FloatingPointsManager owner;
    
	private final ITextureRegion region;
	private final VertexBufferObjectManager vertexManager;
	private final IEntity parent;
	
	MonkeyOnePointPool(FloatingPointsManager owner, ITextureRegion region, VertexBufferObjectManager vertexManager, final IEntity parent)
	{
		super();
        this.owner = owner;
		this.region = region;
		this.vertexManager = vertexManager;
		this.parent = parent;
	}

	@Override
	protected Object newObject()
	{
		return this.createObject();
	}

	protected PhysicsSprite createObject()
	{
		PhysicsSprite sprite = new PhysicsSprite(region, vertexManager);
		sprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		parent.attachChild(sprite);
		// Kind 9 is KIND_MONKEY1, which release maps back to monkeyPools[0].
		sprite.setKind(9);

		return sprite;
	}
}
