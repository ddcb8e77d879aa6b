// Stand-in for AndEngine (GLES2) TextureOptions: the filtering options a texture is created with, written for this project; draws nothing, so they carry no values.
package org.andengine.opengl.texture;

public class TextureOptions {

	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
