// Stand-in for the AndEngine TexturePacker extension's TexturePackTextureRegionLibrary: a pack's regions by source name, written for this project; draws nothing.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;

public class TexturePackTextureRegionLibrary {

	private final HashMap<String, TexturePackerTextureRegion> mRegionsBySource = new HashMap<String, TexturePackerTextureRegion>();

	public void put(final TexturePackerTextureRegion pRegion) {
		this.mRegionsBySource.put(pRegion.getSource(), pRegion);
	}

	/** The region with this source name, or null when the pack has none. */
	public TexturePackerTextureRegion get(final String pSource) {
		return this.mRegionsBySource.get(pSource);
	}
}
