/*
 * Fifteen lipstick ids from 0 to 14. Each id equals the four-digit field in its name, one less
 * than the trailing number, so L_0007_8_ID is 7.
 */
package com.talvezo.halloweenparty.dressup.packerids;

public interface dialog_lipsticks {
	final int L_0000_1_ID=0;
	final int L_0001_2_ID=1;
	final int L_0002_3_ID=2;
	final int L_0003_4_ID=3;
	final int L_0004_5_ID=4;
	final int L_0005_6_ID=5;
	final int L_0006_7_ID=6;
	final int L_0007_8_ID=7;
	final int L_0008_9_ID=8;
	final int L_0009_10_ID=9;
	final int L_0010_11_ID=10;
	final int L_0011_12_ID=11;
	final int L_0012_13_ID=12;
	final int L_0013_14_ID=13;
	final int L_0014_15_ID=14;


}
