package com.talvezo.halloweenparty.dressup.packerids;

/**
 * Two constants for the trick-or-treat scene, numbered 0 and 1.
 */
public interface trickortreat_scene {
	final int TRICK_BTN_03_ID=0;
	final int TRICKOTREAT_ID=1;

}
