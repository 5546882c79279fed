/*
 * Fifteen eyeshade ids in name-sort order, so EYE_1 is 0, EYE_10 to EYE_15 are 1 to 6, and EYE_9
 * ends at 14.
 */
package com.talvezo.halloweenparty.dressup.packerids;

public interface dialog_eyeshades {
	final int EYE_1_ID=0;
	final int EYE_10_ID=1;
	final int EYE_11_ID=2;
	final int EYE_12_ID=3;
	final int EYE_13_ID=4;
	final int EYE_14_ID=5;
	final int EYE_15_ID=6;
	final int EYE_2_ID=7;
	final int EYE_3_ID=8;
	final int EYE_4_ID=9;
	final int EYE_5_ID=10;
	final int EYE_6_ID=11;
	final int EYE_7_ID=12;
	final int EYE_8_ID=13;
	final int EYE_9_ID=14;


}
