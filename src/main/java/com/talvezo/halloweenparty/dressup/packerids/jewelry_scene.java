package com.talvezo.halloweenparty.dressup.packerids;

/**
 * Three ids from 0 to 2 for the jewelry and shoes scene.
 */
public interface jewelry_scene {
	final int JEWELRY_SHOES_ID=0;
	final int JWLRY_BTN_03_ID=1;
	final int SHOE_BTN_03_ID=2;

}
