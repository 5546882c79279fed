/*
 * Twelve ball constants take ids 0 to 11 in name-sort order, so BALL_10 to BALL_12 are 0 to 2 and
 * BALL_1 is 3.
 */
package com.talvezo.halloweenparty.dressup.packerids;

public interface anim_ball {
	final int BALL_1_02_ID=3;
	final int BALL_10_02_ID=0;
	final int BALL_11_02_ID=1;
	final int BALL_12_02_ID=2;
	final int BALL_2_02_ID=4;
	final int BALL_3_02_ID=5;
	final int BALL_4_02_ID=6;
	final int BALL_5_02_ID=7;
	final int BALL_6_02_ID=8;
	final int BALL_7_02_ID=9;
	final int BALL_8_02_ID=10;
	final int BALL_9_02_ID=11;

}
