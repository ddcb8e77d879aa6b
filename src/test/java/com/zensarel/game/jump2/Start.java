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

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start command (README): builds JumpActivity under Robolectric, runs the engine on the
 * main looper and taps at camera coordinates, as -Dplay="4 240,650 2" asks, printing the screen.
 * Its static methods are the tests' launch kit. The screen is larger than the camera, as on a phone, so
 * the HD/SD option shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class Start {

	private static final long FRAME_MILLIS = 16;

	@Test
	public void play() {
		JumpActivity activity = launch();
		System.out.println(screen(activity));
		for (String step : System.getProperty("play", "4").trim().split("\\s+")) {
			if (step.contains(",")) {
				String[] xy = step.split(",");
				tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			} else {
				run(Float.parseFloat(step));
			}
			System.out.println(step + ": " + screen(activity));
		}
	}

	public static JumpActivity launch() {
		return Robolectric.buildActivity(JumpActivity.class).setup().get();
	}

	public static void run(float seconds) {
		for (long t = 0; t < seconds * 1000; t += FRAME_MILLIS) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLIS));
		}
	}

	public static void tap(float x, float y) {
		View view = ((ViewGroup) RGame.getInstance().findViewById(android.R.id.content)).getChildAt(0);
		float viewX = x * view.getWidth() / JumpActivity.CAMERA_WIDTH;
		float viewY = y * view.getHeight() / JumpActivity.CAMERA_HEIGHT;
		long time = SystemClock.uptimeMillis();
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
		line.append(scene == null ? "no scene" : scene.getClass().getSimpleName());
		for (Scene child = scene == null ? null : scene.getChildScene(); child != null; child = child.getChildScene()) {
			line.append(" > ").append(child.getClass().getSimpleName());
		}
		GameProgress progress = GameProgress.getInstance();
		if (progress != null) {
			line.append(", score ").append(progress.getScore()).append(", best ").append(progress.getDisplayScore());
		}
		return line.toString();
	}
}
