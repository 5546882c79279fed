/*
 * Fifteen hairstyle ids in name-sort order, so H_1 is 0, H_10 to H_15 are 1 to 6, and H_2 is 7.
 */
package com.talvezo.halloweenparty.dressup.packerids;

public interface dialog_hairstyles {
	final int H_1_ID=0;
	final int H_10_ID=1;
	final int H_11_ID=2;
	final int H_12_ID=3;
	final int H_13_ID=4;
	final int H_14_ID=5;
	final int H_15_ID=6;
	final int H_2_ID=7;
	final int H_3_ID=8;
	final int H_4_ID=9;
	final int H_5_ID=10;
	final int H_6_ID=11;
	final int H_7_ID=12;
	final int H_8_ID=13;
	final int H_9_ID=14;


}
