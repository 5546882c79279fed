// Stand-in for AndEngine (GLES2): a node of the scene tree with position, size, scale, rotation, colour, modifiers and update handlers; nothing is drawn.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

public class Entity implements IEntity {
	// private, so callers' anonymous subclasses never see these names
	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private float mX, mY, mWidth, mHeight;
	private float mScaleX = 1, mScaleY = 1;
	private float mRotation;
	private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	private boolean mVisible = true;
	private Object mUserData;

	public Entity() {
	}

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	// ---- tree ----

	@Override
	public boolean hasParent() {
		return mParent != null;
	}

	@Override
	public IEntity getParent() {
		return mParent;
	}

	@Override
	public void setParent(IEntity pParent) {
		mParent = pParent;
	}

	@Override
	public void attachChild(IEntity pChild) {
		if (pChild.hasParent())
			throw new IllegalStateException("pChild already has a parent");
		mChildren.add(pChild);
		pChild.setParent(this);
		pChild.onAttached();
	}

	@Override
	public boolean detachChild(IEntity pChild) {
		if (!mChildren.remove(pChild))
			return false;
		pChild.setParent(null);
		pChild.onDetached();
		return true;
	}

	@Override
	public void detachChildren() {
		for (IEntity child : new ArrayList<IEntity>(mChildren))
			detachChild(child);
	}

	@Override
	public int getChildCount() {
		return mChildren.size();
	}

	@Override
	public void onAttached() {
	}

	@Override
	public void onDetached() {
	}

	// ---- updates: handlers, then modifiers, then children; over copies, so callbacks may change the lists ----

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (!mUpdateHandlers.isEmpty())
			for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers))
				if (mUpdateHandlers.contains(handler))
					handler.onUpdate(pSecondsElapsed);
		if (!mEntityModifiers.isEmpty())
			for (IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers))
				if (mEntityModifiers.contains(modifier)) {
					modifier.onUpdate(pSecondsElapsed, this);
					if (modifier.isFinished())
						mEntityModifiers.remove(modifier);
				}
		if (!mChildren.isEmpty())
			for (IEntity child : new ArrayList<IEntity>(mChildren))
				if (child.getParent() == this)
					child.onUpdate(pSecondsElapsed);
	}

	@Override
	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	@Override
	public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	@Override
	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	@Override
	public boolean unregisterEntityModifier(IEntityModifier pEntityModifier) {
		return mEntityModifiers.remove(pEntityModifier);
	}

	@Override
	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	// ---- position, size, scale, rotation ----

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public void setX(float pX) {
		mX = pX;
	}

	@Override
	public void setY(float pY) {
		mY = pY;
	}

	@Override
	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	public void setWidth(float pWidth) {
		mWidth = pWidth;
	}

	public void setHeight(float pHeight) {
		mHeight = pHeight;
	}

	@Override
	public float getScaleX() {
		return mScaleX;
	}

	@Override
	public float getScaleY() {
		return mScaleY;
	}

	@Override
	public void setScale(float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	@Override
	public float getRotation() {
		return mRotation;
	}

	@Override
	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	// ---- colour, alpha, visibility, user data ----

	public void setColor(Color pColor) {
		setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue());
		mAlpha = pColor.getAlpha();
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public float getRed() {
		return mRed;
	}

	public float getGreen() {
		return mGreen;
	}

	public float getBlue() {
		return mBlue;
	}

	@Override
	public float getAlpha() {
		return mAlpha;
	}

	@Override
	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	@Override
	public boolean isVisible() {
		return mVisible;
	}

	@Override
	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	@Override
	public Object getUserData() {
		return mUserData;
	}

	@Override
	public void setUserData(Object pUserData) {
		mUserData = pUserData;
	}

	// ---- coordinates (scale about the entity's centre; rotation ignored) ----

	@Override
	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		// Rotation never enters this mapping in this stub, while AndEngine folds an entity's
		// rotation into its scene transformation, so rotated entities map and hit-test differently
		// here.
		float x = mX + mWidth / 2 + (pX - mWidth / 2) * mScaleX;
		float y = mY + mHeight / 2 + (pY - mHeight / 2) * mScaleY;
		return mParent == null ? new float[] { x, y } : mParent.convertLocalToSceneCoordinates(x, y);
	}

	@Override
	public float[] convertSceneToLocalCoordinates(float pSceneX, float pSceneY) {
		float[] p = mParent == null ? new float[] { pSceneX, pSceneY } : mParent.convertSceneToLocalCoordinates(pSceneX, pSceneY);
		p[0] = (p[0] - mX - mWidth / 2) / mScaleX + mWidth / 2;
		p[1] = (p[1] - mY - mHeight / 2) / mScaleY + mHeight / 2;
		return p;
	}

	// ---- touch area: hit-tested by its bounds in scene coordinates ----

	@Override
	public boolean contains(float pSceneX, float pSceneY) {
		float[] a = convertLocalToSceneCoordinates(0, 0);
		float[] b = convertLocalToSceneCoordinates(mWidth, mHeight);
		return pSceneX >= Math.min(a[0], b[0]) && pSceneX <= Math.max(a[0], b[0])
				&& pSceneY >= Math.min(a[1], b[1]) && pSceneY <= Math.max(a[1], b[1]);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
