/*
 * Builds two full-size rectangles, a delay modifier whose end goes to IntroFinishListener, and one
 * centered button, then routes scene touches through SceneTouchForwarder. handleGesture calls the
 * subclass's onPlayClicked only while introFinished is true. The nested GestureHandler feeds
 * AndEngine touch events to an Android GestureDetector and reports single taps as GESTURE_TAP.
 */
package com.zensarel.game.jump2.dialog;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zensarel.game.jump2.support.TextureRegionCache;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

// The title shown after the logo splash: an intro of noSecond seconds, after which the play button
// (with showButtons, a start button that works at once) or a tap above it plays; the strip below is kept clear.
public abstract class MenuScene extends Scene {

	static final int GESTURE_TAP = 0;

	boolean introFinished;
	IEntity introLayer;
	IEntity introOverlay;

	public MenuScene(BaseGameActivity activity, float width, float height, float noSecond, boolean showButtons) {
		setBackgroundEnabled(false);
		// With binding on action down, the move and up events keep going to the button that
		// received the down, even after the finger leaves its area.
		setTouchAreaBindingOnActionDownEnabled(true);

		VertexBufferObjectManager vbom = activity.getVertexBufferObjectManager();

		introLayer = new Rectangle(0, 0, width, height, vbom);
		// The first rectangle is black, and the second, attached after it, is drawn on top of it.
		introLayer.setColor(0, 0, 0);
		attachChild(introLayer);
		introOverlay = new Rectangle(0, 0, width, height, vbom);
		attachChild(introOverlay);
		registerEntityModifier(new DelayModifier(noSecond, new IntroFinishListener(this)));

		ITextureRegion play = TextureRegionCache.getCachedRegion("b_play.png");
		float x = (width - play.getWidth()) * 0.5f;
		// The button's center sits at three quarters of the height, so a height of 800 and a
		// button 100 tall give y 550.
		float y = height * 0.75f - play.getHeight() * 0.5f;
		Sprite button;
		if (showButtons) {
			button = new StartButton(this, x, y, play, vbom);
		} else {
			button = new PlayButton(this, x, y, play, vbom);
		}
		attachChild(button);
		registerTouchArea(button);

		setOnSceneTouchListener(new SceneTouchForwarder(this, button, new ActivityCallback(this, this, activity)));
	}

	void onIntroFinished() {
	}

	void handleGesture(int gesture) {
		if (introFinished) {
			onPlayClicked();
		}
	}

	public abstract void onPlayClicked();

	abstract class GestureHandler implements GestureDetector.OnGestureListener {
		GestureDetector gestureDetector;

		GestureHandler(BaseGameActivity activity) {
			// A GestureDetector needs a thread with a Looper, so it is built on the UI thread;
			// until that runs, gestureDetector is null and handleTouch drops the events.
			activity.runOnUiThread(new GestureDetectorSetup(this));
		}

		void handleTouch(TouchEvent touchEvent) {
			if (gestureDetector != null) {
				gestureDetector.onTouchEvent(touchEvent.getMotionEvent());
			}
		}

		abstract void onGesture(int gesture);

		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			onGesture(GESTURE_TAP);
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return false;
		}
	}
}
