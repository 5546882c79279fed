package com.talvezo.halloweenparty.dressup.packerids;

/**
 * Fifteen shoe ids from 0 to 14, each equal to the four-digit field in its name.
 */
public interface dialog_shoes {
	final int SH_0000_1_03_ID=0;
	final int SH_0001_2_03_ID=1;
	final int SH_0002_3_03_ID=2;
	final int SH_0003_4_03_ID=3;
	final int SH_0004_5_03_ID=4;
	final int SH_0005_6_03_ID=5;
	final int SH_0006_7_03_ID=6;
	final int SH_0007_8_03_ID=7;
	final int SH_0008_9_03_ID=8;
	final int SH_0009_10_03_ID=9;
	/**
	 * The names drop the _03 suffix from here on, but the numbering carries on unbroken at 10.
	 */
	final int SH_0010_11_ID=10;
	final int SH_0011_12_ID=11;
	final int SH_0012_13_ID=12;
	final int SH_0013_14_ID=13;
	final int SH_0014_15_ID=14;


}
