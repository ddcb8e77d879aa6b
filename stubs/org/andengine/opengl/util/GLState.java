// Stand-in for AndEngine (GLES2) GLState: GL state switches as no-ops, written for this project; draws nothing.
package org.andengine.opengl.util;

public class GLState {

	public void enableDither() {
		// No GL: nothing to switch.
	}
}
