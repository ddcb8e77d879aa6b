package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.Start;
import com.zensarel.game.jump2.actors.BaseHazardSprite;
import com.zensarel.game.jump2.actors.Hero;
import com.zensarel.game.jump2.logic.GameProgress;
import com.zensarel.game.jump2.pool.EnemyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeroScratchTest {
	@Test
	public void scratch() {
		JumpActivity a = Start.launch();
		Start.run(3.5f);
		Start.tap(240, 600);
		Start.tap(405, 705);
		Start.tap(240, 400);
		GameScene g = (GameScene) a.getEngine().getScene();
		Hero h = g.board;
		System.out.println("hero " + h.getX() + "," + h.getY() + " state " + h.getState() + " " + Start.screen(a));
		Start.run(2f);
		System.out.println("after 2s hero " + h.getX() + "," + h.getY() + " state " + h.getState() + " active " + EnemyManager.getInstance().getActiveEntities().size + " " + Start.screen(a));
		BaseHazardSprite b = EnemyManager.getInstance().obtain(0);
		b.setPosition(240 - b.getWidth() / 2, 575 - b.getHeight() / 2);
		System.out.println("bird " + b.getWidth() + "x" + b.getHeight() + " active " + EnemyManager.getInstance().getActiveEntities().size);
		Start.tap(240, 400);
		for (int i = 0; i < 10; i++) {
			Start.run(0.1f);
			System.out.println("hero " + h.getX() + "," + h.getY() + " state " + h.getState() + " active " + EnemyManager.getInstance().getActiveEntities().size + " kills " + GameProgress.getInstance().getJumpCount() + " " + Start.screen(a));
		}
	}
}
