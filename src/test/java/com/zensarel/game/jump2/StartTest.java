/*
 * Checks the launch order through the shared launch helpers. The first scene is a GameScene in its
 * splash state with a SplashScene child. After engine frames it is in the play-menu state, with
 * that menu as its only child.
 */
package com.zensarel.game.jump2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zensarel.game.jump2.dialog.GameScene;
import com.zensarel.game.jump2.dialog.SplashScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startShowsTheLogoSplashThenTheTitle() {
		JumpActivity activity = Start.launch();
		GameScene game = (GameScene) activity.getEngine().getScene();

		assertEquals(GameScene.STATE_SPLASH, game.getState());
		assertTrue(game.getChildScene() instanceof SplashScene);

		// Three and a half seconds, run as 16 ms looper steps, is how long the test gives the
		// splash to hand over to the menu.
		Start.run(3.5f);
		assertEquals(GameScene.STATE_PLAY_MENU, game.getState());
		assertEquals(game.getPlayMenu(), game.getChildScene());
	}
}
