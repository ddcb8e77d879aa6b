/*
 * Receives a result either as an integer code or as text.
 */
package com.zensarel.game.jump2.ads;

public interface PromoteResultListener {
	void onResultCode(int resultCode);
	
	void onResultText(String resultText);
}
