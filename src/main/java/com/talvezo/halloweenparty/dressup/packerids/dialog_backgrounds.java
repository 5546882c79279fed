/*
 * Fifteen background ids from 0 to 14, each equal to the four-digit field in its name, so
 * HMM_0005_BG_6_ID is 5, not 6.
 */
package com.talvezo.halloweenparty.dressup.packerids;

public interface dialog_backgrounds {
	final int HMM_0000_BG_1_ID=0;
	final int HMM_0001_BG_2_ID=1;
	final int  HMM_0002_BG_3_ID=2;
	final int HMM_0003_BG_4_ID=3;
	final int HMM_0004_BG_5_ID=4;
	final int HMM_0005_BG_6_ID=5;
	final int HMM_0006_BG_7_ID=6;
	final int HMM_0007_BG_8_ID=7;
	final int HMM_0008_BG_9_ID=8;
	final int HMM_0009_BG_10_ID=9;
	final int HMM_0010_BG_11_ID=10;
	final int HMM_0011_BG_12_ID=11;
	final int HMM_0012_BG_13_ID=12;
	final int HMM_0013_BG_14_ID=13;
	/**
	 * The highest id is 14, so an array indexed by every id here needs length 15.
	 */
	final int HMM_0014_BG_15_ID=14;


}
