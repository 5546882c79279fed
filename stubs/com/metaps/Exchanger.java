// Stand-in for the Metaps SDK: it starts waiting for the finish screen, but there is no ad network here, so it can't be shown.
package com.metaps;

import android.app.Activity;

public final class Exchanger {

	public static final int	NO_AD_NETWORK	= 1;

	public static void showFinishScreen(Activity pActivity, ExchangerListener pListener, boolean pForce) {
		pListener.onStartWaiting(pActivity);
		pListener.onShowNotPossible(pActivity, NO_AD_NETWORK);
	}
}
