package com.talvezo.halloweenparty.dressup;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.IEntity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helper: starts the game in Robolectric, lets time pass and touches through its view. */
class Game {

	final ActivityController<GamePlayActivity>	controller;
	final GamePlayActivity						activity;
	final ResourceManager						rm	= ResourceManager.getInstance();
	final GameManager							gm	= GameManager.getInstance();

	Game() {
		GameManager.getInstance().resetGame();
		controller = Robolectric.buildActivity(GamePlayActivity.class).setup();
		activity = controller.get();
		idle(100);
	}

	/** Lets the engine tick for ms milliseconds. */
	void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	View view() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Sends a touch at camera point (x, y) through the activity's view. */
	void touch(int action, float x, float y) {
		View view = view();
		float sx = x * view.getWidth() / 480f;
		float sy = y * view.getHeight() / 800f;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, sx, sy, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Taps the middle of an entity, then lets the engine run for a second. */
	void tap(IEntity entity) {
		float[] c = entity.convertLocalToSceneCoordinates(entity.getWidth() / 2, entity.getHeight() / 2);
		touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
		touch(MotionEvent.ACTION_UP, c[0], c[1]);
		idle(1000);
	}

	/** Reads a field of the project's own classes, private or not. */
	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
		try {
			Class<?> c = owner.getClass();
			while (true) {
				try {
					Field f = c.getDeclaredField(name);
					f.setAccessible(true);
					return (T) f.get(owner);
				} catch (NoSuchFieldException e) {
					c = c.getSuperclass();
					if (c == null)
						throw e;
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
