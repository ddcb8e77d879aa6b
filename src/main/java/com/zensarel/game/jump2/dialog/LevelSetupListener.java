/*
 * Modifier listener that prepares a level around a transition. When the modifier starts, it clears
 * pooled gameplay objects and reskins the scene for the current GameScene.level. When the modifier
 * finishes, it turns off the game scene's slow motion. The reskin covers the side pillars, the
 * background, the high-score banner, the cloud direction and the knot z-index. The listener writes
 * directly into fields of the game scene and the two pool singletons.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.pool.KnotManager;
import com.zensarel.game.jump2.pool.LaundryManager;
import com.zensarel.game.jump2.support.TextureRegionCache;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class LevelSetupListener implements IEntityModifier.IEntityModifierListener
{
    final GameScene gameScene;

    LevelSetupListener(GameScene gameScene)
    {
        super();
        this.gameScene = gameScene;
    }

    @Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
    {
        this.onFinishedEnable(pModifier, pItem);
    }

    @Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
    {
        this.setupLevel(pModifier, pItem);
    }

    /**
     * Runs at modifier start, so the old level's objects are gone and the new textures are in
     * place while the transition is still playing.
     */
    public void setupLevel(IModifier<IEntity> pModifier, IEntity pItem)
    {
        // The scene's entities and the knot and laundry pools are recycled before any reskinning,
        // so no object from the previous level survives into the new one.
        gameScene.recycleEntities();
        KnotManager.getInstance().recycleAll();
        LaundryManager.getInstance().recycleAll();
        // Levels 4-7 reuse the look of levels 0-3
        switch(GameScene.level)
        {
            case 0:
            case GameScene.LEVEL_4:
                {
                    gameScene.bambooLeft.swapTextureRegion(TextureRegionCache.getCachedRegion("bamboo_left.png"));
                    gameScene.bambooRight.swapTextureRegion(TextureRegionCache.getCachedRegion("bamboo_right.png"));
                    // The right pillar is re-anchored after every swap because the new region can
                    // have a different width. Its x is CAMERA_WIDTH minus that width, which keeps
                    // it flush with the right edge.
                    gameScene.bambooRight.setPosition(JumpActivity.CAMERA_WIDTH - gameScene.bambooRight.getWidth(), 0);
                    gameScene.backgroundSprite.swapTextureRegion(TextureRegionCache.getCachedRegion("background.png"));
                    gameScene.backgroundSprite.setIgnoreUpdate(true);
                    // The background keeps its horizontal offset at sceneX, and its bottom is
                    // aligned with the camera bottom: y = CAMERA_HEIGHT - height.
                    gameScene.backgroundSprite.setPosition(gameScene.sceneX, JumpActivity.CAMERA_HEIGHT - gameScene.backgroundSprite.getHeight());
                    gameScene.background.reset();
                    gameScene.highScoreBanner.swapTextureRegion(TextureRegionCache.getCachedRegion("new_high_score0.png"));
                    gameScene.cloudLayer.setDirection(-1);
                    // The first look passes z-index 0 to the knot pool, while the other three
                    // looks pass 100.
                    KnotManager.getInstance().setZIndex(0);
                    return;
                }
            case 1:
            case GameScene.LEVEL_5:
                {
                    gameScene.bambooLeft.swapTextureRegion(TextureRegionCache.getCachedRegion("peach_left.png"));
                    gameScene.bambooRight.swapTextureRegion(TextureRegionCache.getCachedRegion("peach_right.png"));
                    gameScene.bambooRight.setPosition(JumpActivity.CAMERA_WIDTH - gameScene.bambooRight.getWidth(), 0);
                    gameScene.backgroundSprite.swapTextureRegion(TextureRegionCache.getCachedRegion("background1.png"));
                    gameScene.backgroundSprite.setIgnoreUpdate(true);
                    gameScene.backgroundSprite.setPosition(gameScene.sceneX, JumpActivity.CAMERA_HEIGHT - gameScene.backgroundSprite.getHeight());
                    gameScene.background.reset();
                    gameScene.highScoreBanner.swapTextureRegion(TextureRegionCache.getCachedRegion("new_high_score1.png"));
                    gameScene.cloudLayer.setDirection(0);
                    KnotManager.getInstance().setZIndex(100);
                    return;
                }
            case 2:
            case GameScene.LEVEL_6:
                {
                    gameScene.bambooLeft.swapTextureRegion(TextureRegionCache.getCachedRegion("chestnut_left.png"));
                    gameScene.bambooRight.swapTextureRegion(TextureRegionCache.getCachedRegion("chestnut_right.png"));
                    gameScene.bambooRight.setPosition(JumpActivity.CAMERA_WIDTH - gameScene.bambooRight.getWidth(), 0);
                    gameScene.backgroundSprite.swapTextureRegion(TextureRegionCache.getCachedRegion("background2.png"));
                    gameScene.backgroundSprite.setIgnoreUpdate(true);
                    gameScene.backgroundSprite.setPosition(gameScene.sceneX, JumpActivity.CAMERA_HEIGHT - gameScene.backgroundSprite.getHeight());
                    gameScene.background.reset();
                    gameScene.highScoreBanner.swapTextureRegion(TextureRegionCache.getCachedRegion("new_high_score2.png"));
                    gameScene.cloudLayer.setDirection(1);
                    KnotManager.getInstance().setZIndex(100);
                    return;
                }
            case 3:
            case GameScene.LEVEL_7:
                {
                    gameScene.bambooLeft.swapTextureRegion(TextureRegionCache.getCachedRegion("phong_left.png"));
                    gameScene.bambooRight.swapTextureRegion(TextureRegionCache.getCachedRegion("phong_right.png"));
                    gameScene.bambooRight.setPosition(JumpActivity.CAMERA_WIDTH - gameScene.bambooRight.getWidth(), 0);
                    gameScene.backgroundSprite.swapTextureRegion(TextureRegionCache.getCachedRegion("background3.png"));
                    gameScene.backgroundSprite.setIgnoreUpdate(true);
                    gameScene.backgroundSprite.setPosition(gameScene.sceneX, JumpActivity.CAMERA_HEIGHT - gameScene.backgroundSprite.getHeight());
                    gameScene.background.reset();
                    gameScene.highScoreBanner.swapTextureRegion(TextureRegionCache.getCachedRegion("new_high_score3.png"));
                    gameScene.cloudLayer.setDirection(2);
                    KnotManager.getInstance().setZIndex(100);
                    return;
                }
            // Any other level value returns without changes, so the previous level's textures and
            // settings stay in place.
            default:
                return;
        }
    }

    /**
     * Runs when the modifier ends, so slow motion lasts exactly as long as the transition.
     */
    public void onFinishedEnable(IModifier<IEntity> pModifier, IEntity pItem)
    {
        gameScene.setSlowMotion(false);
    }
}
