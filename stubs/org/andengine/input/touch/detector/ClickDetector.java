// Stand-in for AndEngine (GLES2): reports a click when a DOWN is followed by an UP soon and near it.
package org.andengine.input.touch.detector;

import android.os.SystemClock;

import org.andengine.input.touch.TouchEvent;

public class ClickDetector {
	private static final long MAX_CLICK_MS = 200;
	private static final float MAX_CLICK_DISTANCE = 10;

	private final IClickDetectorListener mListener;
	private int mPointerID = -1;
	private long mDownTimeMs;
	private float mDownX, mDownY;

	public ClickDetector(IClickDetectorListener pListener) {
		mListener = pListener;
	}

	public boolean onTouchEvent(TouchEvent pSceneTouchEvent) {
		int action = pSceneTouchEvent.getAction();
		if (action == TouchEvent.ACTION_DOWN) {
			mPointerID = pSceneTouchEvent.getPointerID();
			// In this stub the times come from the clock when each event is handled; AndEngine's
			// ClickDetector uses the MotionEvent's own down and event times.
			mDownTimeMs = SystemClock.uptimeMillis();
			mDownX = pSceneTouchEvent.getX();
			mDownY = pSceneTouchEvent.getY();
			return true;
		}
		if (mPointerID != pSceneTouchEvent.getPointerID())
			return false;
		if (action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL) {
			mPointerID = -1;
			boolean click = action == TouchEvent.ACTION_UP
					&& SystemClock.uptimeMillis() - mDownTimeMs <= MAX_CLICK_MS
					&& Math.hypot(pSceneTouchEvent.getX() - mDownX, pSceneTouchEvent.getY() - mDownY) <= MAX_CLICK_DISTANCE;
			if (click)
				mListener.onClick(this, pSceneTouchEvent.getPointerID(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
			return click;
		}
		return true;
	}

	public interface IClickDetectorListener {
		void onClick(ClickDetector pClickDetector, int pPointerID, float pSceneX, float pSceneY);
	}
}
