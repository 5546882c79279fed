// Stand-in for AndEngine (GLES2): reports scroll start (past a small trigger distance), each step, and finish on UP.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public class ScrollDetector {
	/**
	 * The trigger distance is fixed at 10 in this stub, unlike AndEngine, whose detector also
	 * accepts this distance in a constructor and lets a setter change it.
	 */
	private static final float TRIGGER_DISTANCE = 10;

	private final IScrollDetectorListener mListener;
	private int mPointerID = -1;
	private boolean mScrolling;
	private float mDownX, mDownY, mLastX, mLastY;

	public ScrollDetector(IScrollDetectorListener pListener) {
		mListener = pListener;
	}

	public boolean onTouchEvent(TouchEvent pSceneTouchEvent) {
		int action = pSceneTouchEvent.getAction();
		float x = pSceneTouchEvent.getX();
		float y = pSceneTouchEvent.getY();
		int pointer = pSceneTouchEvent.getPointerID();
		if (action == TouchEvent.ACTION_DOWN) {
			mPointerID = pointer;
			mScrolling = false;
			mDownX = mLastX = x;
			mDownY = mLastY = y;
			return true;
		}
		if (pointer != mPointerID)
			return false;
		// distance since the last reported point (the DOWN point until the scroll starts)
		float dx = x - mLastX;
		float dy = y - mLastY;
		if (action == TouchEvent.ACTION_MOVE) {
			if (!mScrolling) {
				if (Math.hypot(x - mDownX, y - mDownY) <= TRIGGER_DISTANCE)
					return true;
				mScrolling = true;
				mListener.onScrollStarted(this, pointer, dx, dy);
			} else
				mListener.onScroll(this, pointer, dx, dy);
			mLastX = x;
			mLastY = y;
			return true;
		}
		if (action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL) {
			mPointerID = -1;
			if (mScrolling) {
				mScrolling = false;
				mListener.onScrollFinished(this, pointer, dx, dy);
				return true;
			}
		}
		return false;
	}

	public interface IScrollDetectorListener {
		void onScrollStarted(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScroll(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScrollFinished(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);
	}
}
