/*
 * Declares a callback that takes a request code and a result listener.
 */
package com.zensarel.game.jump2.ads;

public interface PromoteListener {
	void onPromoteResult(final int requestCode, final PromoteResultListener listener);
}
