// Stand-in for the AndEngine TexturePacker extension's TexturePackLoader: reads a TexturePacker XML pack from the assets, written for this project; draws nothing.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import android.content.res.AssetManager;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the XML that TexturePacker writes for AndEngine: a root
 * {@code <texture file="chars.png" width="1024" height="1024">} holding one
 * {@code <textureregion id="0" src="bird_1.png" x="0" y="0" width="64" height="64" rotated="false" trimmed="false"/>} per image.
 * Only src, x, y, width, height and rotated are read; the texture's own attributes are not, as nothing is drawn.
 * The XML asset is read from the base path plus its name.
 */
public class TexturePackLoader {

	private final TextureManager mTextureManager;
	private final String mAssetBasePath;

	public TexturePackLoader(final TextureManager pTextureManager, final String pAssetBasePath) {
		this.mTextureManager = pTextureManager;
		this.mAssetBasePath = pAssetBasePath;
	}

	public TexturePack loadFromAsset(final AssetManager pAssetManager, final String pAssetPath) throws TexturePackParseException {
		final String path = this.mAssetBasePath + pAssetPath;
		try (InputStream in = pAssetManager.open(path)) {
			final Element texture = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			final Texture packTexture = new Texture(this.mTextureManager);
			final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
			final NodeList regions = texture.getElementsByTagName("textureregion");
			for (int i = 0; i < regions.getLength(); i++) {
				final Element region = (Element) regions.item(i);
				library.put(new TexturePackerTextureRegion(packTexture, region.getAttribute("src"), readInt(region, "x"), readInt(region, "y"),
						readInt(region, "width"), readInt(region, "height"), Boolean.parseBoolean(region.getAttribute("rotated"))));
			}
			return new TexturePack(packTexture, library);
		} catch (final Exception e) {
			throw new TexturePackParseException("Could not read texture pack: " + path, e);
		}
	}

	private static int readInt(final Element pElement, final String pAttribute) {
		return Integer.parseInt(pElement.getAttribute(pAttribute));
	}
}
