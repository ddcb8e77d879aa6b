// Stand-in for AndEngine (GLES2) IFont: line height and per-character advances for laying out text, written for this project; draws nothing.
package org.andengine.opengl.font;

public interface IFont {

	public float getLineHeight();

	/** The glyph of the character, or null when the font has none. */
	public Letter getLetter(char pCharacter);

	public void load();
}
