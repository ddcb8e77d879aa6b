// Stand-in for AndEngine (GLES2) DrawType: how often a vertex buffer changes, written for this project; draws nothing.
package org.andengine.opengl.vbo;

public enum DrawType {
	STATIC, DYNAMIC
}
