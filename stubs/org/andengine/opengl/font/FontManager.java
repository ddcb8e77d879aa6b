// Stand-in for AndEngine (GLES2) FontManager: the handle fonts are created with, written for this project; draws nothing.
package org.andengine.opengl.font;

public class FontManager {
}
