/*
 * Lets dialog code switch scenes by number and reset the game.
 */
package com.zensarel.game.jump2.dialog;

interface Navigator {
	void showScene(int scene);

	void resetGame();
}
