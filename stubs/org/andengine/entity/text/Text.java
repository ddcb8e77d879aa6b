// Stand-in for AndEngine (GLES2) Text: a string in a font, as wide as its widest line by the font's glyph advances and as tall as its lines times the line height, written for this project; draws nothing.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.font.Letter;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class Text extends RectangularShape {

	private final IFont mFont;
	private CharSequence mText;

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pCharactersMaximum, new TextOptions(HorizontalAlign.LEFT), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final int pCharactersMaximum, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		this.mFont = pFont;
		this.setText(pText);
	}

	/** Re-measures the text (the maximum character count and the alignment change nothing here) and re-centres rotation and scale. */
	public void setText(final CharSequence pText) {
		this.mText = pText;
		float width = 0;
		float lineWidth = 0;
		int lines = 1;
		for (int i = 0; i < pText.length(); i++) {
			final char character = pText.charAt(i);
			if (character == '\n') {
				lines++;
				lineWidth = 0;
			} else {
				final Letter letter = this.mFont.getLetter(character);
				lineWidth += letter == null ? 0 : letter.mAdvance;
				width = Math.max(width, lineWidth);
			}
		}
		this.setSize(width, lines * this.mFont.getLineHeight());
		this.resetCenters();
	}

	public CharSequence getText() {
		return this.mText;
	}
}
