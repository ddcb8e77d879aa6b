// Stand-in for AndEngine (GLES2) TextOptions: how a text's lines are aligned, written for this project; draws nothing.
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

public class TextOptions {

	public TextOptions(final HorizontalAlign pHorizontalAlign) {
	}
}
