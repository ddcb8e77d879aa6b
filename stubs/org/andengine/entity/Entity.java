// Stand-in for AndEngine (GLES2) Entity: a plain node of the scene tree; an update runs its modifiers, then its update handlers, then its children, written for this project; draws nothing.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.transformation.Transformation;

public class Entity implements IEntity {

	private static final Comparator<IEntity> Z_INDEX_ORDER = new Comparator<IEntity>() {
		@Override
		public int compare(final IEntity pLeft, final IEntity pRight) {
			return Integer.compare(pLeft.getZIndex(), pRight.getZIndex());
		}
	};

	protected float mX;
	protected float mY;
	protected float mRotation;
	protected float mRotationCenterX;
	protected float mRotationCenterY;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mScaleCenterX;
	protected float mScaleCenterY;
	protected boolean mVisible = true;
	protected boolean mIgnoreUpdate;
	protected int mZIndex;

	private IEntity mParent;
	private final List<IEntity> mChildren = new ArrayList<IEntity>();
	private final List<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final Transformation mLocalToSceneTransformation = new Transformation();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	// Tree

	@Override
	public IEntity getParent() {
		return this.mParent;
	}

	@Override
	public void setParent(final IEntity pEntity) {
		this.mParent = pEntity;
	}

	@Override
	public void attachChild(final IEntity pEntity) {
		// Adds the child without calling its onAttached(), unlike AndEngine, which calls it after
		// setting the parent.
		if (pEntity.getParent() != null) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
		this.mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	public boolean detachChild(final IEntity pEntity) {
		// Clears the parent without calling the child's onDetached(), unlike AndEngine.
		if (this.mChildren.remove(pEntity)) {
			pEntity.setParent(null);
			return true;
		}
		return false;
	}

	@Override
	public IEntity getChildByIndex(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	@Override
	public void sortChildren() {
		Collections.sort(this.mChildren, Z_INDEX_ORDER);
	}

	@Override
	public int getZIndex() {
		return this.mZIndex;
	}

	@Override
	public void setZIndex(final int pZIndex) {
		this.mZIndex = pZIndex;
	}

	// State

	@Override
	public boolean isVisible() {
		return this.mVisible;
	}

	@Override
	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	@Override
	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		this.mIgnoreUpdate = pIgnoreUpdate;
	}

	@Override
	public float getX() {
		return this.mX;
	}

	@Override
	public float getY() {
		return this.mY;
	}

	@Override
	public void setX(final float pX) {
		this.mX = pX;
	}

	@Override
	public void setY(final float pY) {
		this.mY = pY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public float getRotation() {
		return this.mRotation;
	}

	@Override
	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	@Override
	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	public void setScaleY(final float pScaleY) {
		this.mScaleY = pScaleY;
	}

	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		this.mScaleCenterX = pScaleCenterX;
		this.mScaleCenterY = pScaleCenterY;
	}

	/**
	 * Ignores the value, unlike AndEngine, which stores it as the alpha of the entity's colour.
	 */
	@Override
	public void setAlpha(final float pAlpha) {
	}

	/**
	 * Ignores the values, unlike AndEngine, which stores them in the entity's colour.
	 */
	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
	}

	// Modifiers and update handlers

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		this.mEntityModifiers.clear();
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		this.mUpdateHandlers.clear();
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (!this.mIgnoreUpdate) {
			this.onManagedUpdate(pSecondsElapsed);
		}
	}

	/** Modifiers, then update handlers, then children; each over a snapshot, skipping what was removed meanwhile. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (!this.mEntityModifiers.isEmpty()) {
			for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
				if (this.mEntityModifiers.contains(modifier)) {
					modifier.onUpdate(pSecondsElapsed, this);
					if (modifier.isFinished()) {
						this.mEntityModifiers.remove(modifier);
					}
				}
			}
		}
		if (!this.mUpdateHandlers.isEmpty()) {
			for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
				if (this.mUpdateHandlers.contains(updateHandler)) {
					updateHandler.onUpdate(pSecondsElapsed);
				}
			}
		}
		if (!this.mChildren.isEmpty()) {
			for (final IEntity child : new ArrayList<IEntity>(this.mChildren)) {
				if (child.getParent() == this) {
					child.onUpdate(pSecondsElapsed);
				}
			}
		}
	}

	/** Visible, updating, unrotated, unscaled; modifiers and children reset; position kept. */
	@Override
	public void reset() {
		this.mVisible = true;
		this.mIgnoreUpdate = false;
		this.mRotation = 0;
		this.mScaleX = 1;
		this.mScaleY = 1;
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
			modifier.reset();
		}
		for (final IEntity child : new ArrayList<IEntity>(this.mChildren)) {
			child.reset();
		}
	}

	// Transformations

	/** Scale about the scale centre, rotate about the rotation centre, then translate by (mX, mY). */
	protected Transformation getLocalToParentTransformation(final Transformation pTransformation) {
		pTransformation.setToIdentity();
		if (this.mScaleX != 1 || this.mScaleY != 1) {
			pTransformation.postTranslate(-this.mScaleCenterX, -this.mScaleCenterY).postScale(this.mScaleX, this.mScaleY).postTranslate(this.mScaleCenterX, this.mScaleCenterY);
		}
		if (this.mRotation != 0) {
			pTransformation.postTranslate(-this.mRotationCenterX, -this.mRotationCenterY).postRotate(this.mRotation).postTranslate(this.mRotationCenterX, this.mRotationCenterY);
		}
		return pTransformation.postTranslate(this.mX, this.mY);
	}

	@Override
	public Transformation getLocalToSceneTransformation() {
		this.getLocalToParentTransformation(this.mLocalToSceneTransformation);
		if (this.mParent != null) {
			this.mLocalToSceneTransformation.postConcat(this.mParent.getLocalToSceneTransformation());
		}
		return this.mLocalToSceneTransformation;
	}

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] point = { pX, pY };
		new Transformation().setTo(this.getLocalToSceneTransformation()).invert().transform(point);
		return point;
	}

	// Drawing (none)

	public void onDraw(final GLState pGLState, final Camera pCamera) {
	}

	protected void preDraw(final GLState pGLState, final Camera pCamera) {
	}
}
