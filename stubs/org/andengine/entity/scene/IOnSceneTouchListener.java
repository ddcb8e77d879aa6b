// Stand-in for AndEngine (GLES2) IOnSceneTouchListener: gets a scene's touches that no touch area took, written for this project; draws nothing.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface IOnSceneTouchListener {

	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
}
