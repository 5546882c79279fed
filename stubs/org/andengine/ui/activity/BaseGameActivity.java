// Stand-in for AndEngine (GLES2): the game activity; makes the engine, a plain full-screen view for touches, and ticks on the main looper while resumed.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public abstract class BaseGameActivity extends Activity {
	private static final long TICK_MS = 16;

	protected Engine mEngine;
	/**
	 * The stub runs updates on the main looper about every 16 ms, not on AndEngine's separate
	 * update thread.
	 */
	private final Handler mTickHandler = new Handler(Looper.getMainLooper());
	private long mLastTickMs;
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			// post the next tick first, so an onPause during this update removes it
			mTickHandler.postDelayed(this, TICK_MS);
			long now = SystemClock.uptimeMillis();
			float seconds = (now - mLastTickMs) / 1000f;
			mLastTickMs = now;
			mEngine.onUpdate(seconds);
		}
	};

	public abstract EngineOptions onCreateEngineOptions();

	/**
	 * It takes no callback and is called directly from onCreate, as in AndEngine's
	 * SimpleBaseGameActivity; AndEngine's BaseGameActivity passes callbacks instead.
	 */
	public abstract void onCreateResources();

	public abstract Scene onCreateScene();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		View view = new View(this);
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View pView, MotionEvent pEvent) {
				return onViewTouch(pView, pEvent);
			}
		});
		setContentView(view);
		onCreateResources();
		Scene scene = onCreateScene();
		if (scene != null)
			mEngine.setScene(scene);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mTickHandler.removeCallbacks(mTick);
		mLastTickMs = SystemClock.uptimeMillis();
		mTickHandler.postDelayed(mTick, TICK_MS);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mTickHandler.removeCallbacks(mTick);
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		mEngine.runOnUpdateThread(pRunnable);
	}

	// view pixels -> camera (scene) coordinates
	private boolean onViewTouch(View pView, MotionEvent pEvent) {
		int masked = pEvent.getActionMasked();
		int action;
		if (masked == MotionEvent.ACTION_DOWN || masked == MotionEvent.ACTION_POINTER_DOWN)
			action = TouchEvent.ACTION_DOWN;
		else if (masked == MotionEvent.ACTION_UP || masked == MotionEvent.ACTION_POINTER_UP)
			action = TouchEvent.ACTION_UP;
		else if (masked == MotionEvent.ACTION_MOVE)
			action = TouchEvent.ACTION_MOVE;
		else if (masked == MotionEvent.ACTION_CANCEL)
			action = TouchEvent.ACTION_CANCEL;
		else
			return true;
		Camera camera = mEngine.getCamera();
		float scaleX = pView.getWidth() > 0 ? camera.getWidth() / pView.getWidth() : 1;
		float scaleY = pView.getHeight() > 0 ? camera.getHeight() / pView.getHeight() : 1;
		if (action == TouchEvent.ACTION_MOVE) {
			for (int i = 0; i < pEvent.getPointerCount(); i++)
				mEngine.onTouchEvent(new TouchEvent(pEvent.getX(i) * scaleX, pEvent.getY(i) * scaleY, action, pEvent.getPointerId(i)));
		} else {
			int i = pEvent.getActionIndex();
			mEngine.onTouchEvent(new TouchEvent(pEvent.getX(i) * scaleX, pEvent.getY(i) * scaleY, action, pEvent.getPointerId(i)));
		}
		return true;
	}
}
