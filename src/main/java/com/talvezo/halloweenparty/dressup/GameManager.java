package com.talvezo.halloweenparty.dressup;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.andengine.entity.sprite.Sprite;

/**
 * The game state the scenes share: sound and dialog flags, the item picked in each category
 * (0 is what the girl wears before a pick) and the trick-or-treat bags placed on the screen.
 */
public class GameManager {

	private static final GameManager	INSTANCE				= new GameManager();

	public boolean						mainMenuSound;
	public boolean						inGameSound;
	public boolean						isDialogOpen;
	public boolean						isFirstTime;
	public boolean						isLayerOpen;
	public boolean						isStoreOpen;

	public boolean						lipstickDialog;
	public boolean						eyeShadeDialog;
	public boolean						blushonDialog;
	public boolean						ShoesDialog;
	public boolean						jewelryDialog;
	public boolean						bagDialog;

	public int							selectedBackground;
	public int							selectedBlushon;
	public int							selectedDress;
	public int							selectedEyeshades;
	public int							selectedHairstyle;
	public int							selectedJewelry;
	public int							selectedLipstick;
	public int							selectedMask;
	public int							selectedShoes;
	public int							selectedPants;
	public int							selectedTrickorTreat;

	/** Number of bags placed so far; the next bag goes at this index of both lists. */
	public int							selectedMoveableItem;
	public ArrayList<Integer>			iLargeMoveableItems		= new ArrayList<Integer>();
	public ArrayList<Sprite>			sLargeMoveableSprite	= new ArrayList<Sprite>();

	public static GameManager getInstance() {
		return INSTANCE;
	}

	/** Every selection back to 0, the pick flags off and the placed bags gone. */
	public void resetGame() {
		selectedBackground = 0;
		selectedBlushon = 0;
		selectedDress = 0;
		selectedEyeshades = 0;
		selectedHairstyle = 0;
		selectedJewelry = 0;
		selectedLipstick = 0;
		selectedMask = 0;
		selectedShoes = 0;
		selectedPants = 0;
		selectedTrickorTreat = 0;
		isFirstTime = false;
		lipstickDialog = false;
		eyeShadeDialog = false;
		blushonDialog = false;
		ShoesDialog = false;
		jewelryDialog = false;
		bagDialog = false;
		resetAccessories();
	}

	/** The placed bags are emptied and their counter goes back to 0. */
	public void resetAccessories() {
		iLargeMoveableItems.clear();
		sLargeMoveableSprite.clear();
		selectedMoveableItem = 0;
	}

	/** Tints the lipstick top with the colour of lipstick item pItem. */
	public void setLipstickColor(Sprite pSprite, int pItem) {
		tint(pSprite, "gfx/LipstickSelection/" + pItem + ".png");
	}

	/** Tints the eyeshade brush with the colour of eyeshade item pItem. */
	public void seteyeshadeColor(Sprite pSprite, int pItem) {
		tint(pSprite, "gfx/EyeshadesSelection/" + pItem + ".png");
	}

	// The colour of an item is the centre pixel of its own picture.
	private void tint(Sprite pSprite, String pAsset) {
		try {
			InputStream in = ResourceManager.getInstance().context.getAssets().open(pAsset);
			Bitmap picture = BitmapFactory.decodeStream(in);
			in.close();
			int color = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
			pSprite.setColor(((color >> 16) & 0xff) / 255f, ((color >> 8) & 0xff) / 255f, (color & 0xff) / 255f);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** No ad network is named in the game, so an ad request for a screen is only logged. */
	public void callAds(String pScreen) {
		Log.i("GameManager", "ad requested for " + pScreen);
	}
}
