/*
 * A white splash screen with a centered logo. loadSplash builds a 250x276 texture atlas, loads the
 * logo asset into it and centers the sprite on the engine camera. scheduleExit then waits 3
 * seconds and calls onSplashDone, an empty hook for subclasses to override.
 */
package com.zensarel.game.jump2.dialog;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

public class SplashScene extends Scene {

    public SplashScene() {
        setBackground(new Background(1f, 1f, 1f));
    }

    public void loadSplash(BaseGameActivity activity) {
        // The atlas must be at least as large as the logo image placed at 0,0.
        BitmapTextureAtlas logoTexture = new BitmapTextureAtlas(activity.getTextureManager(), 250, 276, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        TextureRegion logoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(logoTexture, activity, "splash/zensarel.png", 0, 0);
        logoTexture.load();

        Sprite logoSprite = new Sprite(0, 0, logoTextureRegion, activity.getVertexBufferObjectManager());
        float w = activity.getEngine().getCamera().getWidth();
        float h = activity.getEngine().getCamera().getHeight();
        // Centered with the camera's own size rather than fixed constants.
        logoSprite.setPosition(((w - logoSprite.getWidth()) * .5f), (h - logoSprite.getHeight()) * .5f);
        attachChild(logoSprite);
    }

    public void scheduleExit() {
        // Clearing first means a repeated call restarts the 3-second wait instead of firing
        // onSplashDone twice.
        clearEntityModifiers();
        registerEntityModifier(new DelayModifier(3, new SplashFinishListener(this)));
    }

    /* EVENTS ****************************************************************/

    protected void onSplashDone() {}
}
