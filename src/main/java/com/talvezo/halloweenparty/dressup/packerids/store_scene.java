package com.talvezo.halloweenparty.dressup.packerids;

/**
 * Fourteen store ids from 0 to 13 in alphabetical order. BUY_ALL comes first, then the
 * per-category purchase constants from 1 to 10.
 */
public interface store_scene {
	final int BUY_ALL_ID=0;
	final int BUY_BACKGROUND_ID=1;
	final int BUY_BLUSHON_ID=2;
	final int BUY_DRESS_ID=3;
	final int BUY_EYESHADES_ID=4;
	final int BUY_HAIRSTYLES_ID=5;
	final int BUY_JEWELRY_ID=6;
	final int BUY_LIPSTICK_ID=7;
	final int BUY_MASKS_ID=8;
	final int BUY_SHOES_ID=9;
	final int BUY_TRICKORTREAT_ID=10;
	/**
	 * These follow the purchase ids, so any range check over the purchase constants should stop at
	 * 10.
	 */
	final int CROSS_ICON_ID=11;
	final int STORE_BG_ID=12;
	final int STORE_FONT_02_ID=13;
}
