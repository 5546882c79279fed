/*
 * Fifteen dress ids in name-sort order rather than numeric order, so D_1 is 0, D_10 to D_15 are 1
 * to 6, and D_2 is 7.
 */
package com.talvezo.halloweenparty.dressup.packerids;

public interface dialog_dresses {
	final int D_1_ID=0;
	final int D_10_ID=1;
	final int  D_11_ID=2;
	final int D_12_ID=3;
	final int D_13_ID=4;
	final int D_14_ID=5;
	final int D_15_ID=6;
	final int D_2_ID=7;
	final int D_3_ID=8;
	final int D_4_ID=9;
	final int D_5_ID=10;
	final int D_6_ID=11;
	final int D_7_ID=12;
	final int D_8_ID=13;
	final int D_9_ID=14;


}
