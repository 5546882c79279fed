/*
 * Robolectric tests of the store and the item locks. They open the store from the menu, drag its
 * list within its scroll limits, and close it by its cross or by Back. Purchases are fed straight
 * to the activity's listener, and the tests check which lock keys in SharedPrefManager change.
 * Only a completed purchase unlocks items 10 to 15, and the unlock survives a restart. The locked
 * helper reads each key with a default of true.
 */
package com.talvezo.halloweenparty.dressup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.talvezo.halloweenparty.dressup.inapp.IabHelper;
import com.talvezo.halloweenparty.dressup.inapp.IabResult;
import com.talvezo.halloweenparty.dressup.inapp.Purchase;
import com.talvezo.halloweenparty.dressup.utility.SharedPrefManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.IEntity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	/**
	 * These are the same category prefixes that GamePlayActivity writes at start.
	 */
	static final String[]	CATEGORIES	= { "MASK", "DRESS", "SHOES", "HAIRSTYLE", "JEWELRY", "BLUSHON", "EYESHADES",
			"LIPSTICK", "BACKGROUND", "TRICK" };

	/** MainMenu is a singleton: a store left open would cover the next test's menu. */
	@After
	public void closeStore() {
		MainMenu.getInstance().clearChildScene();
	}

	static StoreScene openStore(Game game) {
		game.idle(2000);
		game.tap(Game.field(MainMenu.getInstance(), "store"));
		// The store is shown as the menu's child scene, and that child is cast back to StoreScene.
		return (StoreScene) MainMenu.getInstance().getChildScene();
	}

	/** Drags the store list at x 240 from fromY to toY in steps of 100 (moves may leave the screen). */
	static void drag(Game game, float fromY, float toY) {
		// The cast is applied before the division by 100. For example, 700 to 300 gives 4 steps,
		// with moves at 600, 500, 400 and 300. A distance under 100 gives 0 steps, so only the
		// down and up touches are sent.
		int steps = (int) Math.abs(toY - fromY) / 100;
		game.touch(MotionEvent.ACTION_DOWN, 240, fromY);
		for (int i = 1; i <= steps; i++)
			game.touch(MotionEvent.ACTION_MOVE, 240, fromY + (toY - fromY) * i / steps);
		game.touch(MotionEvent.ACTION_UP, 240, toY);
		game.idle(100);
	}

	static boolean locked(String category, int item) {
		// With a default of true, a key that was never stored counts as locked.
		return SharedPrefManager.getBoolean(category + "_" + item + "_LOCKED", true);
	}

	@Test
	public void storeOpensFromTheMenuScrollsAndClosesByCrossAndBack() {
		Game game = new Game();
		MainMenu menu = MainMenu.getInstance();
		StoreScene store = openStore(game);
		assertSame(menu, store.mParentScene);
		drag(game, 700, 300);
		// Dragging up scrolls the list, so the box ends above 0.
		assertTrue(store.scrollBox.getY() < 0);
		game.tap(Game.<IEntity> field(store, "close"));
		assertFalse(menu.hasChildScene());

		openStore(game);
		assertTrue(game.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(menu.hasChildScene());
	}

	@Test
	public void buyButtonAsksBillingAndOnlyAPaidPurchaseUnlocksForGood() {
		Game game = new Game();
		StoreScene store = openStore(game);
		final List<String> skus = new ArrayList<String>();
		// This helper subclass records each SKU it is asked for, then carries on with the normal
		// purchase flow.
		game.rm.mHelper = new IabHelper(game.activity) {
			@Override
			public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener,
					String extraData) {
				skus.add(sku);
				super.launchPurchaseFlow(act, sku, requestCode, listener, extraData);
			}
		};
		game.tap(Game.<IEntity> field(store, "buy_dress"));
		assertEquals(Arrays.asList("unlock_dresses"), skus);
		for (int i = 10; i <= 15; i++)
			assertTrue(locked("DRESS", i));

		// The listener's isFailure check must pass for a result of 0, because the test expects the
		// unlock.
		game.activity.mPurchaseFinishedListener.onIabPurchaseFinished(new IabResult(0), new Purchase("unlock_dresses"));
		// The activity is destroyed and a new Game started. onCreateResources rewrites only items
		// 1 to 9, so items 10 to 15 must still read as unlocked from the committed file.
		game.controller.pause().stop().destroy();
		new Game();
		for (int i = 10; i <= 15; i++)
			assertFalse(locked("DRESS", i));
	}

	@Test
	public void eachSkuUnlocksItemsTenToFifteenOfExactlyItsCategories() {
		Game game = new Game();
		String[][] skuCategories = { { "unlock_dresses", "DRESS" }, { "unlock_jewelry", "JEWELRY" },
				{ "unlock_lipstick", "LIPSTICK" }, { "unlock_hairstyles", "HAIRSTYLE" },
				{ "unlock_background", "BACKGROUND" }, { "unlock_mask", "MASK" }, { "unlock_shoes", "SHOES" },
				{ "unlock_blushon", "BLUSHON" }, { "unlock_eyeshades", "EYESHADES" }, { "trick_or_treat", "TRICK" },
				{ "unlock_all", "MASK", "DRESS", "SHOES", "HAIRSTYLE", "JEWELRY", "BLUSHON", "EYESHADES", "LIPSTICK",
						"BACKGROUND", "TRICK" } };
		// All items 10 to 15 of every category are locked again before each SKU, so each purchase
		// is checked on its own.
		for (String[] skuCategory : skuCategories) {
			for (String category : CATEGORIES)
				for (int i = 10; i <= 15; i++)
					SharedPrefManager.putBoolean(category + "_" + i + "_LOCKED", true);
			SharedPrefManager.commit();
			game.activity.mPurchaseFinishedListener.onIabPurchaseFinished(new IabResult(0), new Purchase(skuCategory[0]));
			// The categories after the SKU in each row are the ones it must unlock; unlock_all
			// lists all ten.
			List<String> bought = Arrays.asList(skuCategory).subList(1, skuCategory.length);
			for (String category : CATEGORIES)
				for (int i = 10; i <= 15; i++)
					assertEquals(skuCategory[0] + " " + category + " " + i, !bought.contains(category), locked(category, i));
		}
	}

	@Test
	public void atStartItemsOneToNineAreFreeAndTheRestLocked() {
		new Game();
		// 10-15 are never stored at start: read as DialogScene reads them, a missing key is locked
		for (String category : CATEGORIES)
			for (int i = 1; i <= 15; i++)
				assertEquals(category + " " + i, i > 9, locked(category, i));
	}

	@Test
	public void storeListStaysWithinItsScrollLimits() {
		Game game = new Game();
		StoreScene store = openStore(game);
		// 100 to 2600 is 25 downward steps, which tries to pull the list past its top. The box
		// must stay at 0.
		drag(game, 100, 2600);
		assertEquals(0f, store.scrollBox.getY(), 0f);
		// 700 to -4300 is 50 upward steps, most of them off the screen. The box must stop exactly
		// at SCROLL_LIMIT.
		drag(game, 700, -4300);
		assertEquals(store.SCROLL_LIMIT, store.scrollBox.getY(), 0f);
	}
}
