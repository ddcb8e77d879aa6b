// Stand-in for AndEngine (GLES2) ISpriteVertexBufferObject: the vertex buffer type of a sprite, a plain type here, written for this project; draws nothing.
package org.andengine.entity.sprite.vbo;

public interface ISpriteVertexBufferObject {
}
