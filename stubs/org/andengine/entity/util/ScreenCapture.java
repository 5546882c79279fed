// Stand-in for AndEngine (GLES2): an entity that, on its next update, writes a plain (undrawn) frame of the asked size as PNG to a file.
package org.andengine.entity.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenCapture extends ScreenGrabber {
	public void capture(int pWidth, int pHeight, final String pFilePath, final IScreenCaptureCallback pCallback) {
		grab(0, 0, pWidth, pHeight, new IScreenGrabberCallback() {
			@Override
			public void onScreenGrabbed(Bitmap pBitmap) {
				try (FileOutputStream out = new FileOutputStream(pFilePath)) {
					if (!pBitmap.compress(Bitmap.CompressFormat.PNG, 100, out))
						throw new IOException("PNG not written: " + pFilePath);
				} catch (IOException e) {
					pCallback.onScreenCaptureFailed(pFilePath, e);
					return;
				}
				pCallback.onScreenCaptured(pFilePath);
			}

			@Override
			public void onScreenGrabFailed(Exception pException) {
				pCallback.onScreenCaptureFailed(pFilePath, pException);
			}
		});
	}

	public interface IScreenCaptureCallback {
		void onScreenCaptured(String pFilePath);

		void onScreenCaptureFailed(String pFilePath, Exception pException);
	}
}
