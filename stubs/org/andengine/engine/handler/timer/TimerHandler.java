// Stand-in for AndEngine (GLES2): calls back after a time, once or (auto-reset) repeatedly.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
	private final float mSeconds;
	private final boolean mAutoReset;
	private final ITimerCallback mCallback;
	private float mElapsed;
	private boolean mFired;

	public TimerHandler(float pSeconds, ITimerCallback pCallback) {
		this(pSeconds, false, pCallback);
	}

	public TimerHandler(float pSeconds, boolean pAutoReset, ITimerCallback pCallback) {
		mSeconds = pSeconds;
		mAutoReset = pAutoReset;
		mCallback = pCallback;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mFired)
			return;
		mElapsed += pSecondsElapsed;
		if (!mAutoReset) {
			if (mElapsed >= mSeconds) {
				mFired = true;
				mCallback.onTimePassed(this);
			}
			return;
		}
		// repeating: fire once per full period that has passed
		while (mSeconds > 0 && mElapsed >= mSeconds) {
			mElapsed -= mSeconds;
			mCallback.onTimePassed(this);
		}
	}

	@Override
	public void reset() {
		mElapsed = 0;
		mFired = false;
	}
}
