// Stand-in for AndEngine (GLES2) VertexBufferObjectAttributes: a plain type, written for this project; draws nothing.
package org.andengine.opengl.vbo.attribute;

public class VertexBufferObjectAttributes {
}
