// Stand-in for the Metaps SDK: what the finish screen reports to the game.
package com.metaps;

import android.app.Activity;

public interface ExchangerListener {

	boolean onShowNotPossible(Activity pActivity, int pReason);

	void onStartWaiting(Activity pActivity);

	void onShow(Activity pActivity);

	void onDismiss(Activity pActivity, int pButton);
}
