/*
 * Dithered sprite that is both the help dialog's body and its close control: releasing a touch
 * anywhere on it switches the game scene to STATE_PLAY and plays sound 0.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.support.SoundManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class HelpCloseSprite extends Sprite
{
    final HelpScene owner;
    private final GameScene gameScene;

    HelpCloseSprite(HelpScene acti, float x, float y, ITextureRegion region, VertexBufferObjectManager vertexBufferObjectManager,
            GameScene gameScene)
    {
        super(x, y, region, vertexBufferObjectManager);
        this.owner = acti;
        this.gameScene = gameScene;
    }

    @Override
    protected void preDraw(GLState state, Camera camera)
    {
        // Dithering is enabled before the parent's draw setup so the dialog texture is drawn with
        // less color banding.
        state.enableDither();
        super.preDraw(state, camera);
    }

    @Override
    public boolean onAreaTouched(TouchEvent pEvent, float touchX, float touchY)
    {
        if(pEvent.isActionUp())
        {
            gameScene.showScene(GameScene.STATE_PLAY);
            SoundManager.get().playSound(0);
        }
        // Returning false leaves the touch unconsumed, so it is not claimed by this sprite even
        // after the scene switch.
        return false;
    }
}
