/*
 * Builds a prompt dialog with a header, a text image and three buttons. Yes goes to
 * FacebookLikeListener, which also receives the activity, while close and later each get a
 * listener given this scene and the game scene. The constructor only configures touch routing;
 * build must run once before the scene is shown because it creates every child. Unlike the credits
 * overlay, it adds no dimming cover, only the dithered dialog sprite.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.support.TextureRegionCache;
import com.zensarel.game.jump2.ui.PressButton;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

public class LikeUsScene extends Scene {
    private PressButton yesButton;
    private PressButton closeButton;
    private PressButton laterButton;

    public LikeUsScene() {
        setBackgroundEnabled(false);
        setTouchAreaBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionMoveEnabled(true);
    }

    public void build(JumpActivity act, final GameScene parent) {
        DitherSprite1 lb = new DitherSprite1(this, 0.0F, 0.0F,
                TextureRegionCache.getCachedRegion("dialog.png"),
                act.getVertexBufferObjectManager());
        // Centres the dialog on the camera at half the camera size minus half the sprite size on
        // each axis.
        lb.setPosition(JumpActivity.CAMERA_WIDTH * 0.5F - lb.getWidth() * 0.5F,
                JumpActivity.CAMERA_HEIGHT * 0.5F - lb.getHeight() * 0.5F);

        attachChild(lb);

        Sprite s_header = new Sprite(0, 0, TextureRegionCache.getCachedRegion("h_likeus.png"),
                act.getVertexBufferObjectManager());
        // Header and text are centred horizontally inside the dialog, at half its width minus half
        // their own, at fixed y 90 and 180 in dialog coordinates.
        s_header.setPosition(lb.getWidth() * 0.5F - s_header.getWidth() * 0.5F, 90);
        lb.attachChild(s_header);

        Sprite s_text = new Sprite(0, 0, TextureRegionCache.getCachedRegion("t_likeus.png"),
                act.getVertexBufferObjectManager());
        s_text.setPosition(lb.getWidth() * 0.5F - s_text.getWidth() * 0.5F, 180);
        lb.attachChild(s_text);

        yesButton = new PressButton(112, 342, TextureRegionCache.getCachedRegion("b_yes.png"),
                act.getVertexBufferObjectManager());

        yesButton.registerTouchArea(this);
        // Each button gets an explicit hit size (90x53, 70x72, 139x54), so the touchable area need
        // not match its texture.
        yesButton.setHitSize(90, 53);
        yesButton.setListener(new FacebookLikeListener(this, parent, act));
        lb.attachChild(this.yesButton);

        closeButton = new PressButton(365, 49, TextureRegionCache.getCachedRegion("b_close.png"),
                act.getVertexBufferObjectManager());

        closeButton.registerTouchArea(this);
        closeButton.setHitSize(70, 72);
        // Close and later are wired to separate listener classes; both receive this scene and the
        // game scene, but not the activity.
        closeButton.setListener(new RemoveAdsListener(this, parent));
        lb.attachChild(closeButton);

        laterButton = new PressButton(210, 342,
                TextureRegionCache.getCachedRegion("b_later.png"),
                act.getVertexBufferObjectManager());

        laterButton.registerTouchArea(this);
        laterButton.setHitSize(139, 54);
        laterButton.setListener(new RemoveAdsSecondListener(this, parent));
        lb.attachChild(laterButton);
    }
}
