/*
 * A Runnable that builds an Android GestureDetector with the given handler as its listener and
 * stores it in that handler's gestureDetector field.
 */
package com.zensarel.game.jump2.dialog;

import android.view.GestureDetector;

class GestureDetectorSetup implements Runnable {
	final MenuScene.GestureHandler handler;

	GestureDetectorSetup(MenuScene.GestureHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
        // This constructor needs a thread with a Looper, so run() has to execute on such a thread.
        handler.gestureDetector = new GestureDetector(handler);
	}
}
