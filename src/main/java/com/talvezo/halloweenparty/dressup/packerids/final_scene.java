package com.talvezo.halloweenparty.dressup.packerids;

/**
 * Nine ids from 0 to 8 in alphabetical name order. Because they are compile-time constants,
 * callers inline them and must be recompiled after a change.
 */
public interface final_scene {
	final int CAPTURE_BTN_03_ID=0;
	 final int CATURE_GLOW_03_ID=1;
	 final int FLASH_ID=2;
	 final int FRAME_ID=3;
	 final int FRAME_TRANS_ID=4;
	 final int HOME_BTN_03_03_ID=5;
	 final int HOME_GLOW_03_ID=6;
	 final int REPLAY_BTN_03_ID=7;
	 final int REPLAY_GLOW_03_ID=8;


}
