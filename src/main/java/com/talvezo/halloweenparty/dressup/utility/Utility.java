/*
 * Gathers helpers for the dress-up game in one stateless singleton. It checks for a connected
 * network and scales sizes and positions from the 480x800 design layout to the camera size held by
 * ResourceManager. It builds looping AndEngine entity modifiers for zoom, swing, spin, bob and
 * sprinkle effects, and saves a screen capture of a scene as a PNG on external storage. Its unlock
 * methods write false to the category keys numbered 10 to 15 in SharedPrefManager and commit them.
 * The methods that read ResourceManager camera sizes need those sizes set before they are called.
 */
package com.talvezo.halloweenparty.dressup.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.talvezo.halloweenparty.dressup.ResourceManager;

import java.io.File;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.LoopModifier;

public class Utility {
	
	/**
	 * Created eagerly when the class loads; the class has no fields, so every caller shares one
	 * stateless object.
	 */
	private static final Utility INSTANCE = new Utility();
	
	public static Utility getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Returns true as soon as any network reports the CONNECTED state. It returns false when the
	 * connectivity service is null, when the info array is null or when no entry is connected.
	 */
	public boolean isConnectedToInternet(Context appContext) {
        ConnectivityManager connectivity = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }
        return false;
    }
	
	// Scales sizes and positions from the 480x800 design layout to the camera size.
	public int getHeight(int h, float cameraHeight) {
		// Integer arithmetic runs first, so the ratio is cut to whole percent before the double
		// division. For example, h=400 gives 40000/800=50, then 0.5, and with cameraHeight 1280
		// the result is 640. h=5 gives 500/800=0, so the result is 0.
		return (int) ((h * 100 / 800 / 100.0) * cameraHeight);
	}

	/**
	 * Same whole-percent truncation as getHeight, with 480 as the design width: w=240 gives
	 * 24000/480=50, so the result is half of CAMERA_WIDTH.
	 */
	public int getWidth(int w, float CAMERA_WIDTH) {
		return (int) ((w * 100 / 480 / 100.0) * CAMERA_WIDTH);
	}

	/**
	 * Float arithmetic, so there is no percent truncation: f=10 with CAMERA_HEIGHT 1280 gives
	 * 10/800=0.0125, times 1280, which is 16.
	 */
	public float getY(float f, float CAMERA_HEIGHT) {
		return (float) ((f * 100f / 800f / 100.0) * CAMERA_HEIGHT);
	}

	/**
	 * f=30 with CAMERA_WIDTH 720 gives 30/480=0.0625, times 720, which is 45; negative f yields a
	 * negative offset.
	 */
	public float getX(float f, float CAMERA_WIDTH) {
		return (float) ((f * 100f / 480f / 100.0) * CAMERA_WIDTH);
	}
	
	/**
	 * Treats the sprite's current size as design pixels, drops the fraction through the int cast
	 * and scales it to the camera. Each call scales again, so calling it twice on one sprite
	 * shrinks or grows it twice.
	 */
	public void setHeightAndWidth(Sprite sprite) {
		sprite.setHeight(getHeight((int) sprite.getHeight(), ResourceManager.getInstance().cameraHeight));
		sprite.setWidth(getWidth((int) sprite.getWidth(), ResourceManager.getInstance().cameraWidth));
	}

	/**
	 * Repeats Integer.MAX_VALUE times a scale from 1.1 down to 0.9 and back, each half lasting
	 * speed seconds. One full pulse therefore takes 2*speed.
	 */
	public LoopEntityModifier zoomInOutModifier(float speed) {

		// All four listeners have empty bodies, so nothing reacts to start, finish or loop events.
		return new LoopEntityModifier(new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {

			}
		}, Integer.MAX_VALUE, new LoopEntityModifier.ILoopEntityModifierListener() {

			@Override
			public void onLoopStarted(LoopModifier<IEntity> pLoopModifier, int pLoop, int pLoopCount) {

			}

			@Override
			public void onLoopFinished(LoopModifier<IEntity> pLoopModifier, int pLoop, int pLoopCount) {

			}
		},

		new SequenceEntityModifier(new ScaleModifier(speed, 1.1f, 0.9f), new ScaleModifier(speed, 0.9f, 1.1f)));

	}

	/**
	 * Same pulse as zoomInOutModifier, but it runs from 1 down to 0.9 and back, so the entity
	 * never grows past its normal size.
	 */
	public LoopEntityModifier zoomInOutModifier2(float speed) {

		return new LoopEntityModifier(new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {

			}
		}, Integer.MAX_VALUE, new LoopEntityModifier.ILoopEntityModifierListener() {

			@Override
			public void onLoopStarted(LoopModifier<IEntity> pLoopModifier, int pLoop, int pLoopCount) {

			}

			@Override
			public void onLoopFinished(LoopModifier<IEntity> pLoopModifier, int pLoop, int pLoopCount) {

			}
		},

		new SequenceEntityModifier(new ScaleModifier(speed, 1f, 0.9f), new ScaleModifier(speed, 0.9f, 1f)));

	}

	/**
	 * The four relative rotations (+5, -5, -5, +5 degrees) add up to zero. The entity swings 5
	 * degrees each way and ends each cycle at its starting angle; one cycle lasts 4*speed.
	 */
	public LoopEntityModifier springModifier(float speed) {

		return new LoopEntityModifier(new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {

			}
		}, Integer.MAX_VALUE, new LoopEntityModifier.ILoopEntityModifierListener() {

			@Override
			public void onLoopStarted(LoopModifier<IEntity> pLoopModifier, int pLoop, int pLoopCount) {

			}

			@Override
			public void onLoopFinished(LoopModifier<IEntity> pLoopModifier, int pLoop, int pLoopCount) {

			}
		},

		new SequenceEntityModifier(new RotationByModifier(speed, 5), new RotationByModifier(speed, -5), new RotationByModifier(speed, -5), new RotationByModifier(speed, 5)));

	}

	
	/**
	 * Each loop adds a relative 360 degrees over speed seconds, so the entity keeps turning at one
	 * revolution per speed.
	 */
	public LoopEntityModifier revolveModifier(float speed) {

		return new LoopEntityModifier(new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
			}
		}, Integer.MAX_VALUE, new LoopEntityModifier.ILoopEntityModifierListener() {

			@Override
			public void onLoopStarted(LoopModifier<IEntity> pLoopModifier, int pLoop, int pLoopCount) {

			}

			@Override
			public void onLoopFinished(LoopModifier<IEntity> pLoopModifier, int pLoop, int pLoopCount) {
			}
		},

		new SequenceEntityModifier(new RotationByModifier(speed, 360f)));

	}

	/**
	 * The camera height is read once here, when the modifier is built. With cameraHeight 800,
	 * getY(10) is 10, so pFromY=100 and pToY=200 move 100 to 190 over speed, then 200 to 110 over
	 * speed+1. The second move starts at pToY, not at the point where the first move stopped.
	 */
	public LoopEntityModifier vibration(float pFromY, float pToY, float speed) {

		return new LoopEntityModifier(new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
			}
		}, Integer.MAX_VALUE, new LoopEntityModifier.ILoopEntityModifierListener() {

			@Override
			public void onLoopStarted(LoopModifier<IEntity> pLoopModifier, int pLoop, int pLoopCount) {

			}

			@Override
			public void onLoopFinished(LoopModifier<IEntity> pLoopModifier, int pLoop, int pLoopCount) {
			}
		},

		new SequenceEntityModifier(new MoveYModifier(speed, pFromY, (pToY - getY(10, ResourceManager.getInstance().cameraHeight))), new MoveYModifier(speed + 1f, pToY, pFromY + getY(10, ResourceManager.getInstance().cameraHeight))));

	}

	/**
	 * Runs 20 loops of two relative 0.1-second moves that cancel out, so the whole effect lasts 4
	 * seconds and ends where it began. On a 480x800 camera each loop moves by (+30, -100) and then
	 * by (-30, +100).
	 */
	public LoopEntityModifier sprinkle(float X, float Y) {

		return new LoopEntityModifier(new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
			}
		}, 20, new LoopEntityModifier.ILoopEntityModifierListener() {

			@Override
			public void onLoopStarted(LoopModifier<IEntity> pLoopModifier, int pLoop, int pLoopCount) {

			}

			@Override
			public void onLoopFinished(LoopModifier<IEntity> pLoopModifier, int pLoop, int pLoopCount) {
			}
		},

		new SequenceEntityModifier(new MoveByModifier(0.1f, getX(30f, ResourceManager.getInstance().cameraWidth), getY(-100, ResourceManager.getInstance().cameraHeight)),

		new MoveByModifier(0.1f, getX(-30f, ResourceManager.getInstance().cameraWidth), getY(100, ResourceManager.getInstance().cameraHeight))));

	}

	/**
	 * Static, unlike the other helpers. It attaches a ScreenCapture entity to pScene, makes sure
	 * the PartyDressup folder exists and captures viewWidth by viewHeight pixels into fName.png.
	 * On both success and failure it passes the outcome to pCaptureListener on the UI thread and
	 * detaches the capture entity on the engine's update thread.
	 */
	public static void save(final Scene pScene, final BaseGameActivity pContext, int viewWidth, int viewHeight, final ScreenCapture.IScreenCaptureCallback pCaptureListener, String fName) {

		final ScreenCapture screenCapture = new ScreenCapture();
		// The capture entity stays in the scene until one of the callbacks below detaches it.
		pScene.attachChild(screenCapture);

		File dir = new File(Environment.getExternalStorageDirectory() + "/PartyDressup/");
		if (!dir.exists())
			dir.mkdirs();

		// For fName "look1" this is the external storage directory followed by
		// /PartyDressup/look1.png, the same folder prepared above.
		final String fileName = Environment.getExternalStorageDirectory() + "/PartyDressup/" + fName + ".png";
		screenCapture.capture(viewWidth, viewHeight, fileName, new ScreenCapture.IScreenCaptureCallback() {

			@Override
			public void onScreenCaptured(final String pFilePath) {
				// The listener runs on the Android UI thread so it can touch views; a null
				// listener is skipped.
				pContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (pCaptureListener != null)
							pCaptureListener.onScreenCaptured(pFilePath);

					}
				});

				// Scene graph changes are posted to the update thread; nothing orders this step
				// against the UI-thread runnable above.
				pContext.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						pScene.detachChild(screenCapture);

					}
				});
			}

			@Override
			public void onScreenCaptureFailed(final String pFilePath, final Exception pException) {
				pContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (pCaptureListener != null)
							pCaptureListener.onScreenCaptureFailed(pFilePath, pException);
						// The stack trace is printed whether or not a listener was given.
						pException.printStackTrace();

					}
				});

				pContext.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						pScene.detachChild(screenCapture);
					}
				});
			}
		});

	}

	/**
	 * Each buy method sets its category's keys 10 through 15 to false and then commits once, so
	 * the six writes are persisted together. Keys below 10 are left as they are.
	 */
	public void buyMask() {
		SharedPrefManager.putBoolean("MASK_10_LOCKED", false);
		SharedPrefManager.putBoolean("MASK_11_LOCKED", false);
		SharedPrefManager.putBoolean("MASK_12_LOCKED", false);
		SharedPrefManager.putBoolean("MASK_13_LOCKED", false);
		SharedPrefManager.putBoolean("MASK_14_LOCKED", false);
		SharedPrefManager.putBoolean("MASK_15_LOCKED", false);
		SharedPrefManager.commit();
	}
	public void buyTrickorTreat() {
		SharedPrefManager.putBoolean("TRICK_10_LOCKED", false);
		SharedPrefManager.putBoolean("TRICK_11_LOCKED", false);
		SharedPrefManager.putBoolean("TRICK_12_LOCKED", false);
		SharedPrefManager.putBoolean("TRICK_13_LOCKED", false);
		SharedPrefManager.putBoolean("TRICK_14_LOCKED", false);
		SharedPrefManager.putBoolean("TRICK_15_LOCKED", false);
		SharedPrefManager.commit();
	}
	public void buyLipStick() {
		SharedPrefManager.putBoolean("LIPSTICK_10_LOCKED", false);
		SharedPrefManager.putBoolean("LIPSTICK_11_LOCKED", false);
		SharedPrefManager.putBoolean("LIPSTICK_12_LOCKED", false);
		SharedPrefManager.putBoolean("LIPSTICK_13_LOCKED", false);
		SharedPrefManager.putBoolean("LIPSTICK_14_LOCKED", false);
		SharedPrefManager.putBoolean("LIPSTICK_15_LOCKED", false);
		SharedPrefManager.commit();
	}
	public void buyBackgrounds() {
		SharedPrefManager.putBoolean("BACKGROUND_10_LOCKED", false);
		SharedPrefManager.putBoolean("BACKGROUND_11_LOCKED", false);
		SharedPrefManager.putBoolean("BACKGROUND_12_LOCKED", false);
		SharedPrefManager.putBoolean("BACKGROUND_13_LOCKED", false);
		SharedPrefManager.putBoolean("BACKGROUND_14_LOCKED", false);
		SharedPrefManager.putBoolean("BACKGROUND_15_LOCKED", false);
		SharedPrefManager.commit();
	}
	
	public void buyDress() {
		SharedPrefManager.putBoolean("DRESS_10_LOCKED", false);
		SharedPrefManager.putBoolean("DRESS_11_LOCKED", false);
		SharedPrefManager.putBoolean("DRESS_12_LOCKED", false);
		SharedPrefManager.putBoolean("DRESS_13_LOCKED", false);
		SharedPrefManager.putBoolean("DRESS_14_LOCKED", false);
		SharedPrefManager.putBoolean("DRESS_15_LOCKED", false);
		SharedPrefManager.commit();
	}
	
	public void buyHairstyle() {
		SharedPrefManager.putBoolean("HAIRSTYLE_10_LOCKED", false);
		SharedPrefManager.putBoolean("HAIRSTYLE_11_LOCKED", false);
		SharedPrefManager.putBoolean("HAIRSTYLE_12_LOCKED", false);
		SharedPrefManager.putBoolean("HAIRSTYLE_13_LOCKED", false);
		SharedPrefManager.putBoolean("HAIRSTYLE_14_LOCKED", false);
		SharedPrefManager.putBoolean("HAIRSTYLE_15_LOCKED", false);
		SharedPrefManager.commit();
	}
	
	public void buyjewelry() {
		SharedPrefManager.putBoolean("JEWELRY_10_LOCKED", false);
		SharedPrefManager.putBoolean("JEWELRY_11_LOCKED", false);
		SharedPrefManager.putBoolean("JEWELRY_12_LOCKED", false);
		SharedPrefManager.putBoolean("JEWELRY_13_LOCKED", false);
		SharedPrefManager.putBoolean("JEWELRY_14_LOCKED", false);
		SharedPrefManager.putBoolean("JEWELRY_15_LOCKED", false);
		SharedPrefManager.commit();
	}
	public void buyshoes() {
		SharedPrefManager.putBoolean("SHOES_10_LOCKED", false);
		SharedPrefManager.putBoolean("SHOES_11_LOCKED", false);
		SharedPrefManager.putBoolean("SHOES_12_LOCKED", false);
		SharedPrefManager.putBoolean("SHOES_13_LOCKED", false);
		SharedPrefManager.putBoolean("SHOES_14_LOCKED", false);
		SharedPrefManager.putBoolean("SHOES_15_LOCKED", false);
		SharedPrefManager.commit();
	}
	public void buyeyeshades() {
		SharedPrefManager.putBoolean("EYESHADES_10_LOCKED", false);
		SharedPrefManager.putBoolean("EYESHADES_11_LOCKED", false);
		SharedPrefManager.putBoolean("EYESHADES_12_LOCKED", false);
		SharedPrefManager.putBoolean("EYESHADES_13_LOCKED", false);
		SharedPrefManager.putBoolean("EYESHADES_14_LOCKED", false);
		SharedPrefManager.putBoolean("EYESHADES_15_LOCKED", false);
		SharedPrefManager.commit();
	}
	public void buyblushon() {
		SharedPrefManager.putBoolean("BLUSHON_10_LOCKED", false);
		SharedPrefManager.putBoolean("BLUSHON_11_LOCKED", false);
		SharedPrefManager.putBoolean("BLUSHON_12_LOCKED", false);
		SharedPrefManager.putBoolean("BLUSHON_13_LOCKED", false);
		SharedPrefManager.putBoolean("BLUSHON_14_LOCKED", false);
		SharedPrefManager.putBoolean("BLUSHON_15_LOCKED", false);
		SharedPrefManager.commit();
	}
	/**
	 * Unlocks all ten categories in turn; each helper commits on its own, so this makes ten
	 * separate commits.
	 */
	public void buyAll() {
		buyLipStick();
		buyTrickorTreat();
		buyHairstyle();
		buyjewelry();
		buyshoes();
		buyblushon();
		buyeyeshades();
		buyDress();
		buyMask();
		buyBackgrounds();
		
	}
	
	
}
