/*
 * Static logging entry points that share one tag; each level method takes any values and has an
 * empty body, so calls do nothing.
 */
package com.zensarel.game.jump2.support;

public class Logger {

	public static String TAG = "JUMP2";

	public static void trace(Object... arr) {
	}

	public static void debug(Object... arr) {
	}

	public static void info(Object... arr) {
	}

	public static void warn(Object... arr) {
	}

	public static void error(Object... arr) {
	}

	private static String join(Object... arr) {
		StringBuilder builder = new StringBuilder();

		for (int i = 0; i < arr.length; i++) {
			builder.append(arr[i]);
			builder.append("   ");
		}

		return builder.toString();
	}
}
