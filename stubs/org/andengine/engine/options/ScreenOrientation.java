// Stand-in for AndEngine (GLES2) ScreenOrientation: the orientations an engine can ask for, written for this project; draws nothing.
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
