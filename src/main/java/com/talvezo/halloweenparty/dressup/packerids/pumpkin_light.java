package com.talvezo.halloweenparty.dressup.packerids;

/**
 * Three light ids from 0 to 2, each one less than its name's number.
 */
public interface pumpkin_light {
	final int LIGHT_1_03_ID=0;
	final int LIGHT_2_03_ID=1;
	final int LIGHT_3_03_ID=2;

}
