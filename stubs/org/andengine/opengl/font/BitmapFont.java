// Stand-in for AndEngine (GLES2) BitmapFont: line height and glyph advances read from an AngelCode BMFont text file (.fnt) in the assets, written for this project; draws nothing.
package org.andengine.opengl.font;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.content.res.AssetManager;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapFont implements IFont {

	private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)=(\"[^\"]*\"|\\S+)");

	private final HashMap<Character, Letter> mLetters = new HashMap<Character, Letter>();
	private float mLineHeight;

	/** Reads the "common lineHeight=..." line and each "char id=... xadvance=..." line of the file. */
	public BitmapFont(final TextureManager pTextureManager, final AssetManager pAssetManager, final String pAssetPath, final TextureOptions pTextureOptions) {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(pAssetManager.open(pAssetPath), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.startsWith("common ")) {
					this.mLineHeight = Float.parseFloat(readAttributes(line).get("lineHeight"));
				} else if (line.startsWith("char ")) {
					final Map<String, String> attributes = readAttributes(line);
					final char character = (char) Integer.parseInt(attributes.get("id"));
					this.mLetters.put(character, new Letter(character, Float.parseFloat(attributes.get("xadvance"))));
				}
			}
		} catch (final IOException | RuntimeException e) {
			throw new IllegalArgumentException("Could not read BMFont asset: " + pAssetPath, e);
		}
	}

	private static Map<String, String> readAttributes(final String pLine) {
		final Map<String, String> attributes = new HashMap<String, String>();
		final Matcher matcher = ATTRIBUTE.matcher(pLine);
		while (matcher.find()) {
			attributes.put(matcher.group(1), matcher.group(2));
		}
		return attributes;
	}

	@Override
	public float getLineHeight() {
		return this.mLineHeight;
	}

	@Override
	public Letter getLetter(final char pCharacter) {
		// A character missing from the file gives null here, unlike AndEngine, which throws
		// LetterNotFoundException.
		return this.mLetters.get(pCharacter);
	}

	@Override
	public void load() {
		// Nothing to upload: the stand-in draws nothing.
	}
}
