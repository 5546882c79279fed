// Stand-in for Google Play in-app billing: there is no billing service here, so every purchase
// flow ends unpaid, with a failed result and no purchase.
package com.talvezo.halloweenparty.dressup.inapp;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class IabHelper {

	public static final int	BILLING_RESPONSE_RESULT_ERROR	= 6;

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public IabHelper(Context pContext) {
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener,
			String extraData) {
		Log.i("IabHelper", "purchase of " + sku + " asked; no billing service, so it stays unpaid");
		listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR), null);
	}
}
