// Stand-in for Google Play in-app billing: the outcome of a billing call (0 is success).
package com.talvezo.halloweenparty.dressup.inapp;

public class IabResult {

	private final int	mResponse;

	public IabResult(int response) {
		mResponse = response;
	}

	public boolean isSuccess() {
		return mResponse == 0;
	}

	public boolean isFailure() {
		return !isSuccess();
	}
}
