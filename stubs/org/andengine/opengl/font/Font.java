// Stand-in for AndEngine (GLES2) Font: a font of a given size whose every character advances half that size, written for this project; draws nothing.
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public class Font implements IFont {

	protected final ITexture mTexture;
	protected final float mSize;

	public Font(final FontManager pFontManager, final ITexture pTexture, final float pSize) {
		this.mTexture = pTexture;
		this.mSize = pSize;
	}

	@Override
	public float getLineHeight() {
		return this.mSize;
	}

	@Override
	public Letter getLetter(final char pCharacter) {
		return new Letter(pCharacter, this.mSize / 2);
	}

	@Override
	public void load() {
		this.mTexture.load();
	}
}
