/*
 * Builds the hero's scripted movement for the next phase when the current phase modifier finishes,
 * choosing by the hero's state. When a left jump finishes, the hero is set to climb and the
 * shield's spin-and-pulse loops restart. The ghost state chains quadratic Bezier arcs and vertical
 * falls between the two start points, and the storm state chains eased straight legs between them.
 * The savage state pins the hero to one start point and schedules timed sound cues and a reset.
 * Each step carries a small listener that reaches back through owner to the hero, and the hero's
 * flag adds extra round trips and longer delays.
 */
package com.zensarel.game.jump2.actors;

import android.util.FloatMath;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.jump2.logic.GameProgress;
import com.zensarel.game.jump2.support.SoundManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.QuadraticBezierCurveMoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseQuadIn;

class PhaseModifierListener implements IEntityModifier.IEntityModifierListener {

    /**
     * The hero whose state chooses the branch; the helper listeners reach its sprites and flags
     * through this field as owner.owner.
     */
    final Hero owner;

    PhaseModifierListener(Hero hero) {
        this.owner = hero;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> uiEntityIModifier, IEntity uiEntity) {
        handleStart(uiEntityIModifier, uiEntity);
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> uiEntityIModifier, IEntity uiEntity) {
        handleFinish(uiEntityIModifier, uiEntity);
    }

    /**
     * Starting a phase modifier changes nothing; all movement is built when it finishes.
     */
    public void handleStart(IModifier<IEntity> modifier, IEntity entity) {

    }

