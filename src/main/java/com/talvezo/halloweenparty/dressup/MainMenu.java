/*
 * Builds the game's main menu as one shared scene instance. onLoadScene loads common resources,
 * starts looping menu music, and attaches the background, title, pumpkin, glow and girl sprites.
 * It also attaches three buttons that start off-screen and slide in after a one-second timer. Play
 * swaps the menu music for gameplay music and shows the makeup scene, Store opens a store child
 * scene, and More Fun opens a store listing through an Android intent. The back key asks the
 * Exchanger library for a finish screen, and its callbacks drive a shared progress dialog and fall
 * back to a confirm-exit dialog.
 */
package com.talvezo.halloweenparty.dressup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.flurry.android.FlurryAgent;
import com.metaps.Exchanger;
import com.metaps.ExchangerListener;
import com.talvezo.halloweenparty.dressup.utility.Utility;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.ease.EaseElasticOut;

public class MainMenu extends ManagedScene {
	/**
	 * Created eagerly when the class loads; getInstance hands out this same object, and the exit
	 * dialog reads it to check for child scenes.
	 */
	private static MainMenu INSTANCE = new MainMenu();
	private Sprite play,  moreFun, name, girl, pumpkin, bgSprite, store;
	private AnimatedSprite pumpkin_glow;
	/**
	 * Shared by the Exchanger callbacks: onStartWaiting creates and shows it, while onShow and
	 * onShowNotPossible dismiss it. It is reset to null on every scene load.
	 */
	private ProgressDialog progressDialog;
	public static MainMenu getInstance() {
		return INSTANCE;
	}

	/**
	 * With binding on, a touch that goes down on an area keeps reporting to that area, so each
	 * button still receives the ACTION_UP it acts on.
	 */
	public MainMenu() {
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
	}

	@Override
	public Scene onLoadingScreenLoadAndShown() {
		// Returning null means this scene supplies no loading screen of its own.
		return null;
	}

	@Override
	public void onLoadingScreenUnloadAndHidden() {

	}

