// Stand-in for AndEngine (GLES2): an entity that, on its next update, hands a plain (undrawn) frame of the asked size to a callback.
package org.andengine.entity.util;

import android.graphics.Bitmap;

import org.andengine.entity.Entity;

public class ScreenGrabber extends Entity {
	private IScreenGrabberCallback mCallback;
	private int mGrabWidth, mGrabHeight;

	public void grab(int pX, int pY, int pWidth, int pHeight, IScreenGrabberCallback pCallback) {
		mGrabWidth = pWidth;
		mGrabHeight = pHeight;
		mCallback = pCallback;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		IScreenGrabberCallback callback = mCallback;
		if (callback == null)
			return;
		mCallback = null;
		Bitmap bitmap;
		try {
			bitmap = Bitmap.createBitmap(mGrabWidth, mGrabHeight, Bitmap.Config.ARGB_8888);
		} catch (Exception e) {
			callback.onScreenGrabFailed(e);
			return;
		}
		callback.onScreenGrabbed(bitmap);
	}

	public interface IScreenGrabberCallback {
		void onScreenGrabbed(Bitmap pBitmap);

		void onScreenGrabFailed(Exception pException);
	}
}
