/*
 * Fifteen jewelry ids in name-sort order, so J_1 is 0, J_10 to J_15 are 1 to 6, and J_9 is 14.
 */
package com.talvezo.halloweenparty.dressup.packerids;

public interface dialog_jewelry {
	final int J_1_ID=0;
	final int J_10_ID=1;
	final int  J_11_ID=2;
	final int J_12_ID=3;
	final int J_13_ID=4;
	final int J_14_ID=5;
	final int J_15_ID=6;
	final int J_2_ID=7;
	final int J_3_ID=8;
	final int J_4_ID=9;
	final int J_5_ID=10;
	final int J_6_ID=11;
	final int J_7_ID=12;
	final int J_8_ID=13;
	final int J_9_ID=14;

}
