/*
 * Pool of reusable PhysicsSprite objects drawn from one texture region and owned by
 * FloatingPointsManager. libGDX Pool calls newObject only when no freed sprite is waiting, so
 * sprites are created and attached once and then recycled.
 */
package com.zensarel.game.jump2.pool;

import android.opengl.GLES20;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump2.sprites.PhysicsSprite;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class BulletOnePointPool extends Pool<PhysicsSprite> {

	final FloatingPointsManager owner;
	
	private final IEntity parent;
	private final ITextureRegion region;
	private final VertexBufferObjectManager vbom;

	BulletOnePointPool(FloatingPointsManager owner, ITextureRegion pRegion,
			VertexBufferObjectManager pvbom, IEntity pParent) {
		this.owner = owner;
		region = pRegion;
		vbom = pvbom;
		parent = pParent;
	}

	@Override
	protected PhysicsSprite newObject() {
		return createSprite();
	}

	/**
	 * New sprites use standard alpha blending and are attached to the parent immediately. They are
	 * tagged kind 5, which the modifier listeners hand back to the owner on release.
	 */
	protected PhysicsSprite createSprite() {
		PhysicsSprite sprite = new PhysicsSprite(region, vbom);
		sprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		parent.attachChild(sprite);

		sprite.setKind(5);

		return sprite;
	}
}
