/*
 * Modal help overlay that dims the screen and centers a dialog with four icon and caption rows.
 * After construction, build must be called once with the activity and game scene, because nothing
 * is attached until then. Only the dialog sprite is registered as a touch area, and its own
 * handler closes the overlay. The game scene supplied to build is handed to that sprite for the
 * switch back to play.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.support.TextureRegionCache;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.ui.activity.BaseGameActivity;

public class HelpScene extends Scene
{
    public HelpScene()
    {
        super();
        // With the background disabled, the scene behind stays visible under the translucent
        // dimming rectangle.
        setBackgroundEnabled(false);
        // Binding on down and move keeps sending later events to the area first touched, so a
        // finger that drifts off the dialog still delivers its release there.
        setTouchAreaBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionMoveEnabled(true);
    }

    public void build(BaseGameActivity activity, GameScene gameScene)
    {
        // A full-screen black rectangle at 80% opacity dims the game behind the dialog.
        Rectangle rect = new Rectangle(0, 0, JumpActivity.CAMERA_WIDTH, JumpActivity.CAMERA_HEIGHT,
                activity.getVertexBufferObjectManager());
        rect.setColor(0, 0, 0);
        rect.setAlpha(0.8f);
        attachChild(rect);
        Sprite helpDialog = new HelpCloseSprite(this, 0, 0,
                TextureRegionCache.getCachedRegion("dialog_big.png"),
                activity.getVertexBufferObjectManager(), gameScene);
        // Centers the dialog on the camera: x = CAMERA_WIDTH/2 - width/2, and the same rule is
        // applied vertically.
        helpDialog.setPosition(JumpActivity.CAMERA_WIDTH * 0.5f - helpDialog.getWidth() * 0.5f,
                JumpActivity.CAMERA_HEIGHT * 0.5f - helpDialog.getHeight() * 0.5f);
        attachChild(helpDialog);
        UncoloredSprite helpTitle = new UncoloredSprite(0, 0,
                TextureRegionCache.getCachedRegion("h_help.png"), activity.getVertexBufferObjectManager());
        // The title, icons and captions are children of the dialog, so these coordinates are
        // relative to its top-left corner. The title is centered horizontally 85 px from the top.
        helpTitle.setPosition(helpDialog.getWidth() * 0.5f - helpTitle.getWidth() * 0.5f, 85);
        UncoloredSprite itemIcon1 = new UncoloredSprite(95, 165,
                TextureRegionCache.getCachedRegion("help1.png"), activity.getVertexBufferObjectManager());
        UncoloredSprite itemIcon2 = new UncoloredSprite(95, 265,
                TextureRegionCache.getCachedRegion("help2.png"), activity.getVertexBufferObjectManager());
        UncoloredSprite itemIcon3 = new UncoloredSprite(95, 365,
                TextureRegionCache.getCachedRegion("help3.png"), activity.getVertexBufferObjectManager());
        UncoloredSprite itemIcon4 = new UncoloredSprite(95, 465,
                TextureRegionCache.getCachedRegion("help4.png"), activity.getVertexBufferObjectManager());
        UncoloredSprite helpLabel1 = new UncoloredSprite(225, 170,
                TextureRegionCache.getCachedRegion("t_help1.png"), activity.getVertexBufferObjectManager());
        UncoloredSprite helpLabel2 = new UncoloredSprite(225, 270,
                TextureRegionCache.getCachedRegion("t_help2.png"), activity.getVertexBufferObjectManager());
        UncoloredSprite helpLabel3 = new UncoloredSprite(225, 370,
                TextureRegionCache.getCachedRegion("t_help3.png"), activity.getVertexBufferObjectManager());
        UncoloredSprite helpLabel4 = new UncoloredSprite(225, 470,
                TextureRegionCache.getCachedRegion("t_help4.png"), activity.getVertexBufferObjectManager());
        // Each caption is centered vertically on its icon and then raised 3 px. For example, an
        // icon at y 165 with height 60 and a caption 30 high gives 165 + 30 - 15 - 3 = 177.
        helpLabel1.setY(itemIcon1.getY() + itemIcon1.getHeight() * 0.5f - helpLabel1.getHeight() * 0.5f - 3);
        helpLabel2.setY(itemIcon2.getY() + itemIcon2.getHeight() * 0.5f - helpLabel2.getHeight() * 0.5f - 3);
        helpLabel3.setY(itemIcon3.getY() + itemIcon3.getHeight() * 0.5f - helpLabel3.getHeight() * 0.5f - 3);
        helpLabel4.setY(itemIcon4.getY() + itemIcon4.getHeight() * 0.5f - helpLabel4.getHeight() * 0.5f - 3);
        // Attaching to the dialog rather than to the scene makes these sprites move and draw with
        // it.
        helpDialog.attachChild(helpTitle);
        helpDialog.attachChild(itemIcon1);
        helpDialog.attachChild(itemIcon2);
        helpDialog.attachChild(itemIcon3);
        helpDialog.attachChild(itemIcon4);
        helpDialog.attachChild(helpLabel1);
        helpDialog.attachChild(helpLabel2);
        helpDialog.attachChild(helpLabel3);
        helpDialog.attachChild(helpLabel4);
        // Only the dialog takes touches, so a tap on the dimmed area outside it does nothing.
        registerTouchArea(helpDialog);
    }
}
