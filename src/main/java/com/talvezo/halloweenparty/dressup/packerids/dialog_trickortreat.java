package com.talvezo.halloweenparty.dressup.packerids;

/**
 * Fifteen ids from 0 to 14, with each id equal to the four-digit field in its name.
 */
public interface dialog_trickortreat {
	/**
	 * Each interface here starts counting at 0, so these values overlap with those in
	 * dialog_backgrounds and other groups; an id alone does not tell which group it belongs to.
	 */
	final int HMM_0000_1_03_ID=0;
	final int HMM_0001_2_03_ID=1;
	final int HMM_0002_3_03_ID=2;
	final int HMM_0003_4_03_ID=3;
	final int HMM_0004_5_03_ID=4;
	final int HMM_0005_6_03_ID=5;
	final int HMM_0006_7_03_ID=6;
	final int HMM_0007_8_03_ID=7;
	final int HMM_0008_9_03_ID=8;
	final int HMM_0009_10_03_ID=9;
	final int HMM_0010_11_03_ID=10;
	final int HMM_0011_12_03_ID=11;
	final int HMM_0012_13_03_ID=12;
	final int HMM_0013_14_03_ID=13;
	final int HMM_0014_15_03_ID=14;

}
