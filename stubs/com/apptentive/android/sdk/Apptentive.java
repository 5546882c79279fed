// Stand-in for the Apptentive SDK: a rating prompt that is asked for is only written to the log.
package com.apptentive.android.sdk;

import android.app.Activity;
import android.util.Log;

public final class Apptentive {

	private static final RatingModule	RATING_MODULE	= new RatingModule();

	public static RatingModule getRatingModule() {
		return RATING_MODULE;
	}

	public static class RatingModule {

		public void run(Activity pActivity) {
			Log.i("Apptentive", "rating prompt asked for by " + pActivity.getClass().getSimpleName());
		}
	}
}
