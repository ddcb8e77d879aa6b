/*
 * Declares a callback with two argument-free methods, one for completion and one for cancellation.
 */
package com.zensarel.game.jump2.support;

public interface Callback2 {
	
	public void onComplete();
	public void onCancel();
	
}
