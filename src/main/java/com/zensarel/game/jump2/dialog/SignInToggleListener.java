/*
 * Click listener for a sign-in toggle on RecordScene; a toggled state signs out through the
 * scene's gameHelper, otherwise a user-initiated sign-in begins.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.ui.ToggleSprite2;

class SignInToggleListener implements ToggleSprite2.ClickListener
 {
 	final RecordScene scene;

 	SignInToggleListener(RecordScene parent)
 	{
 		scene = parent;
 	}

 	@Override
 	public void onClick(ToggleSprite2 toggle)
 	{
 		if (toggle.isToggled())
 			scene.gameHelper.signOut();
 		else
 			scene.gameHelper.beginUserInitiatedSignIn();
 	}
 }
