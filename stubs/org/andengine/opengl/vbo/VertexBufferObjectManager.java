// Stand-in for AndEngine (GLES2) VertexBufferObjectManager: the handle drawable entities are created with, written for this project; draws nothing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
