// Test-only placeholder for the SDK 36 class that Robolectric 4.18.1's wallpaper shadow names; on SDK 35 it lets WallpaperManager load.
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

public class WallpaperDescription {
	public SparseArray<Rect> getCropHints() {
		return null;
	}
}
