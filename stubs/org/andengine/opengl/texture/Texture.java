// Stand-in for AndEngine (GLES2) Texture: a texture whose load() has nothing to upload, written for this project; draws nothing.
package org.andengine.opengl.texture;

public class Texture implements ITexture {

	public Texture(final TextureManager pTextureManager) {
	}

	@Override
	public void load() {
		// Nothing to upload: the stand-in draws nothing.
	}
}