	@Override
	public void onLoadScene() {

		util = Utility.getInstance();
		rm = ResourceManager.getInstance();
		sm = SceneManager.getInstance();
		gm = GameManager.getInstance();
		// Must run before the sprites below, which take their texture regions from the resources
		// it loads.
		rm.loadCommonResources();
		progressDialog = null;
		// Any failure to start the music is swallowed, so mainMenuSound is only set when playback
		// started, and the menu is built either way.
		try {
			rm.mainMenuBgMusic.play();
			rm.mainMenuBgMusic.setLooping(true);
			gm.mainMenuSound=true;
		} catch (Exception e) {

		}

		// Placed at the pumpkin's coordinates and attached after it, so the glow draws on top;
		// animate(400) advances one frame every 400 ms.
		pumpkin_glow = new AnimatedSprite(0, 500, ResourceManager.getInstance().pumpkin_glow_TextureRegion, ResourceManager
				.getInstance().engine.getVertexBufferObjectManager());
		pumpkin_glow.animate(400);

		// / add sprite
		bgSprite = new Sprite(0, 0, rm.mSplashTexturePackTextureRegionLibrary.get(2), ResourceManager.getInstance().engine
				.getVertexBufferObjectManager());

		pumpkin = new Sprite(0, 500, rm.mSplashTexturePackTextureRegionLibrary.get(6), ResourceManager.getInstance().engine
				.getVertexBufferObjectManager());
		name = new Sprite(15, 10, rm.mSplashTexturePackTextureRegionLibrary.get(0), ResourceManager.getInstance().engine
				.getVertexBufferObjectManager());
		girl = new Sprite(60, 140, rm.mSplashTexturePackTextureRegionLibrary.get(1), ResourceManager.getInstance().engine
				.getVertexBufferObjectManager());

		// The three buttons start at x = -300, off the left edge, stacked at y = 200, 330 and 460.
		play = new Sprite(-300, 200, rm.mSplashTexturePackTextureRegionLibrary.get(4), ResourceManager.getInstance().engine
				.getVertexBufferObjectManager()) {
			// Touch registration and the spring modifier live only while the sprite is attached;
			// onDetached removes both, so a detached button takes no touches.
			public void onAttached() {
				MainMenu.this.registerTouchArea(this);
				play.registerEntityModifier(util.springModifier(0.1f));
				super.onAttached();
			}

			public void onDetached() {
				MainMenu.this.unregisterTouchArea(this);
				play.clearEntityModifiers();
				super.onDetached();
			}

			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// Only the finger lifting triggers the action, but true is returned for every
				// action, so down and move events are consumed too.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					rm.soundButton.play();
					rm.mainMenuBgMusic.pause();
					// These flags tell other code which music track is active.
					gm.mainMenuSound=false;
					gm.inGameSound=true;
					rm.gamePlayMusic.play();
					rm.gamePlayMusic.setLooping(true);
					sm.showScene(MakeupScene.getInstance());
				}
				return true;
			};
		};
		
		store = new Sprite(-300, 330, rm.mSplashTexturePackTextureRegionLibrary.get(8), ResourceManager.getInstance().engine
				.getVertexBufferObjectManager()) {
			

			public void onAttached() {
				MainMenu.this.registerTouchArea(this);
				store.registerEntityModifier(util.springModifier(0.1f));
				super.onAttached();
			}

			public void onDetached() {
				MainMenu.this.unregisterTouchArea(this);
				store.clearEntityModifiers();
				super.onDetached();
			}

			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					FlurryAgent.logEvent("Store");
					rm.soundButton.play();
					// The three true flags make the store modal for drawing, updating and touch,
					// so the menu's buttons stop responding while it is open.
					gm.isDialogOpen = true;
					setChildScene(new StoreScene(MainMenu.this), true, true, true);
				}
				return true;
			};
		};

		moreFun = new Sprite(-300, 460, rm.mSplashTexturePackTextureRegionLibrary.get(3), ResourceManager.getInstance().engine
				.getVertexBufferObjectManager()) {
			public void onAttached() {
				MainMenu.this.registerTouchArea(this);
				moreFun.registerEntityModifier(util.springModifier(0.1f));
				super.onAttached();

			}

			public void onDetached() {
				MainMenu.this.unregisterTouchArea(this);
				moreFun.clearEntityModifiers();
				super.onDetached();
			}

			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					rm.soundButton.play();
					rm.mainMenuBgMusic.pause();
					FlurryAgent.logEvent("MoreFun");
					// Opens the listing in whatever app handles ACTION_VIEW for this URI.
					Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Games");
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					rm.activity.startActivity(intent);
				
				}
				return true;
			}
		};

		// The false argument makes this a one-shot timer that fires once, one second after
		// loading.
		registerUpdateHandler(new TimerHandler(1f, false, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {

				// Each button eases elastically from its start x of -300 to x = 350. With
				// durations of 0.4, 0.8 and 0.12 s, More Fun lands first, then Play, then Store.
				play.registerEntityModifier(new MoveXModifier(0.4f, play.getX(), 350, EaseElasticOut.getInstance()));
				store.registerEntityModifier(new MoveXModifier(0.8f, store.getX(), 350, EaseElasticOut.getInstance()));
				moreFun.registerEntityModifier(new MoveXModifier(0.12f, moreFun.getX(), 350, EaseElasticOut.getInstance()));
			}
		}));
		// / attach sprite
		attachChild(bgSprite);
		attachChild(name);
		attachChild(pumpkin);
		attachChild(pumpkin_glow);
		attachChild(girl);

		attachChild(play);
		attachChild(store);
		attachChild(moreFun);

	}

	@Override
	public void onShowScene() {

	}

	@Override
	public void onHideScene() {

	}

	@Override
	public void onUnloadScene() {

	}

	// ===========================================================
	// METHOD - MethodOverride interface
	// ===========================================================
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bRet = false;
		// Only the back key's ACTION_DOWN is handled and returns true to consume it; every other
		// key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			Exchanger.showFinishScreen(rm.activity, new ExchangerListener() {
				@Override
				public boolean onShowNotPossible(Activity pActivity, int pReason) {
					// Falls back to the game's own exit dialog when the finish screen cannot be
					// shown, after taking away the spinner that onStartWaiting may have shown.
					if (progressDialog != null && progressDialog.isShowing())
						progressDialog.dismiss();
					onExitDialog();
					return true;
				}

				@Override
				public void onStartWaiting(Activity pActivity) {
					// The spinner appears only with an internet connection and when none is
					// already showing; it cannot be cancelled by the user.
					if (util.isConnectedToInternet(rm.activity))
						if (progressDialog == null || (progressDialog.isShowing() == false)) {
							progressDialog = new ProgressDialog(pActivity);
							progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
							progressDialog.setMessage("Loading...");
							progressDialog.setCancelable(false);
							progressDialog.show();
						}
				}

				@Override
				public void onShow(Activity pActivity) {
					// The finish screen is now up, so the waiting spinner is removed.
					if (progressDialog != null && progressDialog.isShowing())
						progressDialog.dismiss();
				}

				@Override
				public void onDismiss(Activity pActivity, int pButton) {
					// button 2 on the finish screen quits the game
					if (pButton == 2) {
						pActivity.finish();
						System.gc();
						System.exit(0);
					}
				}
			}, false);
			bRet = true;
		}
		return bRet;
	}

	private void onExitDialog() {
		// AlertDialog must be built and shown on the UI thread, so the work is posted through
		// runOnUiThread.
		rm.activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(rm.activity);
				builder.setMessage("Are you sure you want to exit the game?").setCancelable(false)
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Yes closes an open child scene, such as the store, instead of
								// quitting; the app only ends when no child scene is open.
								if (MainMenu.getInstance().hasChildScene() == true) {
									MainMenu.getInstance().clearChildScene();
								} else {
									rm.activity.finish();
									System.gc();
									System.exit(0);
								}
							}
						}).setNegativeButton("No", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// No just closes the dialog and leaves the menu running.
								dialog.cancel();

							}
						});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
	}
}
