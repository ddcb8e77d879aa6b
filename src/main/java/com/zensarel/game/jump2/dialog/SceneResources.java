package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.support.FontCache;
import com.zensarel.game.jump2.support.TextureRegionCache;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

/**
 * What the game scene needs loaded before it looks up its regions: the "chars" pack and the font.
 */
class SceneResources {

	static void load(JumpActivity j) {
		TextureRegionCache.addTexturePack("chars", TextureRegionCache.loadTexturePack(j,
				BitmapTextureAtlasTextureRegionFactory.getAssetBasePath(), "chars.xml"));
		FontCache.loadBitmapFont("pandafont.fnt");
	}
}
