// Stand-in for AndEngine (GLES2): the root entity; child scene with modal flags, touch areas, scene touch listener and bindings.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private Scene mChildScene;
	private boolean mChildModalDraw, mChildModalUpdate, mChildModalTouch;
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mTouchAreaBindingOnActionDown, mTouchAreaBindingOnActionMove, mListenerBindingOnActionDown;
	// per pointer id: the area, or the listener, that holds the touch until UP/CANCEL
	private final HashMap<Integer, ITouchArea> mBoundAreas = new HashMap<Integer, ITouchArea>();
	private final HashMap<Integer, IOnSceneTouchListener> mBoundListeners = new HashMap<Integer, IOnSceneTouchListener>();
	private boolean mBackgroundEnabled = true;

	// ---- child scene ----

	public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
		mChildScene = pChildScene;
		mChildModalDraw = pModalDraw;
		mChildModalUpdate = pModalUpdate;
		mChildModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		mChildScene = null;
	}

	public boolean hasChildScene() {
		return mChildScene != null;
	}

	public Scene getChildScene() {
		return mChildScene;
	}

	/**
	 * In this stub the flag is only stored and never read, since nothing is drawn; in AndEngine,
	 * setting it to false stops the scene's background from being drawn.
	 */
	public void setBackgroundEnabled(boolean pEnabled) {
		mBackgroundEnabled = pEnabled;
	}

	// ---- update: with a modal-update child scene only the child runs ----

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mChildScene == null || !mChildModalUpdate)
			super.onUpdate(pSecondsElapsed);
		if (mChildScene != null)
			mChildScene.onUpdate(pSecondsElapsed);
	}

	// ---- touch ----

	public void registerTouchArea(ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(ITouchArea pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pListener) {
		mOnSceneTouchListener = pListener;
	}

	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
		mTouchAreaBindingOnActionDown = pEnabled;
	}

	public void setTouchAreaBindingOnActionMoveEnabled(boolean pEnabled) {
		mTouchAreaBindingOnActionMove = pEnabled;
	}

	public void setOnSceneTouchListenerBindingOnActionDownEnabled(boolean pEnabled) {
		mListenerBindingOnActionDown = pEnabled;
	}

	/** Child scene first, then a bound area or listener, then the areas (in the order they were registered), then the listener. */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		Scene child = mChildScene;
		if (child != null) {
			if (child.onSceneTouchEvent(pSceneTouchEvent))
				return true;
			if (mChildModalTouch)
				return false;
		}
		int action = pSceneTouchEvent.getAction();
		int pointer = pSceneTouchEvent.getPointerID();
		float x = pSceneTouchEvent.getX();
		float y = pSceneTouchEvent.getY();
		boolean end = action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL;
		if (action == TouchEvent.ACTION_DOWN) {
			mBoundAreas.remove(pointer);
			mBoundListeners.remove(pointer);
		}

		ITouchArea boundArea = end ? mBoundAreas.remove(pointer) : mBoundAreas.get(pointer);
		IOnSceneTouchListener boundListener = end ? mBoundListeners.remove(pointer) : mBoundListeners.get(pointer);
		if (boundArea != null) {
			float[] local = boundArea.convertSceneToLocalCoordinates(x, y);
			if (boundArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]))
				return true;
		} else if (boundListener != null) {
			if (boundListener.onSceneTouchEvent(this, pSceneTouchEvent))
				return true;
		}

		for (ITouchArea area : new ArrayList<ITouchArea>(mTouchAreas)) {
			if (area == boundArea || !area.contains(x, y))
				continue;
			float[] local = area.convertSceneToLocalCoordinates(x, y);
			if (area.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
				if ((action == TouchEvent.ACTION_DOWN && mTouchAreaBindingOnActionDown)
						|| (action == TouchEvent.ACTION_MOVE && mTouchAreaBindingOnActionMove))
					mBoundAreas.put(pointer, area);
				return true;
			}
		}

		IOnSceneTouchListener listener = mOnSceneTouchListener;
		if (listener != null && listener != boundListener && listener.onSceneTouchEvent(this, pSceneTouchEvent)) {
			if (action == TouchEvent.ACTION_DOWN && mListenerBindingOnActionDown)
				mBoundListeners.put(pointer, listener);
			return true;
		}
		return false;
	}
}
