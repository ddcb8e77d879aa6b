/*
 * A hazard sprite that waits a random delay once activated, then launches on a fixed diagonal at
 * the game's bird speed. The constructors compute the flight angle once, from the hover point to a
 * point near the hero's right start. deactivate returns the bird to an idle, reusable state with a
 * fresh delay. resetPosition or placeAtRight parks it at y = -height, slideUp moves it to targetY,
 * and onManagedUpdate fires launch when the delay has run out.
 */
package com.zensarel.game.jump2.actors;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.logic.GameProgress;

import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Bird extends BaseHazardSprite {

    /**
     * Both the left parking x and the lowest allowed hover y are static, so changing them affects
     * every bird.
     */
    public static int leftX = 0;
    public static int minY = 100;
    /**
     * Evaluated once at class load from leftX; with leftX at 0 it equals the camera width, and
     * placeAtRight subtracts the bird's width so its right edge sits here.
     */
    public static int rightX = JumpActivity.CAMERA_WIDTH - Bird.leftX;

    /**
     * elapsed counts seconds since activation; delay is the wait before launch, drawn fresh in
     * deactivate.
     */
    private float elapsed, delay;
    /**
     * Guards launch so it runs once per activation cycle until deactivate clears it.
     */
    private boolean launched = false;
    boolean active = false;
    /**
     * Hover y is CAMERA_HEIGHT - 700, clamped to at least minY; for example a height of 720 gives
     * 20, which is raised to 100.
     */
    private int targetY;
    /**
     * In radians between 0 and pi/2, because both atan2 arguments are absolute values.
     */
    private float angle;
    
    /**
     * Starts a looping 100 ms per frame animation, then aims from the bird's centre at its hover
     * point (x = half width, y = targetY + half height) to RIGHT_START_Y + 40; for example, centre
     * (30, 130) and target (330, 530) give dy 400, dx 300, angle about 0.93 rad, cos 0.6 and sin
     * 0.8.
     */
    public Bird(ITiledTextureRegion pTextureRegion,
            ITiledSpriteVertexBufferObject pSpriteVertexBufferObject) {
        super(0, 20, pTextureRegion, pSpriteVertexBufferObject);
        animate(100, true);
        float sx = getWidth() * 0.5f, sy;
        targetY = JumpActivity.CAMERA_HEIGHT - 700;
        if(targetY < minY){
            targetY = minY;
        }
        sy = targetY + getHeight() * 0.5f;
        // flight angle from the bird's stop point towards the hero's right start position
        float dy = Math.abs(Hero.RIGHT_START_Y + 40 - sy);
        float dx = Math.abs(Hero.RIGHT_START_X - sx);
        angle = MathUtils.atan2(dy, dx);
    }

    /**
     * Same setup as the other constructor but built from a VBO manager; the angle math must be
     * kept identical in both.
     */
    public Bird(ITiledTextureRegion pTextureRegion,
            VertexBufferObjectManager vboManager) {
        super(0, 20, pTextureRegion, vboManager);
        animate(100, true);
        float sx = getWidth() * 0.5f, sy;
        targetY = JumpActivity.CAMERA_HEIGHT - 700;
        if(targetY < minY){
            targetY = minY;
        }
        sy = targetY + getHeight() * 0.5f;
        float dy = Math.abs(Hero.RIGHT_START_Y + 40 - sy);
        float dx = Math.abs(Hero.RIGHT_START_X - sx);
        angle = MathUtils.atan2(dy, dx);
    }
    
    public float getDelay() {
        return delay;
    }

    /**
     * Starts or pauses the launch clock; elapsed only grows while this is true.
     */
    public void setActive(boolean active){
        this.active = active;
    }
    
    /**
     * The base update runs first so inherited motion and modifiers apply before the launch check.
     */
    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (active) {
            elapsed += pSecondsElapsed;
            // delay stays 0 until deactivate has run once, so a bird activated before that
            // launches on its first active update.
            if (!launched && elapsed >= delay) {
                launch();
                launched = true;
            }
        }
    }

    /**
     * Clears modifiers so a running slideUp move stops, then zeroes motion and rotation and
     * recomputes targetY with the same clamp as the constructors.
     */
    @Override
    public void deactivate() {
        clearEntityModifiers();
        setVelocity(0, 0);
        setRotation(0);
        launched = false;
        setPosition(0, 0);
        // Each reuse waits a new random 1 to 2 seconds before launching.
        delay = MathUtils.random(1.0f, 2.0f);
        elapsed = 0.0f;
        // Clears the inherited removed flag so the bird can be placed and activated again.
        removed = false;
        active = false;
        targetY = JumpActivity.CAMERA_HEIGHT - 700;
        if(targetY < minY){
            targetY = minY;
        }
    }

    @Override
    public void resetPosition() {
        setPosition(leftX, -getHeight());
    }

    @Override
    public void placeAtRight() {
        setPosition(rightX - getWidth(), -getHeight());
    }

    public void slideUp() {
        // duration = distance to travel / current speed
        float duration = (getHeight() + targetY) / (GameProgress.getInstance().getSpeed());
        registerEntityModifier(new MoveYModifier(duration, -getHeight(),
                targetY, new LoopFlagListener(this)));
    }

    /*
     * Game Logic Methods
     */
    public void launch() {
        // Bird speed is read once at launch, so later speed changes do not alter a bird already in
        // flight.
        float speed = GameProgress.getInstance().getBirdSpeed();
        // Facing 0 tilts by 30 degrees with a positive x velocity; any other facing mirrors both
        // the tilt and the x sign, while the y component stays the same.
        if (facing == 0) {
            setRotation(30);
            setVelocity(MathUtils.cos(angle) * speed, MathUtils.sin(angle)
                    * speed);
        } else {
            setRotation(-30);
            setVelocity(-MathUtils.cos(angle) * speed, MathUtils.sin(angle)
                    * speed);
        }
        // The same speedScale acceleration is applied on both axes whichever way the bird faces.
        setAcceleration(GameProgress.speedScale, GameProgress.speedScale);
    }

}
