/*
 * Robolectric tests of the main menu. They cover the link out to the store page and the
 * Back-to-exit dialog with both of its answers. They also check that pausing and resuming the
 * activity stops and restarts whichever track is playing, even when one track is missing. Each
 * test starts its own Game.
 */
package com.talvezo.halloweenparty.dressup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import org.andengine.entity.IEntity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@After
	public void closeStore() {
		// MainMenu is a singleton kept across tests, so a store one test left open is cleared
		// here.
		MainMenu.getInstance().clearChildScene();
	}

	@Test
	public void moreFunViewsTheStorePage() {
		Game game = new Game();
		game.idle(2000);
		game.tap(Game.field(MainMenu.getInstance(), "moreFun"));
		// Robolectric records the started intent instead of launching it, so its action and host
		// can be read.
		Intent intent = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("play.google.com", intent.getData().getHost());
	}

	@Test
	public void backAsksToExitNoKeepsTheGameYesClosesTheStore() {
		Game game = new Game();
		MainMenu menu = MainMenu.getInstance();
		game.idle(2000);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// A true return means the menu consumed Back and showed its dialog, rather than the
		// activity handling the key.
		assertTrue(game.activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to exit the game?", shadowOf(dialog).getMessage().toString());
		// the finish screen's spinner goes when it can't be shown
		assertFalse(Game.<ProgressDialog> field(menu, "progressDialog").isShowing());
		// No closes the dialog and leaves the activity running with the menu as its scene.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		game.idle(100);
		assertFalse(dialog.isShowing());
		assertFalse(game.activity.isFinishing());
		assertSame(menu, game.rm.engine.getScene());

		game.activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The store is opened while the exit dialog is still up, to show that Yes closes the store
		// rather than the game.
		game.tap(Game.<IEntity> field(menu, "store"));
		assertTrue(menu.getChildScene() instanceof StoreScene);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		game.idle(100);
		assertFalse(menu.hasChildScene());
		assertFalse(game.activity.isFinishing());
	}

	@Test
	public void pauseStopsThePlayingMusicAndResumePlaysIt() {
		Game game = new Game();
		game.controller.pause();
		assertFalse(game.rm.mainMenuBgMusic.isPlaying());
		game.controller.resume();
		assertTrue(game.rm.mainMenuBgMusic.isPlaying());

		game.idle(2000);
		game.tap(Game.field(MainMenu.getInstance(), "play"));
		game.controller.pause();
		assertFalse(game.rm.gamePlayMusic.isPlaying());
		game.controller.resume();
		assertTrue(game.rm.gamePlayMusic.isPlaying());
		// After Play, resume must restart only the game track, not the menu track too.
		assertFalse(game.rm.mainMenuBgMusic.isPlaying());

		// a track that failed to load is skipped; the other still pauses
		game.rm.mainMenuBgMusic = null;
		// With the menu track set to null, pause must still stop the game track without throwing.
		game.controller.pause();
		assertFalse(game.rm.gamePlayMusic.isPlaying());
	}
}