    /**
     * Reads owner.state at finish time and checks it against four states in turn; any other state
     * leaves the hero untouched.
     */
    public void handleFinish(IModifier<IEntity> modifier, IEntity entity) {
        if (owner.state == Hero.STATE_JUMP_LEFT) {
            owner.facingRight = true;
            owner.shieldSprite.setFlippedHorizontal(true);
            // Clearing first keeps the loops from stacking: without it, every finished left jump
            // would add another endless rotation and scale loop to the shield.
            owner.shieldSprite.clearEntityModifiers();
            // Each rotation loop turns a full 360 degrees backwards from the current angle in one
            // second. The scale loop goes from 0.75 to 0.5 and back in one second, and -1 makes
            // both loops run without end.
            owner.shieldSprite.registerEntityModifier(new ParallelEntityModifier(new LoopEntityModifier(new RotationModifier(1f,
                    owner.shieldSprite.getRotation(), owner.shieldSprite.getRotation() - 360), -1), new LoopEntityModifier(
                    new SequenceEntityModifier(new ScaleModifier(0.5f, 0.75f, 0.5f), new ScaleModifier(0.5f, 0.5f, 0.75f)), -1)));
            owner.climbSprite.setFlippedHorizontal(false);
            owner.setState(Hero.STATE_CLIMB);
        } else if (owner.state == Hero.STATE_GHOST) {
            // Eight slots hold four arc-and-fall pairs, and twelve hold six pairs when the flag is
            // on. The code below fills every slot, so changing a size needs a matching step.
            IEntityModifier[] moveSteps = new IEntityModifier[8];
            if (owner.flagEnabled) {
                moveSteps = new IEntityModifier[12];
            }
            float fromX = Hero.START_X;
            float fromY = Hero.START_Y;
            float toX = Hero.RIGHT_START_X;
            // The first arc ends a random 100 to 200 less than RIGHT_START_Y, so the fall that
            // follows covers exactly that amount.
            float toY = Hero.RIGHT_START_Y - MathUtils.random(100, 200);
            float cpX = (fromX + toX) / 2;
            float cpY = (fromY + toY) / 2;
            // The control point starts at the midpoint and moves another 200 to 300 the same way.
            // With fromY 800, toY 650 and a draw of 250, cpY is 725 minus 250, or 475, so the arc
            // overshoots its end point.
            cpY -= MathUtils.random(200, 300);

            float dist = FloatMath.sqrt((fromX - toX) * (fromX - toX) + (fromY - toY) * (fromY - toY));
            // Arc time is the straight-line distance over 250, so a 500-unit chord takes 2
            // seconds. Only this arc gets BezierSpriteListener.
            moveSteps[0] = new QuadraticBezierCurveMoveModifier(dist / 250f, fromX, fromY, cpX, cpY, toX, toY, new BezierSpriteListener(this));

            // fall milestone 1
            fromX = toX;
            fromY = toY;
            toX = fromX;
            toY = Hero.RIGHT_START_Y;
            // peakY keeps the end height of the first arc, because fromY is overwritten before the
            // second arc's time is computed.
            float peakY = fromY;

            // Fall time is height over the current game speed: a 150-unit drop at a speed of 300
            // lasts 0.5 seconds. The speed is read when the sequence is built, not while it plays.
            moveSteps[1] = new MoveYModifier((toY - fromY) / GameProgress.getInstance().getSpeed(), fromY, toY, new EmptyStepListener(this));

            // from right to left
            fromX = toX;
            fromY = toY;
            toX = Hero.START_X;
            toY = Hero.START_Y - MathUtils.random(100, 200);
            cpX = (fromX + toX) / 2;
            cpY = (fromY + toY) / 2;
            cpY -= MathUtils.random(200, 300);

            // the travel time is measured from the top of the previous jump
            dist = FloatMath.sqrt((fromX - toX) * (fromX - toX) + (peakY - toY) * (peakY - toY));
            // Because dist used peakY rather than fromY, this arc's time depends on the first
            // arc's end height as well as on its own end points.
            moveSteps[2] = new QuadraticBezierCurveMoveModifier(dist / 250f, fromX, fromY, cpX, cpY, toX, toY,
                    new RightFacingAnimListener(this));

            // fall milestone 2
            fromX = toX;
            fromY = toY;
            toX = fromX;
            toY = Hero.START_Y;
            moveSteps[3] = new MoveYModifier((toY - fromY) / GameProgress.getInstance().getSpeed(), fromY, toY, new NoOpModifierListener(this));

            // from left to right
            fromX = toX;
            fromY = toY;
            toX = Hero.RIGHT_START_X;
            toY = Hero.RIGHT_START_Y - MathUtils.random(100, 200);
            cpX = (fromX + toX) / 2;
            cpY = (fromY + toY) / 2;
            cpY -= MathUtils.random(200, 300);

            dist = FloatMath.sqrt((fromX - toX) * (fromX - toX) + (fromY - toY) * (fromY - toY));
            moveSteps[4] = new QuadraticBezierCurveMoveModifier(dist / 250f, fromX, fromY, cpX, cpY, toX, toY,
                    new LeftFacingAnimListener(this));

            // fall milestone 3
            fromX = toX;
            fromY = toY;
            toX = fromX;
            toY = Hero.RIGHT_START_Y;
            // The falls after the first two carry no listener; only their timing matters.
            moveSteps[5] = new MoveYModifier((toY - fromY) / GameProgress.getInstance().getSpeed(), fromY, toY);

            // from right to left
            fromX = toX;
            fromY = toY;
            toX = Hero.START_X;
            // The last arcs draw smaller offsets, 50 to 150 for the end point and 100 to 200 for
            // the control point, so they stay closer to the start height than the earlier arcs.
            toY = Hero.START_Y - MathUtils.random(50, 150);
            cpX = (fromX + toX) / 2;
            cpY = (fromY + toY) / 2;
            cpY -= MathUtils.random(100, 200);

            dist = FloatMath.sqrt((fromX - toX) * (fromX - toX) + (fromY - toY) * (fromY - toY));
            moveSteps[6] = new QuadraticBezierCurveMoveModifier(dist / 250f, fromX, fromY, cpX, cpY, toX, toY,
                    new RightFacingRepeatListener(this));

            // fall last milestone
            fromX = toX;
            fromY = toY;
            toX = fromX;
            toY = Hero.START_Y;
            moveSteps[7] = new MoveYModifier((toY - fromY) / GameProgress.getInstance().getSpeed(), fromY, toY);

            // With the flag on, one more round trip fills slots 8 to 11 and ends back at START_Y,
            // like the eight-step path.
            if (owner.flagEnabled) {
                // from left to right
                fromX = toX;
                fromY = toY;
                toX = Hero.RIGHT_START_X;
                toY = Hero.RIGHT_START_Y - MathUtils.random(100, 200);
                cpX = (fromX + toX) / 2;
                cpY = (fromY + toY) / 2;
                cpY -= MathUtils.random(200, 300);

                dist = FloatMath.sqrt((fromX - toX) * (fromX - toX) + (fromY - toY) * (fromY - toY));
                moveSteps[8] = new QuadraticBezierCurveMoveModifier(dist / 250f, fromX, fromY, cpX, cpY, toX, toY,
                        new LeftFacingRepeatListener(this));

                // fall milestone 4
                fromX = toX;
                fromY = toY;
                toX = fromX;
                toY = Hero.RIGHT_START_Y;
                moveSteps[9] = new MoveYModifier((toY - fromY) / GameProgress.getInstance().getSpeed(), fromY, toY);

                // from right to left
                fromX = toX;
                fromY = toY;
                toX = Hero.START_X;
                toY = Hero.START_Y - MathUtils.random(50, 150);
                cpX = (fromX + toX) / 2;
                cpY = (fromY + toY) / 2;
                cpY -= MathUtils.random(100, 200);

                dist = FloatMath.sqrt((fromX - toX) * (fromX - toX) + (fromY - toY) * (fromY - toY));
                moveSteps[10] = new QuadraticBezierCurveMoveModifier(dist / 250f, fromX, fromY, cpX, cpY, toX, toY,
                        new RightFacingBounceListener(this));

                // fall last milestone
                fromX = toX;
                fromY = toY;
                toX = fromX;
                toY = Hero.START_Y;
                moveSteps[11] = new MoveYModifier((toY - fromY) / GameProgress.getInstance().getSpeed(), fromY, toY);
            }

            // The steps run in array order; LandResetListener listens to the sequence as a whole
            // rather than to any single step.
            owner.registerEntityModifier(new SequenceEntityModifier(new LandResetListener(this), moveSteps));
        } else if (owner.state == Hero.STATE_STORM) {
            // Five slots without the flag and eight with it; each branch below fills all of its
            // slots.
            IEntityModifier[] moveSteps = new IEntityModifier[5];

            if (owner.flagEnabled) {
                moveSteps = new IEntityModifier[8];
            }
            // The first leg starts 20 units right of START_X rather than at it.
            float fromX = Hero.START_X + 20;
            float fromY = Hero.START_Y;
            float toX = Hero.RIGHT_START_X;
            float toY = Hero.RIGHT_START_Y - MathUtils.random(100, 200);
            float dist = FloatMath.sqrt((fromX - toX) * (fromX - toX) + (fromY - toY) * (fromY - toY));
            // EaseQuadIn squares progress, so the hero speeds up along each leg: at half the leg's
            // time it has covered a quarter of the distance.
            moveSteps[0] = new MoveModifier(dist / 250f, fromX, toX, fromY, toY, new StepOneEndListener(this),
                    EaseQuadIn.getInstance());

            // from right to left
            fromX = toX;
            fromY = toY;
            toX = Hero.START_X + 20;
            // Middle legs end a random 100 to 350 less than the start heights, a wider spread than
            // the first leg's 100 to 200.
            toY = Hero.START_Y - MathUtils.random(100, 350);
            dist = FloatMath.sqrt((fromX - toX) * (fromX - toX) + (fromY - toY) * (fromY - toY));
            moveSteps[1] = new MoveModifier(dist / 250f, fromX, toX, fromY, toY, new StepTwoEndListener(this),
                    EaseQuadIn.getInstance());

            // from left to right
            fromX = toX;
            fromY = toY;
            toX = Hero.RIGHT_START_X - 20;
            toY = Hero.RIGHT_START_Y - MathUtils.random(100, 350);
            dist = FloatMath.sqrt((fromX - toX) * (fromX - toX) + (fromY - toY) * (fromY - toY));
            moveSteps[2] = new MoveModifier(dist / 250f, fromX, toX, fromY, toY, new StepThreeEndListener(this),
                    EaseQuadIn.getInstance());

            // from right to left
            fromX = toX;
            fromY = toY;
            toX = Hero.START_X + 20;
            toY = Hero.START_Y - MathUtils.random(100, 350);
            dist = FloatMath.sqrt((fromX - toX) * (fromX - toX) + (fromY - toY) * (fromY - toY));
            moveSteps[3] = new MoveModifier(dist / 250f, fromX, toX, fromY, toY, new StepFourEndListener(this),
                    EaseQuadIn.getInstance());

            if (owner.flagEnabled) {
                // from left to right
                fromX = toX;
                fromY = toY;
                toX = Hero.RIGHT_START_X - 20;
                toY = Hero.RIGHT_START_Y - MathUtils.random(100, 350);
                dist = FloatMath.sqrt((fromX - toX) * (fromX - toX) + (fromY - toY) * (fromY - toY));
                moveSteps[4] = new MoveModifier(dist / 250f, fromX, toX, fromY, toY, new StepFiveEndListener(this),
                        EaseQuadIn.getInstance());

                // from right to left
                fromX = toX;
                fromY = toY;
                toX = Hero.START_X + 20;
                toY = Hero.START_Y - MathUtils.random(100, 350);
                dist = FloatMath.sqrt((fromX - toX) * (fromX - toX) + (fromY - toY) * (fromY - toY));
                moveSteps[5] = new MoveModifier(dist / 250f, fromX, toX, fromY, toY, new StepSixEndListener(this),
                        EaseQuadIn.getInstance());

                // from left to right
                fromX = toX;
                fromY = toY;
                toX = Hero.RIGHT_START_X - 20;
                toY = Hero.RIGHT_START_Y - MathUtils.random(100, 350);
                dist = FloatMath.sqrt((fromX - toX) * (fromX - toX) + (fromY - toY) * (fromY - toY));
                moveSteps[6] = new MoveModifier(dist / 250f, fromX, toX, fromY, toY, new StepSevenEndListener(this),
                        EaseQuadIn.getInstance());

                // from right to left
                fromX = toX;
                fromY = toY;
                toX = Hero.START_X;
                // The last flag leg lands exactly on START_X and START_Y, which is why this
                // sequence pairs with RoundEndRightListener.
                toY = Hero.START_Y;
                dist = FloatMath.sqrt((fromX - toX) * (fromX - toX) + (fromY - toY) * (fromY - toY));
                moveSteps[7] = new MoveModifier(dist / 250f, fromX, toX, fromY, toY, new StepEightEndListener(this),
                        EaseQuadIn.getInstance());
                owner.registerEntityModifier(new SequenceEntityModifier(new RoundEndRightListener(this), moveSteps));
            } else {
                // from left to right
                fromX = toX;
                fromY = toY;
                toX = Hero.RIGHT_START_X;
                // Without the flag, the round ends exactly at the right start point after five
                // legs and pairs with RoundEndLeftListener.
                toY = Hero.RIGHT_START_Y;
                dist = FloatMath.sqrt((fromX - toX) * (fromX - toX) + (fromY - toY) * (fromY - toY));
                moveSteps[4] = new MoveModifier(dist / 250f, fromX, toX, fromY, toY, new StepNineEndListener(this),
                        EaseQuadIn.getInstance());
                owner.registerEntityModifier(new SequenceEntityModifier(new RoundEndLeftListener(this), moveSteps));
            }
        } else if (owner.state == Hero.STATE_SAVAGE) {
            // The savage phase plays its cue at once, before any delay starts.
            SoundManager.get().playSound(14);

            // Each DelayModifier is registered on its own, so they all run side by side from this
            // call. Their listeners fire 2.5 seconds and 5 seconds from now, plus 7.5 seconds when
            // the flag is on.
            owner.registerEntityModifier(new DelayModifier(2.5f, new DelayEventListener(this)));
            owner.registerEntityModifier(new DelayModifier(5f, new ScoreSoundFinishListener(this)));
            if (owner.flagEnabled) {
                owner.registerEntityModifier(new DelayModifier(7.5f, new ScoreSoundFinishListener(this)));
            }
            // Both branches use 8 seconds, or 12 with the flag, so the reset comes after the last
            // sound cue.
            float delay = 8f;
            if (owner.facingRight) {
                if (owner.flagEnabled) {
                    delay = 12f;
                }
                owner.climbSprite.setFlippedHorizontal(true);
                // The hero is placed at the right start, pulled in by 15% of the climb sprite's
                // scaled width; a width of 80 moves it 12 units to smaller x.
                owner.setPosition(Hero.RIGHT_START_X - owner.climbSprite.getWidthScaled() * 0.15f, Hero.RIGHT_START_Y);
                owner.registerEntityModifier(new DelayModifier(delay, new LeftResetListener(this)));
            } else {
                if (owner.flagEnabled) {
                    delay = 12f;
                }
                owner.climbSprite.setFlippedHorizontal(false);
                // This mirrors the right-side case: 15% of the scaled width is added to START_X,
                // and RightResetListener runs after the delay.
                owner.setPosition(Hero.START_X + owner.climbSprite.getWidthScaled() * 0.15f,
                        Hero.START_Y);
                owner.registerEntityModifier(new DelayModifier(delay, new RightResetListener(this)));
            }
        }
    }
}
