// Stand-in for the AndEngine TexturePacker extension's TexturePackerTextureRegion: a region of a texture pack with its source name, written for this project; draws nothing.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

public class TexturePackerTextureRegion extends TextureRegion {

	private final String mSource;

	public TexturePackerTextureRegion(final ITexture pTexture, final String pSource, final float pTextureX, final float pTextureY, final float pTextureWidth, final float pTextureHeight, final boolean pRotated) {
		super(pTexture, pTextureX, pTextureY, pTextureWidth, pTextureHeight, pRotated);
		this.mSource = pSource;
	}

	public String getSource() {
		return this.mSource;
	}
}
