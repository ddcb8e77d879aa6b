// Stand-in for AndEngine (GLES2) Texture: a texture whose load() has nothing to upload, written for this project; draws nothing.
package org.andengine.opengl.texture;

public class Texture implements ITexture {

	protected final TextureManager mTextureManager;

	public Texture(final TextureManager pTextureManager) {
		this.mTextureManager = pTextureManager;
	}

	@Override
	public void load() {
		// Nothing to upload: the stand-in draws nothing.
	}
}
