/*
 * Advances the Hero to its next movement phase whenever a modifier it listens to finishes,
 * choosing the branch by the Hero's current state. A right jump becomes a climb with a spinning,
 * pulsing shield. The ghost and storm states each build a chain of randomized moves between the
 * two start points and run it as one sequence. The savage state schedules timed callbacks with
 * delay modifiers. flagEnabled lengthens every chain, and most stages carry their own listener
 * class, so later behavior is handed on to those listeners as each stage starts or finishes.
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

/**
 * Every sub-listener built here receives this instance, which is how they reach the Hero.
 */
class PhaseChainListener implements IEntityModifier.IEntityModifierListener {
	final Hero owner;

	PhaseChainListener(Hero hero) {
		owner = hero;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity pItem) {
		advancePhase(modifier, pItem);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity pItem) {
		onStart(modifier, pItem);
	}

	/**
	 * Start events need no action; all work happens when the watched modifier finishes.
	 */
	public void onStart(IModifier<IEntity> modifier, IEntity pItem) {
		
	}

	/**
	 * A state that matches none of the four branches leaves the Hero unchanged.
	 */
	public void advancePhase(IModifier<IEntity> modifier, IEntity pItem) {
		if (owner.state == Hero.STATE_JUMP_RIGHT) {
			// Clearing first stops any earlier shield motion, so the new loops do not run
			// alongside it.
			owner.shieldSprite.clearEntityModifiers();
			// The spin starts from the current rotation so it does not snap back. For example, at
			// 90 degrees it turns from 90 to 450 each second, repeating without end (-1), while
			// the scale pulses 0.75 to 0.5 and back once a second.
			float startRot = owner.shieldSprite.getRotation();
			owner.shieldSprite.registerEntityModifier(
					new ParallelEntityModifier(
							new LoopEntityModifier(
									new RotationModifier(1f, startRot, startRot
											+ 360), -1
									), 
							new LoopEntityModifier(
									new SequenceEntityModifier(
											new ScaleModifier(0.5f, 0.75f, 0.5f), new ScaleModifier(
													0.5f, 0.5f, 0.75f)
											), -1
									)
							)
					);

			// The shield and the climb sprite are mirrored opposite ways, and facingRight becomes
			// false before setState runs, so setState sees the left-facing values.
			owner.shieldSprite.setFlippedHorizontal(false);
			owner.climbSprite.setFlippedHorizontal(true);
			owner.facingRight = false;

			owner.setState(Hero.STATE_CLIMB);
		} else if (owner.state == Hero.STATE_GHOST) {
			float duration;
			float startX;
			float startY;
			float endX;
			float endY;
			float midX;
			float midY;
			float distance;

			// The chain has eight stages without the flag and twelve with it, and every slot is
			// filled below, so the array length must keep matching the branches. Stages come in
			// pairs: a curved arc, then a straight vertical drop back to ground height.
			IEntityModifier[] modifiers = new IEntityModifier[8];
			if (owner.flagEnabled) {
				modifiers = new IEntityModifier[12];
			}

			// right to left
			startX = Hero.RIGHT_START_X;
			startY = Hero.RIGHT_START_Y;
			endX = Hero.START_X;
			// MathUtils.random(int,int) is inclusive, so the arc ends 100 to 150 lower in Y than
			// START_Y.
			endY = Hero.START_Y - MathUtils.random(100, 150);
			midX = (startX + endX) / 2;
			// The Bezier control point is the midpoint lowered a further 200 to 300 in Y, so the
			// curve bends beyond both ends on the same side.
			midY = (startY + endY) / 2 - MathUtils.random(200, 300);
			// find distance
			distance = FloatMath.sqrt((startX - endX) * (startX - endX) + (startY - endY) * (startY - endY));

			// Arc time grows with the straight-line span at 250 units per second; for example, a
			// span of 500 takes 2 seconds. Curve length is not used, so taller arcs move faster
			// along their path.
			duration = distance / 250;
			// Only this first arc drives the ghost frame animation, through AnimateFrameListener.
			modifiers[0] = new QuadraticBezierCurveMoveModifier(duration, startX,
					startY, midX, midY, endX, endY, new AnimateFrameListener(this));

			// return
			startY = endY;
			endY = Hero.START_Y;
			// find distance
			distance = (endY - startY);

			// The drop covers exactly the random offset, 100 to 150 here, so the distance is
			// positive. For example, 120 at a speed of 240 lasts 0.5 seconds. The speed is read
			// while the chain is being built, so later speed changes do not alter a chain that
			// already exists.
			duration = distance / GameProgress.getInstance().getSpeed();
			// Only Y moves here; X stays at the arc's end.
			modifiers[1] = new MoveYModifier(duration, startY, endY);

			startX = endX;
			// peakY keeps the raised Y where the first arc ended, saved before startY is reset to
			// ground level.
			float peakY = startY;
			startY = endY;
			endX = Hero.RIGHT_START_X;
			endY = Hero.RIGHT_START_Y - MathUtils.random(100, 200);
			midX = (startX + endX) / 2;
			midY = (startY + endY) / 2 - MathUtils.random(200, 300);
			// find distance, measured from the previous peak
			distance = FloatMath.sqrt((startX - endX) * (startX - endX) + (peakY - endY) * (peakY - endY));

			// The span uses peakY while the curve starts at ground level, so this duration
			// reflects the earlier peak height rather than this arc's own start point.
			duration = distance / 250;
			modifiers[2] = new QuadraticBezierCurveMoveModifier(duration, startX,
					startY, midX, midY, endX, endY,
					new LeftWalkStartListener(this));

			// return
			startY = endY;
			endY = Hero.RIGHT_START_Y;
			// find distance
			distance = (endY - startY);

			duration = distance / GameProgress.getInstance().getSpeed();
			modifiers[3] = new MoveYModifier(duration, startY, endY);

			// The remaining pairs repeat the pattern and alternate sides. Each arc carries a
			// different listener class.
			startX = endX;
			startY = endY;
			endX = Hero.START_X;
			endY = Hero.START_Y - MathUtils.random(100, 200);
			midX = (startX + endX) / 2;
			midY = (startY + endY) / 2 - MathUtils.random(200, 300);
			// find distance
			distance = FloatMath.sqrt((startX - endX) * (startX - endX) + (startY - endY) * (startY - endY));

			duration = distance / 250;
			modifiers[4] = new QuadraticBezierCurveMoveModifier(duration, startX,
					startY, midX, midY, endX, endY,
					new RightWalkStartListener(this));

			// return
			startY = endY;
			endY = Hero.START_Y;
			// find distance
			distance = (endY - startY);

			duration = distance / GameProgress.getInstance().getSpeed();
			modifiers[5] = new MoveYModifier(duration, startY, endY);

			startX = endX;
			startY = endY;
			endX = Hero.RIGHT_START_X;
			// This fourth arc uses smaller random ranges: 50 to 150 for its end and 100 to 200 for
			// its bend.
			endY = Hero.RIGHT_START_Y - MathUtils.random(50, 150);
			midX = (startX + endX) / 2;
			midY = (startY + endY) / 2 - MathUtils.random(100, 200);
			// find distance
			distance = FloatMath.sqrt((startX - endX) * (startX - endX) + (startY - endY) * (startY - endY));

			duration = distance / 250;
			modifiers[6] = new QuadraticBezierCurveMoveModifier(duration, startX,
					startY, midX, midY, endX, endY,
					new LeftWalkRestartListener(this));

			// return
			startY = endY;
			endY = Hero.RIGHT_START_Y;
			// find distance
			distance = (endY - startY);

			duration = distance / GameProgress.getInstance().getSpeed();
			modifiers[7] = new MoveYModifier(duration, startY, endY);

			// With the flag, two more pairs go left and then back right, so the chain still ends
			// at RIGHT_START_Y.
			if (owner.flagEnabled) {
				startX = endX;
				startY = endY;
				endX = Hero.START_X;
				endY = Hero.START_Y - MathUtils.random(100, 200);
				midX = (startX + endX) / 2;
				midY = (startY + endY) / 2 - MathUtils.random(200, 300);
				// find distance
				distance = FloatMath.sqrt((startX - endX) * (startX - endX) + (startY - endY) * (startY - endY));

				duration = distance / 250;
				modifiers[8] = new QuadraticBezierCurveMoveModifier(duration, startX,
						startY, midX, midY, endX, endY,
						new RightWalkRestartListener(this));

				// return
				startY = endY;
				endY = Hero.START_Y;
				// find distance
				distance = (endY - startY);

				duration = distance / GameProgress.getInstance().getSpeed();
				modifiers[9] = new MoveYModifier(duration, startY, endY);

				startX = endX;
				startY = endY;
				endX = Hero.RIGHT_START_X;
				endY = Hero.RIGHT_START_Y - MathUtils.random(50, 150);
				midX = (startX + endX) / 2;
				midY = (startY + endY) / 2 - MathUtils.random(100, 200);
				// find distance
				distance = FloatMath.sqrt((startX - endX) * (startX - endX) + (startY - endY) * (startY - endY));

				duration = distance / 250;
				modifiers[10] = new QuadraticBezierCurveMoveModifier(duration,
						startX, startY, midX, midY, endX, endY,
						new LeftWalkLoopListener(this));

				// return
				startY = endY;
				endY = Hero.RIGHT_START_Y;
				// find distance
				distance = (endY - startY);

				duration = distance / GameProgress.getInstance().getSpeed();
				modifiers[11] = new MoveYModifier(duration, startY, endY);
			}

			// The stages run in array order, and CrashResetListener receives the start and finish
			// of the whole sequence.
			owner.registerEntityModifier(new SequenceEntityModifier(
					new CrashResetListener(this),
					modifiers));
		} else if (owner.state == Hero.STATE_STORM) {
			float duration;
			float startX;
			float startY;
			float endX;
			float endY;

			// The chain has five glides without the flag and eight with it. Each glide has its own
			// sound listener and uses EaseQuadIn, so it starts slowly and speeds up.
			IEntityModifier[] modifiers = new IEntityModifier[5];
			if (owner.flagEnabled) {
				modifiers = new IEntityModifier[8];
			}

			// left
			startX = Hero.RIGHT_START_X - 20;
			startY = Hero.RIGHT_START_Y;
			endX = Hero.START_X + 20;
			endY = Hero.START_Y - MathUtils.random(100, 200);
			// find distance
			float distance = FloatMath.sqrt((startX - endX)
					* (startX - endX) + (startY - endY)
					* (startY - endY));

			duration = distance / 250;
			modifiers[0] = new MoveModifier(duration, startX, endX, startY, endY,
					new GlideSoundListener(this),
					EaseQuadIn.getInstance());

			// right
			startX = endX;
			startY = endY;
			endX = Hero.RIGHT_START_X - 20;
			// Later glides end 100 to 350 below the start height, a wider range than the first
			// glide's 100 to 200.
			endY = Hero.RIGHT_START_Y - MathUtils.random(100, 350);
			// find distance
			distance = FloatMath.sqrt((startX - endX) * (startX - endX) + (startY - endY) * (startY - endY));

			duration = distance / 250;
			modifiers[1] = new MoveModifier(duration, startX, endX, startY, endY,
					new FallSoundListener(this),
					EaseQuadIn.getInstance());

			// left
			startX = endX;
			startY = endY;
			endX = Hero.START_X + 20;
			endY = Hero.START_Y - MathUtils.random(100, 350);
			// find distance
			distance = FloatMath.sqrt((startX - endX) * (startX - endX) + (startY - endY) * (startY - endY));

			duration = distance / 250;
			modifiers[2] = new MoveModifier(duration, startX, endX, startY, endY,
					new FadeSoundListener(this),
					EaseQuadIn.getInstance());

			// right
			startX = endX;
			startY = endY;
			endX = Hero.RIGHT_START_X - 20;
			endY = Hero.RIGHT_START_Y - MathUtils.random(100, 350);
			// find distance
			distance = FloatMath.sqrt((startX - endX) * (startX - endX) + (startY - endY) * (startY - endY));

			duration = distance / 250;
			modifiers[3] = new MoveModifier(duration, startX, endX, startY, endY,
					new MoveSoundListener(this),
					EaseQuadIn.getInstance());

			// The two branches end on opposite sides. With the flag the chain finishes at
			// RIGHT_START_X and RIGHT_START_Y under RightFlipResetListener; without it the chain
			// finishes at START_X and START_Y under LeftFlipResetListener.
			if (owner.flagEnabled) {
				// left
				startX = endX;
				startY = endY;
				endX = Hero.START_X + 20;
				endY = Hero.START_Y - MathUtils.random(100, 350);
				// find distance
				distance = FloatMath.sqrt((startX - endX) * (startX - endX) + (startY - endY) * (startY - endY));

				duration = distance / 250;
				modifiers[4] = new MoveModifier(duration, startX, endX,
						startY, endY, new JumpSoundListener(this),
						EaseQuadIn.getInstance());

				// right
				startX = endX;
				startY = endY;
				endX = Hero.RIGHT_START_X - 20;
				endY = Hero.RIGHT_START_Y - MathUtils.random(100, 350);
				// find distance
				distance = FloatMath.sqrt((startX - endX) * (startX - endX) + (startY - endY) * (startY - endY));

				duration = distance / 250;
				modifiers[5] = new MoveModifier(duration, startX, endX,
						startY, endY, new DropSoundListener(this),
						EaseQuadIn.getInstance());

				// left
				startX = endX;
				startY = endY;
				endX = Hero.START_X + 20;
				endY = Hero.START_Y - MathUtils.random(100, 350);
				// find distance
				distance = FloatMath.sqrt((startX - endX) * (startX - endX) + (startY - endY) * (startY - endY));

				duration = distance / 250;
				modifiers[6] = new MoveModifier(duration, startX, endX,
						startY, endY, new LandSoundListener(this),
						EaseQuadIn.getInstance());

				// right
				startX = endX;
				startY = endY;
				endX = Hero.RIGHT_START_X;
				endY = Hero.RIGHT_START_Y;
				// find distance
				distance = FloatMath.sqrt((startX - endX) * (startX - endX) + (startY - endY) * (startY - endY));

				duration = distance / 250;
				modifiers[7] = new MoveModifier(duration, startX, endX,
						startY, endY, new HitSoundListener(this),
						EaseQuadIn.getInstance());

				owner.registerEntityModifier(new SequenceEntityModifier(
						new RightFlipResetListener(this),
						modifiers));
			} else {
				// The fifth glide returns exactly to START_X and START_Y, closing the five-stage
				// chain.
				startX = endX;
				startY = endY;
				endX = Hero.START_X;
				endY = Hero.START_Y;
				// find distance
				distance = FloatMath.sqrt((startX - endX) * (startX - endX) + (startY - endY) * (startY - endY));

				duration = distance / 250;
				modifiers[4] = new MoveModifier(duration, startX, endX, startY, endY,
						new SpinSoundListener(this),
						EaseQuadIn.getInstance());

				owner.registerEntityModifier(new SequenceEntityModifier(
						new LeftFlipResetListener(this),
						modifiers));
			}

		} else if (owner.state == Hero.STATE_SAVAGE) {
			// Sound 14 plays once as this phase begins.
			SoundManager.get().playSound(14);
			// The delays are registered separately rather than chained, so each runs from this
			// same moment and fires at 2.5, 5 and, with the flag, 7.5 seconds.
			owner.registerEntityModifier(new DelayModifier(2.5f,
					new DashEndListener(this)));
			owner.registerEntityModifier(new DelayModifier(5f,
					new SlideEndListener(this)));
			if (owner.flagEnabled) {
				owner.registerEntityModifier(new DelayModifier(7.5f,
						new SwoopEndListener(this)));
			}
			// The Hero is placed on the side it faces and shifted by 15% of the climb sprite's
			// scaled width. For example, a width of 200 puts it 30 units left of RIGHT_START_X.
			// The return callback fires after 8 seconds, or 12 with the flag.
			if (owner.facingRight) {
				owner.climbSprite.setFlippedHorizontal(true);
				float delay = 8;
				if (owner.flagEnabled) {
					delay = 12;
				}
				owner.setPosition(Hero.RIGHT_START_X - owner.climbSprite.getWidthScaled()
						* 0.15f, Hero.RIGHT_START_Y);
				owner.registerEntityModifier(new DelayModifier(delay,
						new LeftReturnListener(this)));
			} else {
				float delay = 8;
				if (owner.flagEnabled) {
					delay = 12;
				}
				// On the left side the climb sprite is unflipped, and the Hero sits 15% of that
				// width right of START_X before RightReturnListener is scheduled.
				owner.climbSprite.setFlippedHorizontal(false);
				owner.setPosition(Hero.START_X + owner.climbSprite.getWidthScaled()
						* 0.15f, Hero.START_Y);
				owner.registerEntityModifier(new DelayModifier(delay,
						new RightReturnListener(this)));
			}
		}
	}
}
