package com.zensarel.game.jump2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zensarel.game.jump2.dialog.GameScene;
import com.zensarel.game.jump2.logic.GameProgress;

import java.time.Duration;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The start command (README): builds JumpActivity under Robolectric, runs the engine on the
 * main looper and taps at camera coordinates, as -Dplay="4 240,650 2" asks ("restart" closes the app and
 * starts it again), printing the screen.
 * Its static methods are the tests' launch kit. The screen is larger than the camera, as on a phone, so
 * the HD/SD option shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class Start {

	/**
	 * One step of the main looper per frame, about 60 a second.
	 */
	private static final long FRAME_MILLIS = 16;

	/**
	 * Only the controller of the activity launched last is kept, so close acts on that one alone.
	 */
	private static ActivityController<JumpActivity> controller;

	@Test
	public void play() {
		JumpActivity activity = launch();
		System.out.println(screen(activity));
		// Steps split on whitespace: "restart", "x,y" for a tap, otherwise seconds to run; any
		// other word makes parseFloat throw.
		for (String step : System.getProperty("play", "4").trim().split("\\s+")) {
			if (step.equals("restart")) {
				close();
				activity = launch();
			} else if (step.contains(",")) {
				String[] xy = step.split(",");
				tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			} else {
				run(Float.parseFloat(step));
			}
			System.out.println(step + ": " + screen(activity));
			// Follows child scenes to the last one, the dialog on top, and prints only its texts
			// and tiles.
			Scene top = activity.getEngine().getScene();
			while (top.getChildScene() != null) {
				top = top.getChildScene();
			}
			System.out.println("  shows" + shows(top));
		}
	}

	// the texts an entity shows and the tile of each tiled sprite (#0 is a switch's ON), in the order they are attached
	public static String shows(IEntity entity) {
		StringBuilder line = new StringBuilder();
		for (int i = 0; i < entity.getChildCount(); i++) {
			IEntity child = entity.getChildByIndex(i);
			if (child instanceof Text) {
				line.append(' ').append(((Text) child).getText());
			} else if (child instanceof TiledSprite) {
				line.append(" #").append(((TiledSprite) child).getCurrentTileIndex());
			}
			line.append(shows(child));
		}
		return line.toString();
	}

	public static JumpActivity launch() {
		controller = Robolectric.buildActivity(JumpActivity.class).setup();
		return controller.get();
	}

	// the player leaves the app: the activity launched last is paused, stopped and destroyed
	public static void close() {
		controller.pause().stop().destroy();
	}

	public static void run(float seconds) {
		// Rounds up to whole frames: run(3.5f) idles 219 frames, 3504 ms; run(0.6f) idles 38, 608
		// ms.
		for (long t = 0; t < seconds * 1000; t += FRAME_MILLIS) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLIS));
		}
	}

	public static void tap(float x, float y) {
		View view = ((ViewGroup) RGame.getInstance().findViewById(android.R.id.content)).getChildAt(0);
		// Camera units to view pixels: if the view is 960 wide for a 480-wide camera, x 240
		// becomes 480.
		float viewX = x * view.getWidth() / JumpActivity.CAMERA_WIDTH;
		float viewY = y * view.getHeight() / JumpActivity.CAMERA_HEIGHT;
		long time = SystemClock.uptimeMillis();
		// DOWN and UP share one down time, so they form one gesture; a frame after each lets the
		// engine handle it before the next.
		touch(view, time, MotionEvent.ACTION_DOWN, viewX, viewY);
		run(FRAME_MILLIS / 1000f);
		touch(view, time, MotionEvent.ACTION_UP, viewX, viewY);
		run(FRAME_MILLIS / 1000f);
	}

	private static void touch(View view, long downTime, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public static String screen(JumpActivity activity) {
		StringBuilder line = new StringBuilder();
		Scene scene = activity.getEngine().getScene();
		if (scene instanceof GameScene) {
			line.append("state ").append(((GameScene) scene).getState()).append(": ");
		}
		// The score part follows a comma after the scene chain, so callers split on the first
		// comma to keep only the scenes.
		line.append(scene == null ? "no scene" : scene.getClass().getSimpleName());
		for (Scene child = scene == null ? null : scene.getChildScene(); child != null; child = child.getChildScene()) {
			line.append(" > ").append(child.getClass().getSimpleName());
		}
		GameProgress progress = GameProgress.getInstance();
		// No score part while GameProgress has no instance yet.
		if (progress != null) {
			line.append(", score ").append(progress.getScore()).append(", best ").append(progress.getBestScore());
		}
		return line.toString();
	}
}
