/*
 * Records overlay showing the last score, the level multiplier and the current mission on a
 * dimmed, centered dialog. build must run once before anything else, because it creates every
 * child and registers the scene as the activity's sign-in listener. updateScore then refreshes the
 * texts and recomputes the layout each time it is called. On the Google platform the dialog is
 * larger and gains achievement, leaderboard and sign-in controls. The sign-in toggle is driven
 * both by updateScore and by the activity's sign-in callbacks, which also submit the best score.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.ads.AdPlatform;
import com.zensarel.game.jump2.logic.GameProgress;
import com.zensarel.game.jump2.sprites.SwappableSprite;
import com.zensarel.game.jump2.ui.PressButton;
import com.zensarel.game.jump2.ui.ToggleSprite2;
import com.zensarel.game.jump2.support.FontCache;
import com.zensarel.game.jump2.support.LayoutUtils;
import com.zensarel.game.jump2.support.TextureRegionCache;
import com.google.example.games.basegameutils.GameHelper;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;

public class RecordScene extends Scene implements JumpActivity.SignInListener
{
    private PressButton closeButton;
    private PressButton leaderboardButton;
    private PressButton achievementButton;
    private ToggleSprite2 signButton;
    private Text scoreText;
    private Text multiplierText;
    private Text missionText;
    private SwappableSprite missionIcon;
    private Sprite missionLabel;
    private Sprite multiplierIcon;
    /**
     * Half the dialog width. Every child is attached to the dialog, so this is the horizontal
     * center in the dialog's own coordinates and the anchor for all centering below.
     */
    private float centerX;
    JumpActivity activity;
    GameHelper gameHelper;

    public RecordScene()
    {
        super();
        this.setBackgroundEnabled(false);
        // The area touched on action down keeps receiving move and up events, so a press that
        // drifts off a button still reaches that button.
        this.setTouchAreaBindingOnActionDownEnabled(true);
        this.setTouchAreaBindingOnActionMoveEnabled(true);
    }

    public void build(JumpActivity activ, GameScene gameScene)
    {
        this.activity = activ;
        this.gameHelper = activ.getGameHelper();
        Rectangle rect = new Rectangle(0, 0, JumpActivity.CAMERA_WIDTH, JumpActivity.CAMERA_HEIGHT,
                activ.getVertexBufferObjectManager());
        rect.setColor(0, 0, 0);
        rect.setAlpha(0.8f);
        this.attachChild(rect);
        Sprite recordDialog;
        // The platform decides the dialog size: the big texture leaves room for the three extra
        // controls added further down.
        if(activ.getPlatform() == AdPlatform.PLATFORM_GOOGLE)
        {
            recordDialog = new RecordBigDialogSprite(this, 
                    0, 0, 
                    TextureRegionCache.getCachedRegion("dialog_big.png"),
                    activ.getVertexBufferObjectManager());
        }
        else
        {
            recordDialog = new RecordDialogSprite(this, 
                    0, 0, 
                    TextureRegionCache.getCachedRegion("dialog.png"),
                    activ.getVertexBufferObjectManager());
        }
        this.centerX = recordDialog.getWidth() * 0.5f;
        // Centers the dialog on the camera using centerX, with the vertical offset computed from
        // the dialog height.
        recordDialog.setPosition(JumpActivity.CAMERA_WIDTH * 0.5f - centerX, JumpActivity.CAMERA_HEIGHT * 0.5f - recordDialog.getHeight() * 0.5f);
        this.attachChild(recordDialog);
        Sprite recordTitle = new Sprite(0, 0,
                TextureRegionCache.getCachedRegion("h_record.png"), 
                activ.getVertexBufferObjectManager());
        recordTitle.setPosition(centerX - recordTitle.getWidth() * 0.5f, 85);
        recordDialog.attachChild(recordTitle);
        // Score text starts empty with a 6-character capacity, which is enough for scores up to
        // 999999. updateScore sets its content and its x position.
        scoreText = new Text(10, 140, 
                FontCache.loadBitmapFont("pandafont.fnt"), "", 6,
                activ.getVertexBufferObjectManager());
        recordDialog.attachChild(this.scoreText);
        this.missionLabel = new Sprite(163, 309, 
                TextureRegionCache.getCachedRegion("t_mission.png"), 
                activ.getVertexBufferObjectManager());
        recordDialog.attachChild(this.missionLabel);
        this.multiplierIcon = new Sprite(129, 245,
                TextureRegionCache.getCachedRegion("t_multiplier.png"), 
                activ.getVertexBufferObjectManager());
        recordDialog.attachChild(this.multiplierIcon);
        // The mission icon sits 15 px below the mission label's bottom edge. Its texture is
        // replaced on each updateScore.
        this.missionIcon = new SwappableSprite(50, this.missionLabel.getY() + this.missionLabel.getHeight() + 15,
                TextureRegionCache.getCachedRegion("t_mission.png"), 
                activ.getVertexBufferObjectManager());
        recordDialog.attachChild(this.missionIcon);
        this.missionText = new Text(this.missionLabel.getWidth() + 163, 278,
                FontCache.loadBitmapFont("pandafont.fnt"),
        		"1", 100, 
                activ.getVertexBufferObjectManager());
        // Both small numbers are drawn at half scale. updateScore therefore uses getWidthScaled
        // for their visible width.
        this.missionText.setScale(0.5f);
        recordDialog.attachChild(this.missionText);
        this.multiplierText = new Text(125 + this.multiplierIcon.getWidth() + 3, 214, 
        		FontCache.loadBitmapFont("pandafont.fnt"),
        		"1", 100,
                activ.getVertexBufferObjectManager());
        this.multiplierText.setScale(0.5f);
        recordDialog.attachChild(this.multiplierText);
        this.closeButton = new PressButton(365,47, 
        		TextureRegionCache.getCachedRegion("b_close.png"), 
                activ.getVertexBufferObjectManager());
        // The scene is passed to the close button itself, whereas the sign-in toggle below is
        // registered on the scene directly.
        this.closeButton.registerTouchArea(this);
        this.closeButton.setListener(new CloseButtonListener(this, gameScene));
        recordDialog.attachChild(this.closeButton);
        // Achievement, leaderboard and sign-in buttons only exist on platform 0
        if(activ.getPlatform() == AdPlatform.PLATFORM_GOOGLE)
        {
            this.achievementButton = new PressButton(129, 400, 
            		TextureRegionCache.getCachedRegion("b_achievement.png"), 
                    activ.getVertexBufferObjectManager());
            // The achievement and leaderboard buttons are re-centered on centerX after creation,
            // so their constructor x values are overridden.
            this.achievementButton.setX(this.centerX - this.achievementButton.getWidth() * 0.5f);
            this.achievementButton.registerTouchArea(this);
            this.achievementButton.setListener(new AchievementButtonListener(this, activ));
            recordDialog.attachChild(this.achievementButton);
            this.leaderboardButton = new PressButton(122, 450, 
            		TextureRegionCache.getCachedRegion("b_leaderboard.png"), 
                    activ.getVertexBufferObjectManager());
            this.leaderboardButton.registerTouchArea(this);
            this.leaderboardButton.setListener(new LeaderboardButtonListener(this, activ));
            this.leaderboardButton.setX(this.centerX - this.leaderboardButton.getWidth() * 0.5f);
            recordDialog.attachChild(this.leaderboardButton);
            // Two-frame toggle built from the sign-out and sign-in images. Its toggled state
            // mirrors whether the player is signed in.
            this.signButton = new ToggleSprite2(163, 499,
                    TextureRegionCache.createTiledRegion("b_sign", new ITextureRegion[] {
                            TextureRegionCache.getCachedRegion("b_signout.png"), 
                            TextureRegionCache.getCachedRegion("b_signin.png") }),
                    activ.getVertexBufferObjectManager());
            this.signButton.setX(this.centerX - this.signButton.getWidth() * 0.5f);
            this.registerTouchArea(this.signButton);
            recordDialog.attachChild(this.signButton);
            this.signButton.setListener(new SignInToggleListener(this));
        }
        // The scene is registered as the sign-in listener on every platform, not just inside the
        // Google branch.
        activ.setSignInListener(this);
    }

    public void updateScore(int score)
    {
        // Negative scores are shown as 0.
        int value = score <= 0 ? 0 : score;
        this.scoreText.setText(String.valueOf(value));
        // The score is re-centered after each text change, because its width depends on the number
        // of digits.
        this.scoreText.setX(this.centerX - this.scoreText.getWidth() * 0.5f);
        if(GameProgress.getInstance().getAchievements().getCurrentMission() != null)
        {
            // Loads the texture named "t_m" plus the mission index, for example t_m3.png for index
            // 3.
            this.missionIcon.swapTextureRegion(TextureRegionCache.getCachedRegion(
                    "t_m" + GameProgress.getInstance().getAchievements().getCurrentMission().getIndex() + ".png"));
            // Icons wider than 260 px are scaled down to fit. For example, a width of 325 gives a
            // scale of 260/325 = 0.8, and narrower icons are reset to scale 1.
            if(this.missionIcon.getWidth() > 260)
            {
                this.missionIcon.setScale(260 / this.missionIcon.getWidth());
            }
            else
            {
                this.missionIcon.setScale(1);
            }
            this.missionIcon.setX(this.centerX - this.missionIcon.getWidth() / 2);
            // The mission number is shown 1-based, so index 0 displays as 1.
            this.missionText.setText(
              String.valueOf(GameProgress.getInstance().getAchievements().getCurrentMission().getIndex() + 1));
            LayoutUtils.setActive(this.missionLabel, true);
            LayoutUtils.setActive(this.missionText, true);
            LayoutUtils.setActive(this.missionIcon, true);
            // With a mission shown, the score and multiplier use the upper layout at y 140, 245
            // and 214.
            this.scoreText.setY(140);
            this.multiplierIcon.setY(245);
            this.multiplierText.setY(214);
        }
        else
        {
            LayoutUtils.setActive(this.missionLabel, false);
            LayoutUtils.setActive(this.missionText, false);
            LayoutUtils.setActive(this.missionIcon, false);
            // Without a mission, the mission items are deactivated and the score and multiplier
            // move down. The offsets differ by dialog size: 180/285/254 on the big dialog and
            // 170/305/274 on the small one.
            if(this.activity.getPlatform() == AdPlatform.PLATFORM_GOOGLE)
            {
                this.scoreText.setY(180);
                this.multiplierIcon.setY(285);
                this.multiplierText.setY(254);
            }
            else
            {
                this.scoreText.setY(170);
                this.multiplierIcon.setY(305);
                this.multiplierText.setY(274);
            }
        }
        this.multiplierText.setText(String.valueOf(GameProgress.getInstance().getLevel()));
        // The icon and the scaled number are centered as one group with a 10 px gap. The group
        // width is the icon width plus the number's scaled width plus 10.
        float multiplierWidthTotal = this.multiplierIcon.getWidth() + this.multiplierText.getWidthScaled() + 10;
        this.multiplierIcon.setX(this.centerX - multiplierWidthTotal * 0.5f);
        // Half the width lost to scaling is subtracted, so the visible left edge of the half-scale
        // text lands 10 px after the icon. For example, a width of 40 scaled to 20 moves x back by
        // 10.
        this.multiplierText.setX(this.multiplierIcon.getX() + this.multiplierIcon.getWidth() + 10 - 
                (this.multiplierText.getWidth() - this.multiplierText.getWidthScaled()) * 0.5f);
        // The mission label and number are centered as a pair in the same way, even when they are
        // deactivated.
        float missionWidthTotal = this.missionLabel.getWidth() + this.missionText.getWidthScaled() + 10;
        this.missionLabel.setX(this.centerX - missionWidthTotal * 0.5f);
        this.missionText.setX(this.missionLabel.getX() + this.missionLabel.getWidth() + 10 - 
                (this.missionText.getWidth() - this.missionText.getWidthScaled()) * 0.5f);
        if(this.activity.getPlatform() == AdPlatform.PLATFORM_GOOGLE)
        {
            // Resyncs the toggle with the real sign-in state whenever the dialog is refreshed.
            this.signButton.setToggled(this.activity.isSignedIn());
        }
    }

    @Override
    public void onSignedIn()
    {
        // On sign-in the toggle is set on and the stored best score is submitted at once.
        this.signButton.setToggled(true);
        this.activity.submitScore(GameProgress.getInstance().getBestScore());
    }

    @Override
    public void onSignedOut()
    {
        this.signButton.setToggled(false);
    }
}
