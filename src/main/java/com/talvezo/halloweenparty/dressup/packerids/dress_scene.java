package com.talvezo.halloweenparty.dressup.packerids;

/**
 * Two dress-scene constants, numbered 0 and 1.
 */
public interface dress_scene {
	final int DRESS_ID=0;
	final int DRESS_BTN_03_ID=1;


}
