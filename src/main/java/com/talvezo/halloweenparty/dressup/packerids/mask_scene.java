package com.talvezo.halloweenparty.dressup.packerids;

/**
 * Two mask-scene constants, numbered 0 and 1.
 */
public interface mask_scene {
	final int HMM_0002_CHOOSE_MASK_ID=0;
	final int MASK_BTN_03_ID=1;

}
