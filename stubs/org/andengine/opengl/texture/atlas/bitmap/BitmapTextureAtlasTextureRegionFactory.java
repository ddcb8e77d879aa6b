// Stand-in for AndEngine (GLES2) BitmapTextureAtlasTextureRegionFactory: regions sized from their PNG assets, written for this project; draws nothing.
package org.andengine.opengl.texture.atlas.bitmap;

import java.io.DataInputStream;
import java.io.IOException;

import android.content.Context;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static String getAssetBasePath() {
		return sAssetBasePath;
	}

	/**
	 * Reads only the image size, unlike AndEngine, which also puts the asset's bitmap into the
	 * atlas.
	 */
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final int[] size = readImageSize(pContext, sAssetBasePath + pAssetPath);
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY, final int pTileColumns, final int pTileRows) {
		final int[] size = readImageSize(pContext, sAssetBasePath + pAssetPath);
		final int tileWidth = size[0] / pTileColumns;
		final int tileHeight = size[1] / pTileRows;
		final ITextureRegion[] tiles = new ITextureRegion[pTileColumns * pTileRows];
		for (int row = 0; row < pTileRows; row++) {
			for (int column = 0; column < pTileColumns; column++) {
				tiles[row * pTileColumns + column] = new TextureRegion(pBitmapTextureAtlas, pTextureX + column * tileWidth, pTextureY + row * tileHeight, tileWidth, tileHeight);
			}
		}
		return new TiledTextureRegion(pBitmapTextureAtlas, tiles);
	}

	/** Width and height of a PNG image asset, from its IHDR chunk. */
	private static int[] readImageSize(final Context pContext, final String pPath) {
		try (DataInputStream in = new DataInputStream(pContext.getAssets().open(pPath))) {
			// Takes PNG only, unlike AndEngine, which decodes through Android's BitmapFactory and
			// also accepts JPEG.
			if (in.readLong() != 0x89504E470D0A1A0AL) {
				throw new IllegalArgumentException("Not a PNG image asset: " + pPath);
			}
			in.readInt(); // length of the IHDR chunk
			in.readInt(); // "IHDR"
			return new int[] { in.readInt(), in.readInt() };
		} catch (final IOException e) {
			throw new IllegalArgumentException("Could not read image asset: " + pPath, e);
		}
	}
}
