// Stand-in for AndEngine (GLES2) HighPerformanceSpriteVertexBufferObject: a sprite vertex buffer, a plain object here, written for this project; draws nothing.
package org.andengine.entity.sprite.vbo;

import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

public class HighPerformanceSpriteVertexBufferObject implements ISpriteVertexBufferObject {

	public HighPerformanceSpriteVertexBufferObject(final VertexBufferObjectManager pVertexBufferObjectManager, final int pCapacity, final DrawType pDrawType, final boolean pAutoDispose, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
	}
}
