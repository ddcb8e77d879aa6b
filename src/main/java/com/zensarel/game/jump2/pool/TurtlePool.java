/*
 * Creates turtle hazards for a libGDX Pool: newObject hands off to create, which builds a sprite,
 * gives it a box and z-index 4, and attaches it to the shared parent.
 */
package com.zensarel.game.jump2.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump2.actors.TurtleSprite;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class TurtlePool extends Pool {
	final EnemyManager enemyManager;
	private final ITiledTextureRegion region;
	private final VertexBufferObjectManager manager;
	private final IEntity parent;

	TurtlePool(EnemyManager enemyManager, ITiledTextureRegion region,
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

	protected TurtleSprite create() {
		TurtleSprite turtleSprite = new TurtleSprite(this.region.deepCopy(), this.manager);
		// left and top share the same offset
		float leftTop = 10.0F;
		float right = 65.0F;
		float bottom = 40.0F;
		// Corners clockwise from top-left: a box 55 wide and 30 tall, from (10,10) to (65,40).
		float[] vertices = { leftTop, leftTop, right, leftTop, right, bottom, leftTop, bottom };
		turtleSprite.setVertices(vertices);
		turtleSprite.setZIndex(4);
		this.parent.attachChild(turtleSprite);
		// Sorting puts turtles above foxes (2) and shooters (3) but below static and repeating
		// hazards (6) and birds (10).
		this.parent.sortChildren();
		return turtleSprite;
	}
}
