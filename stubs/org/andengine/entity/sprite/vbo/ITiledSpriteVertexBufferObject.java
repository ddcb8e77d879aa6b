// Stand-in for AndEngine (GLES2) ITiledSpriteVertexBufferObject: the vertex buffer type of a tiled sprite, a plain type here, written for this project; draws nothing.
package org.andengine.entity.sprite.vbo;

public interface ITiledSpriteVertexBufferObject extends ISpriteVertexBufferObject {
}
