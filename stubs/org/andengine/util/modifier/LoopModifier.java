// Stand-in for AndEngine (GLES2): runs a modifier a number of times (-1 or Integer.MAX_VALUE: endlessly).
package org.andengine.util.modifier;

public class LoopModifier<T> implements IModifier<T> {
	private final IModifier<T> mModifier;
	private final int mLoopCount;
	private final IModifierListener<T> mListener;
	private final ILoopModifierListener<T> mLoopListener;
	private int mLoop;
	private boolean mInLoop;
	private boolean mStarted;
	private boolean mFinished;

	public LoopModifier(IModifier<T> pModifier, int pLoopCount, IModifierListener<T> pListener, ILoopModifierListener<T> pLoopListener) {
		mModifier = pModifier;
		mLoopCount = pLoopCount;
		mListener = pListener;
		mLoopListener = pLoopListener;
	}

	private boolean isEndless() {
		return mLoopCount < 0 || mLoopCount == Integer.MAX_VALUE;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, T pItem) {
		if (mFinished)
			return 0;
		if (!mStarted) {
			mStarted = true;
			if (mListener != null)
				mListener.onModifierStarted(this, pItem);
		}
		float left = pSecondsElapsed;
		while (true) {
			if (!mInLoop) {
				mInLoop = true;
				if (mLoopListener != null)
					mLoopListener.onLoopStarted(this, mLoop, mLoopCount);
			}
			float before = left;
			left -= mModifier.onUpdate(left, pItem);
			if (!mModifier.isFinished())
				break;
			// one loop done; leftover time goes to the next one
			mInLoop = false;
			if (mLoopListener != null)
				mLoopListener.onLoopFinished(this, mLoop, mLoopCount);
			mLoop++;
			if (!isEndless() && mLoop >= mLoopCount) {
				mFinished = true;
				if (mListener != null)
					mListener.onModifierFinished(this, pItem);
				break;
			}
			mModifier.reset();
			// a loop that takes no time would spin for ever
			if (left <= 0 || left == before)
				break;
		}
		return pSecondsElapsed - left;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mModifier.reset();
		mLoop = 0;
		mInLoop = false;
		mStarted = false;
		mFinished = false;
	}

	public interface ILoopModifierListener<T> {
		void onLoopStarted(LoopModifier<T> pLoopModifier, int pLoop, int pLoopCount);

		void onLoopFinished(LoopModifier<T> pLoopModifier, int pLoop, int pLoopCount);
	}
}
