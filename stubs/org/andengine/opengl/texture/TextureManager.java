// Stand-in for AndEngine (GLES2) TextureManager: the handle textures are created with, written for this project; draws nothing.
package org.andengine.opengl.texture;

public class TextureManager {
}
