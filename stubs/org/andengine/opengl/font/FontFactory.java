// Stand-in for AndEngine (GLES2) FontFactory: fonts from font assets, written for this project; draws nothing.
package org.andengine.opengl.font;

import java.io.IOException;

import android.content.res.AssetManager;

import org.andengine.opengl.texture.ITexture;

public class FontFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static String getAssetBasePath() {
		return sAssetBasePath;
	}

	/**
	 * Only checks that the asset opens, unlike AndEngine, which builds a Typeface from it.
	 */
	public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		try {
			pAssetManager.open(sAssetBasePath + pAssetPath).close();
		} catch (final IOException e) {
			throw new IllegalArgumentException("Could not open font asset: " + sAssetBasePath + pAssetPath, e);
		}
		return new Font(pFontManager, pTexture, pSize);
	}
}
