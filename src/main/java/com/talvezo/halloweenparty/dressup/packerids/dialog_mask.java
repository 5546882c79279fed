/*
 * Fifteen mask ids from 0 to 14. The four-digit field gives the id and the following number is one
 * higher, so M_0009_10_03_ID is 9.
 */
package com.talvezo.halloweenparty.dressup.packerids;

public interface dialog_mask {
	final int M_0000_1_03_ID=0;
	final int M_0001_2_03_ID=1;
	final int M_0002_3_03_ID=2;
	final int M_0003_4_03_ID=3;
	final int M_0004_5_03_ID=4;
	final int M_0005_6_03_ID=5;
	final int M_0006_7_03_ID=6;
	final int M_0007_8_03_ID=7;
	final int M_0008_9_03_ID=8;
	final int M_0009_10_03_ID=9;
	final int M_0010_11_03_ID=10;
	final int M_0011_12_03_ID=11;
	final int M_0012_13_03_ID=12;
	final int M_0013_14_03_ID=13;
	final int M_0014_15_03_ID=14;

}
