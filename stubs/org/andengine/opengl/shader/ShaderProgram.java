// Stand-in for AndEngine (GLES2) ShaderProgram: a plain type, written for this project; draws nothing.
package org.andengine.opengl.shader;

public class ShaderProgram {
}
