package com.talvezo.halloweenparty.dressup.packerids;

/**
 * Ten splash ids from 0 to 9 in alphabetical name order.
 */
public interface splash {
	final int FONT_03_ID=0;
	/**
	 * GIRL_03_ID is 1 here but 7 in common_resources, so a class that implements both must qualify
	 * the name.
	 */
	final int GIRL_03_ID=1;
	final int MAINSC_BG_ID=2;
	final int MOREFUN_BTN_03_ID=3;
	final int PALY_BTN_03_ID=4;
	final int PUMPKIN_03_ID=5;
	final int PUMPKIN_1_02_ID=6;
	final int SPLASH_BG_ID=7;
	final int STORE_BTN_03_ID=8;
	final int TEXT_03_ID=9;


}
