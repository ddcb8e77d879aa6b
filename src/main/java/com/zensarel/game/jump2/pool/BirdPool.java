/*
 * Creates bird hazards for a libGDX Pool: obtain reuses a freed bird or calls newObject, which
 * builds a new one through create, attaches it to the shared parent entity and sorts it into its
 * draw layer.
 */
package com.zensarel.game.jump2.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump2.actors.Bird;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class BirdPool extends Pool {
	final EnemyManager enemyManager;
	private final ITiledTextureRegion region;
	private final VertexBufferObjectManager manager;
	private final IEntity parent;

	BirdPool(EnemyManager enemyManager, ITiledTextureRegion region,
			VertexBufferObjectManager manager, IEntity parent) {
		this.enemyManager = enemyManager;

		this.region = region;

		this.manager = manager;

		this.parent = parent;
	}

	@Override
	protected Object newObject() {
		return create();
	}

	protected Bird create() {
		Bird bird = new Bird(this.region.deepCopy(), this.manager);
		float left = 10.0F;
		float top = 35.0F;
		float right = 70.0F;
		float bottom = 60.0F;
		// Rectangle corners in order top-left, top-right, bottom-right, bottom-left: a box 60 wide
		// and 25 tall, from (10,35) to (70,60).
		float[] vertices = { left, top, right, top, right, bottom, left, bottom };
		bird.setVertices(vertices);
		bird.setZIndex(10);
		this.parent.attachChild(bird);
		this.parent.sortChildren();
		return bird;
	}
}
