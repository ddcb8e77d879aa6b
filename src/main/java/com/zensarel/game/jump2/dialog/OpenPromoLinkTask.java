/*
 * Runnable that, when run, opens its stored link through the promo scene's activity.
 */
package com.zensarel.game.jump2.dialog;

class OpenPromoLinkTask implements Runnable {
	final PromoScene scene;
	private final String link;

	OpenPromoLinkTask(PromoScene scene, String link) {
		this.scene = scene;
		this.link = link;
	}

	@Override
	public void run() {
		scene.activity.openUrl(link);
	}
}
