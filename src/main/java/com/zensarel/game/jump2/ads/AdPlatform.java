/*
 * Platform constants that drive ad and store-link choices, plus the members a platform object
 * exposes.
 */
package com.zensarel.game.jump2.ads;

public interface AdPlatform {
	public static final int PLATFORM_GOOGLE = 0;
	public static final int PLATFORM_AMAZON = 1;
	public static final int PLATFORM_SAMSUNG = 2;

	int getPlatform();

	String getPackageName();

	PromoteListener getPromoteListener();

	void release();

}
