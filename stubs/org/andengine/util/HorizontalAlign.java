// Stand-in for AndEngine (GLES2) HorizontalAlign: how text lines align, written for this project; draws nothing.
package org.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER
}
