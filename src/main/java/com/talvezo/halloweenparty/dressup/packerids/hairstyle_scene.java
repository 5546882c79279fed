package com.talvezo.halloweenparty.dressup.packerids;

/**
 * Two hairstyle-scene constants, numbered 0 and 1.
 */
public interface hairstyle_scene {
	final int HAIRSTYLE_ID=0;
	final int SAIR_BTN_03_ID=1;

}
