package com.talvezo.halloweenparty.dressup.packerids;

/**
 * Two ids that start at 0, even though the names begin at 2.
 */
public interface pumpkin_glow {
	final int PUMPKIN_2_02_ID=0;
	final int PUMPKIN_3_02_ID=1;

}
