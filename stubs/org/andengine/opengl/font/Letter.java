// Stand-in for AndEngine (GLES2) Letter: a glyph's character and advance, written for this project; draws nothing.
package org.andengine.opengl.font;

public class Letter {

	public final float mAdvance;

	/**
	 * The character is dropped here, unlike AndEngine, whose Letter keeps it in mCharacter.
	 */
	public Letter(final char pCharacter, final float pAdvance) {
		this.mAdvance = pAdvance;
	}
}
