// Stand-in for AndEngine (GLES2): shared base of this stand-in's entity modifiers that run for a set time.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class TimedEntityModifier implements IEntityModifier {
	private final float mDuration;
	private final IEntityModifierListener mListener;
	private final IEaseFunction mEase;
	private float mElapsed;
	private boolean mStarted;
	private boolean mFinished;

	protected TimedEntityModifier(float pDuration, IEntityModifierListener pListener, IEaseFunction pEase) {
		mDuration = pDuration;
		mListener = pListener;
		mEase = pEase;
	}

	/** Called on the first update, before the first value. */
	protected void onStart(IEntity pEntity) {
	}

	/** Sets the entity to the value at this fraction (0..1) of the change. */
	protected abstract void onValue(IEntity pEntity, float pPercentage);

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pEntity) {
		if (mFinished)
			return 0;
		if (!mStarted) {
			mStarted = true;
			onStart(pEntity);
			if (mListener != null)
				mListener.onModifierStarted(this, pEntity);
		}
		float used;
		if (pSecondsElapsed >= mDuration - mElapsed) {
			used = Math.max(0, mDuration - mElapsed);
			mElapsed = mDuration;
		} else {
			used = pSecondsElapsed;
			mElapsed += pSecondsElapsed;
		}
		float p = mDuration <= 0 ? 1 : mEase == null ? mElapsed / mDuration : mEase.getPercentage(mElapsed, mDuration);
		onValue(pEntity, p);
		if (mElapsed >= mDuration) {
			mFinished = true;
			if (mListener != null)
				mListener.onModifierFinished(this, pEntity);
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mElapsed = 0;
		mStarted = false;
		mFinished = false;
	}
}
