/*
 * Ten shared constants numbered 0 to 9 in alphabetical name order; as interface fields they are
 * implicitly public and static.
 */
package com.talvezo.halloweenparty.dressup.packerids;

public interface common_resources {
	final int BACK_BTN_ID=0;
	final int BG_ID =1;
	final int BG_GHOST_03_ID =2;
	/* default dress */final int DEFAULT_DRESS_03_ID =3;
	final int DEFAULT_HAIR_03_ID =4;
	final int EYES_03_ID =5;
	final int FWRD_BTN_ID =6;
	final int GIRL_03_ID =7;
	final int HAND_03_ID =8;
	final int SHELF_03_ID =9;


}
