package com.talvezo.halloweenparty.dressup.packerids;

/**
 * Eight ids in alphabetical name order, which places MAKEUP_ID last at 7, after the buttons and
 * brushes.
 */
public interface makeup_scene {
	final int BLUSH_BTN_03_ID=0;
	final int BLUSHON_BRUSH_03_ID=1;
	final int EYE_BTN_03_ID=2;
	final int EYESH_BRUSH_03_ID=3;
	final int LIP_BTN_03_ID=4;
	final int LIPSTCK_BOTTOM_03_ID=5;
	final int LIPSTCK_TOP_03_ID=6;
	final int MAKEUP_ID=7;

}
