package com.talvezo.halloweenparty.dressup.packerids;

/**
 * Three dialog constants, ids 0 to 2 in name order.
 */
public interface dialog {
	final int CROSS_BTN_031_ID=0;
	final int DIALOGUE_03_ID=1;
	final int LOCK_03_ID=2;


}
