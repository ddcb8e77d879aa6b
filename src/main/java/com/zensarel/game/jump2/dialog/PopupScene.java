/*
 * Base scene for overlays attached as a child scene, with touch binding and front-to-back hit
 * testing enabled.
 */
package com.zensarel.game.jump2.dialog;

import org.andengine.entity.scene.Scene;

public class PopupScene extends Scene {

	public PopupScene() {

		setOnSceneTouchListenerBindingOnActionDownEnabled(true);

		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
	}

	protected void attachTo(Scene parentScene, boolean pauseParent) {
		// The parent is always held from updating and from touches; pauseParent only decides
		// drawing: true keeps the parent drawn behind, false hides it.
		parentScene.setChildScene(this, !pauseParent, true, true);
	}

}
