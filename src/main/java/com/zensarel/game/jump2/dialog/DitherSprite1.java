/*
 * A sprite that turns on OpenGL dithering before it draws, used as LikeUsScene's dialog
 * background; it stores that scene but never uses it while drawing.
 */
package com.zensarel.game.jump2.dialog;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class DitherSprite1 extends Sprite {
    final LikeUsScene owner;

    DitherSprite1(LikeUsScene scene, float x, float y, ITextureRegion region, VertexBufferObjectManager manager) {
        super(x, y, region, manager);
        owner = scene;
    }

    @Override
    protected void preDraw(GLState state, Camera camera) {
        // Dither is enabled before the superclass sets up its own draw state, and nothing here
        // disables it again afterwards.
        state.enableDither();
        super.preDraw(state, camera);
    }
}
