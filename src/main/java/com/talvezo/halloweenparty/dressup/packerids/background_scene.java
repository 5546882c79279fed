/*
 * Two constants for the background scene, numbered 0 and 1.
 */
package com.talvezo.halloweenparty.dressup.packerids;

public interface background_scene {
	final int BACKGROUND_ID=0;
	final int BG_BUTTON_03_ID=1;


}
