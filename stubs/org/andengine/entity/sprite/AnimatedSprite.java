// Stand-in for AndEngine (GLES2) AnimatedSprite: a tiled sprite that steps through frames (tile indices) with per-frame durations in ms, a loop count and a listener; the animation advances after the entity's own update, written for this project; draws nothing.
package org.andengine.entity.sprite;

import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {

	public static final int LOOP_CONTINUOUS = -1;

	private long[] mFrameDurations;
	private int[] mFrames;
	private long mAnimationDuration;
	private int mInitialLoopCount;
	private int mRemainingLoopCount;
	private IAnimationListener mAnimationListener;
	private boolean mAnimationRunning;
	private boolean mAnimationStarted;
	private int mCurrentFrameIndex;
	private double mAnimationProgressMilliseconds;
	private int mAnimationGeneration;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, DrawType.STATIC);
	}

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType) {
		this(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, pDrawType, null);
	}

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType, final ShaderProgram pShaderProgram) {
		this(pX, pY, pTiledTextureRegion.getWidth(), pTiledTextureRegion.getHeight(), pTiledTextureRegion, pVertexBufferObjectManager, pDrawType, pShaderProgram);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType) {
		this(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager, pDrawType, null);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType, final ShaderProgram pShaderProgram) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager, pDrawType, pShaderProgram);
	}

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject) {
		this(pX, pY, pTiledTextureRegion, pTiledSpriteVertexBufferObject, null);
	}

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject, final ShaderProgram pShaderProgram) {
		this(pX, pY, pTiledTextureRegion.getWidth(), pTiledTextureRegion.getHeight(), pTiledTextureRegion, pTiledSpriteVertexBufferObject, pShaderProgram);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject, final ShaderProgram pShaderProgram) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pTiledSpriteVertexBufferObject, pShaderProgram);
	}

	/** All tiles in order, pFrameDurationEach ms each, forever. */
	public void animate(final long pFrameDurationEach) {
		this.animate(pFrameDurationEach, true);
	}

	/** All tiles in order, pFrameDurationEach ms each; once, or forever. */
	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		final int tileCount = this.getTileCount();
		final long[] frameDurations = new long[tileCount];
		final int[] frames = new int[tileCount];
		for (int i = 0; i < tileCount; i++) {
			frameDurations[i] = pFrameDurationEach;
			frames[i] = i;
		}
		this.animate(frameDurations, frames, pLoop ? LOOP_CONTINUOUS : 0, null);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames) {
		this.animate(pFrameDurations, pFrames, LOOP_CONTINUOUS, null);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop) {
		this.animate(pFrameDurations, pFrames, pLoop ? LOOP_CONTINUOUS : 0, null);
	}

	/** pLoopCount 0 plays once, N plays N + 1 times, -1 forever. */
	public void animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount) {
		this.animate(pFrameDurations, pFrames, pLoopCount, null);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount, final IAnimationListener pAnimationListener) {
		this.mFrameDurations = pFrameDurations;
		this.mFrames = pFrames;
		this.mAnimationDuration = 0;
		// A durations array longer than pFrames is accepted here. AndEngine throws
		// IllegalArgumentException when the two lengths differ.
		for (int i = 0; i < pFrames.length; i++) {
			this.mAnimationDuration += pFrameDurations[i];
		}
		this.mInitialLoopCount = pLoopCount;
		this.mRemainingLoopCount = pLoopCount;
		this.mAnimationListener = pAnimationListener;
		this.mAnimationProgressMilliseconds = 0;
		this.mCurrentFrameIndex = 0;
		this.mAnimationStarted = false;
		this.mAnimationRunning = pFrames.length > 0;
		this.mAnimationGeneration++;
		if (this.mAnimationRunning) {
			this.setCurrentTileIndex(pFrames[0]);
		}
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
		this.mAnimationGeneration++;
	}

	public void stopAnimation(final int pTileIndex) {
		this.stopAnimation();
		this.setCurrentTileIndex(pTileIndex);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (this.mAnimationRunning) {
			this.onUpdateAnimation(pSecondsElapsed);
		}
	}

	/** Advances the animation; stops early when a listener starts or stops an animation. */
	private void onUpdateAnimation(final float pSecondsElapsed) {
		final int generation = this.mAnimationGeneration;
		final IAnimationListener listener = this.mAnimationListener;
		if (!this.mAnimationStarted) {
			this.mAnimationStarted = true;
			if (listener != null) {
				listener.onAnimationStarted(this, this.mInitialLoopCount);
				if (generation != this.mAnimationGeneration) {
					return;
				}
				listener.onAnimationFrameChanged(this, -1, 0);
				if (generation != this.mAnimationGeneration) {
					return;
				}
			}
		}
		this.mAnimationProgressMilliseconds += pSecondsElapsed * 1000.0;
		while (this.mAnimationDuration > 0 && this.mAnimationProgressMilliseconds >= this.mAnimationDuration) {
			if (this.mRemainingLoopCount == 0) {
				this.mAnimationRunning = false;
				this.showFrame(this.mFrames.length - 1, listener, generation);
				if (listener != null && generation == this.mAnimationGeneration) {
					listener.onAnimationFinished(this);
				}
				return;
			}
			this.mAnimationProgressMilliseconds -= this.mAnimationDuration;
			if (this.mRemainingLoopCount > 0) {
				this.mRemainingLoopCount--;
			}
			if (listener != null) {
				listener.onAnimationLoopFinished(this, this.mRemainingLoopCount, this.mInitialLoopCount);
				if (generation != this.mAnimationGeneration) {
					return;
				}
			}
		}
		int frameIndex = 0;
		long frameEnd = this.mFrameDurations[0];
		while (frameIndex < this.mFrames.length - 1 && this.mAnimationProgressMilliseconds >= frameEnd) {
			frameIndex++;
			frameEnd += this.mFrameDurations[frameIndex];
		}
		this.showFrame(frameIndex, listener, generation);
	}

	private void showFrame(final int pFrameIndex, final IAnimationListener pAnimationListener, final int pGeneration) {
		if (pFrameIndex != this.mCurrentFrameIndex) {
			final int oldFrameIndex = this.mCurrentFrameIndex;
			this.mCurrentFrameIndex = pFrameIndex;
			this.setCurrentTileIndex(this.mFrames[pFrameIndex]);
			if (pAnimationListener != null && pGeneration == this.mAnimationGeneration) {
				pAnimationListener.onAnimationFrameChanged(this, oldFrameIndex, pFrameIndex);
			}
		}
	}

	public interface IAnimationListener {

		public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		public void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
