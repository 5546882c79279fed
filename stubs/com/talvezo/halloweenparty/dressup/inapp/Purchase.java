// Stand-in for Google Play in-app billing: a purchase of one item (SKU).
package com.talvezo.halloweenparty.dressup.inapp;

public class Purchase {

	private final String	mSku;

	public Purchase(String sku) {
		mSku = sku;
	}

	public String getSku() {
		return mSku;
	}
}
