/*
 * Starts the game on AndEngine with a fixed 480 x 800 camera. On start it prepares ResourceManager
 * and the billing helper, marks items 1 to 9 of every category as free in the preferences, loads
 * the sounds and splash art, and hands the first scene to SceneManager. After that it sends the
 * Back key to whatever scene is on top, pauses and resumes sound along with the activity, and
 * turns finished purchases into unlocks through Utility.
 */
package com.talvezo.halloweenparty.dressup;

import android.content.Context;
import android.os.Vibrator;
import android.view.KeyEvent;

import com.talvezo.halloweenparty.dressup.inapp.IabHelper;
import com.talvezo.halloweenparty.dressup.inapp.IabResult;
import com.talvezo.halloweenparty.dressup.inapp.Purchase;
import com.talvezo.halloweenparty.dressup.utility.SharedPrefManager;
import com.talvezo.halloweenparty.dressup.utility.Utility;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The game's activity: a 480 x 800 portrait camera, the sounds and menu art loaded at start, and
 * MainMenu as the first scene.
 */
public class GamePlayActivity extends BaseGameActivity {

	/**
	 * Game.touch in the tests scales camera points by these same 480 and 800 to reach view pixels.
	 */
	public static final int		CAMERA_WIDTH	= 480;
	public static final int		CAMERA_HEIGHT	= 800;

	/** Lock-key prefixes of the item categories; items 1 to 9 of each are free. */
	private static final String[]	CATEGORIES		= { "MASK", "DRESS", "SHOES", "HAIRSTYLE", "JEWELRY", "BLUSHON",
			"EYESHADES", "LIPSTICK", "BACKGROUND", "TRICK" };

	/**
	 * Kept from onCreateResources so the pause and resume handlers can reach the sounds.
	 */
	private ResourceManager		rm;

	@Override
	public EngineOptions onCreateEngineOptions() {
		return new EngineOptions(new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT));
	}

	@Override
	public void onCreateResources() {
		rm = ResourceManager.getInstance();
		// rm.setup receives this activity. The preference writes below come after it because
		// SharedPrefManager opens its file through ResourceManager's context.
		rm.setup(mEngine, this, CAMERA_WIDTH, CAMERA_HEIGHT, this, (Vibrator) getSystemService(Context.VIBRATOR_SERVICE));
		rm.mHelper = new IabHelper(this);
		// Writes 90 keys on every start, from MASK_1_LOCKED to TRICK_9_LOCKED, all false. Items 10
		// and up are never written here, so an unlock a purchase stored for them survives a
		// restart.
		for (String category : CATEGORIES) {
			for (int i = 1; i <= 9; i++)
				SharedPrefManager.putBoolean(category + "_" + i + "_LOCKED", false);
		}
		// A single commit writes all 90 keys at once.
		SharedPrefManager.commit();
		rm.loadMusicAndSoundResources();
		rm.loadSplashResources();
	}

	@Override
	public Scene onCreateScene() {
		// showScene makes MainMenu the engine's scene and loads and shows it.
		SceneManager.getInstance().showScene(MainMenu.getInstance());
		return null;
	}

	/** Back goes to the store or dialog open over the current scene, else to the scene. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Scene scene = mEngine.getScene();
		// Looks only one level down: a layer or store set as the current scene's child gets the
		// key before the scene does.
		Scene top = scene != null && scene.hasChildScene() ? scene.getChildScene() : scene;
		boolean handled = false;
		if (top instanceof ManagedScene)
			handled = ((ManagedScene) top).onKeyDown(keyCode, event);
		else if (top instanceof ManagedLayer)
			handled = ((ManagedLayer) top).onKeyDown(keyCode, event);
		// A key that neither the scene nor the layer consumes falls back to the activity's default
		// handling.
		return handled || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		rm.pauseSounds();
	}

	@Override
	protected void onResume() {
		super.onResume();
		rm.resumeSounds();
	}

	/** Unlocks the category of a successful purchase; a failed one unlocks nothing. */
	public IabHelper.OnIabPurchaseFinishedListener	mPurchaseFinishedListener	= new IabHelper.OnIabPurchaseFinishedListener() {
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			if (result.isFailure())
				return;
			Utility util = Utility.getInstance();
			String sku = purchase.getSku();
			// Each SKU maps to exactly one Utility buy method. An SKU that matches no branch
			// unlocks nothing.
			if (sku.equals("unlock_all"))
				util.buyAll();
			else if (sku.equals("unlock_dresses"))
				util.buyDress();
			else if (sku.equals("unlock_jewelry"))
				util.buyjewelry();
			else if (sku.equals("unlock_lipstick"))
				util.buyLipStick();
			else if (sku.equals("unlock_hairstyles"))
				util.buyHairstyle();
			else if (sku.equals("unlock_background"))
				util.buyBackgrounds();
			else if (sku.equals("unlock_mask"))
				util.buyMask();
			else if (sku.equals("unlock_shoes"))
				util.buyshoes();
			else if (sku.equals("unlock_blushon"))
				util.buyblushon();
			else if (sku.equals("unlock_eyeshades"))
				util.buyeyeshades();
			else if (sku.equals("trick_or_treat"))
				util.buyTrickorTreat();
		}
	};
}
