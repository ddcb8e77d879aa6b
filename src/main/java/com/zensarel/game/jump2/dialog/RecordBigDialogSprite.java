/*
 * Dithered sprite used as the large records dialog body. It is chosen when the activity reports
 * the Google platform, and it holds a reference to the RecordScene that built it.
 */
package com.zensarel.game.jump2.dialog;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class RecordBigDialogSprite extends Sprite
{
    final RecordScene owner;

    RecordBigDialogSprite(RecordScene acti, float x, float y, ITextureRegion region, VertexBufferObjectManager vertexBufferObjectManager)
    {
        super(x, y, region, vertexBufferObjectManager);
        this.owner = acti;
    }

    @Override
    protected void preDraw(GLState state, Camera camera)
    {
        // Dithering is turned on in the GL state before the parent prepares the draw, which
        // reduces banding in the dialog texture.
        state.enableDither();
        super.preDraw(state, camera);
    }
}
