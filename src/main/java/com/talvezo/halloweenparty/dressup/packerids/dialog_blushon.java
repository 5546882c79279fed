/*
 * Fifteen blush-on ids from 0 to 14. Each id matches the four-digit field in its name and is one
 * less than the trailing number, so B_0003_4_ID is 3.
 */
package com.talvezo.halloweenparty.dressup.packerids;

public interface dialog_blushon {
	final int B_0000_1_ID=0;
	final int B_0001_2_ID=1;
	final int B_0002_3_ID=2;
	final int B_0003_4_ID=3;
	final int B_0004_5_ID=4;
	final int B_0005_6_ID=5;
	final int B_0006_7_ID=6;
	final int B_0007_8_ID=7;
	final int B_0008_9_ID=8;
	final int B_0009_10_ID=9;
	final int B_0010_11_ID=10;
	final int B_0011_12_ID=11;
	final int B_0012_13_ID=12;
	final int B_0013_14_ID=13;
	final int B_0014_15_ID=14;



}
