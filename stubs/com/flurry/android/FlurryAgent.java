// Stand-in for the Flurry analytics SDK: an event is only written to the log.
package com.flurry.android;

import android.util.Log;

public final class FlurryAgent {

	public static void logEvent(String eventId) {
		Log.i("FlurryAgent", "event " + eventId);
	}
}
