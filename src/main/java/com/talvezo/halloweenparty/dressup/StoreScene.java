/*
 * Builds an in-app store overlay that is shown as a child scene of mParentScene. It holds a
 * background, a pulsing close button, a title and a transparent rectangle with a vertical column
 * of purchase buttons that the user can drag up and down. Every button touch is fed to one shared
 * ClickDetector and one SurfaceScrollDetector, and their listeners set touchUp false while a drag
 * is under way and true again when it ends or a click is seen. On release, each button logs an
 * analytics event and, only if touchUp is still true, starts the purchase flow for its product id
 * through the ResourceManager's billing helper. Store textures are loaded in the constructor and
 * released in onUnloadScene, and both the close button and the back key dismiss the overlay by
 * clearing the parent's child scene.
 */
package com.talvezo.halloweenparty.dressup;

import android.view.KeyEvent;

import com.flurry.android.FlurryAgent;
import com.talvezo.halloweenparty.dressup.utility.Utility;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ClickDetector;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.util.color.Color;

public class StoreScene extends ManagedScene implements IOnSceneTouchListener {

	/**
	 * Scene that hosts this store as its child; clearing that scene's child scene is how the store
	 * closes.
	 */
	Scene mParentScene;
	public SurfaceScrollDetector mScrollDetector;
	public ClickDetector mClickDetector;
	/**
	 * Vertical offset of scrollBox. It starts at 0 as a field default and onScroll keeps the drawn
	 * position within SCROLL_LIMIT..0.
	 */
	float mCurrentY;
	/**
	 * Lowest y that scrollBox may be dragged to; more negative values move the button column
	 * further up the screen.
	 */
	final int SCROLL_LIMIT = -3400;

	private Sprite bgSprite, close, text;
	private Utility util;
	private ResourceManager rm;

	/**
	 * Transparent container the size of the background. Every buy button is its child, so moving
	 * this one entity scrolls the whole column.
	 */
	CustomRectangle scrollBox;
	private Sprite buyAll,
	buy_dress, buy_jewelry, buy_lipstick, buy_hairstyle, buy_background,
	buy_mask, buy_shoes, buy_blushon, buy_eyeshades, buy_trickortreat;

	public StoreScene(Scene parentScene) {
		util = Utility.getInstance();
		rm = ResourceManager.getInstance();
		mParentScene = parentScene;
		this.setOnSceneTouchListener(this);
		// Binding a touch to the area that received ACTION_DOWN keeps later move and up events
		// going to that same area after the finger leaves it. A drag that starts on a button
		// therefore keeps reaching the scroll detector, and the release lands on the button it
		// began on.
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		// Must run before any sprite below reads mStoreSceneTextureRegionLibrary; onUnloadScene
		// undoes it.
		rm.loadStoreResources();
		// Passes the simple class name, "StoreScene", to the ad call.
		GameManager.getInstance().callAds(getClass().getSimpleName());
		// The two listener fields are instance initializers, so they already exist when these
		// detectors are built in the constructor body.
		mScrollDetector = new SurfaceScrollDetector(iScrollDetectorListener);
        mClickDetector = new ClickDetector(iClickDetectorListener);

		bgSprite = new Sprite(0, 0,
				rm.mStoreSceneTextureRegionLibrary.get(12),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager());

		close = new Sprite(360, 0,
				rm.mStoreSceneTextureRegionLibrary.get(11),
				rm.engine.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {
				// Touch registration and the zoom animation follow attach and detach, so the
				// button reacts and pulses only while it is in the scene.
				registerTouchArea(this);
				close.registerEntityModifier(util.zoomInOutModifier(0.5f));
				super.onAttached();
			}

			@Override
			public void onDetached() {
				close.clearEntityModifiers();
				unregisterTouchArea(this);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// The child scene is cleared on the update thread, so the scene graph changes
					// between updates and not during touch dispatch.
					rm.engine.runOnUpdateThread(new Runnable() {
						@Override public void run() { mParentScene.clearChildScene(); }
					});
				} return true;
			}};

		// Attach order sets draw order: background, close, scrollBox, then the title, which is
		// attached last and stays above the scrolled buttons.
		attachChild(bgSprite);
		attachChild(close);
		// title text
		text = new Sprite(110, 50,
				rm.mStoreSceneTextureRegionLibrary.get(13),
				rm.engine.getVertexBufferObjectManager());

		// Sized from the background sprite and placed at the origin, so at offset 0 it covers the
		// whole store area.
		scrollBox = new CustomRectangle(0f, 0f,
				bgSprite.getWidth(), bgSprite.getHeight());
		scrollBox.setColor(Color.TRANSPARENT);

		// buttons
		buyAll = new Sprite(
				60, 90,
				rm.mStoreSceneTextureRegionLibrary.get(0),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {

			@Override
			public void onAttached() {
				registerTouchArea(this);
				super.onAttached();
			}

			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The release is tested before this event reaches the detectors. After a drag,
				// touchUp is still false at this point, so lifting the finger skips the purchase,
				// and only the detector calls below set the flag back to true.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					FlurryAgent.logEvent("flurry_unlock_all");
					// RC_REQUEST is the request code and the result goes to the activity's
					// mPurchaseFinishedListener; the logEvent above runs even when this purchase
					// is skipped.
					if (touchUp)
						rm.mHelper.launchPurchaseFlow(rm.activity,
								"unlock_all", rm.RC_REQUEST,
								rm.activity.mPurchaseFinishedListener, "");
				}
				// Every action, not only ACTION_UP, is passed to both detectors so that taps and
				// drags on a button are recognised.
				mClickDetector.onTouchEvent(pSceneTouchEvent);
                mScrollDetector.onTouchEvent(pSceneTouchEvent);
				return true;
			}
		};
		// Each later button sits 30 pixels below the bottom of the one before it, at x 70. For
		// example, if buyAll were 100 high, buy_dress would start at 90 + 100 + 30 = 220. These
		// positions are fixed once, from the sprite heights at construction.
		scrollBox.attachChild(buyAll);


		// dresses
		buy_dress = new Sprite(
				70, buyAll.getY() + buyAll.getHeight() + 30,
				rm.mStoreSceneTextureRegionLibrary.get(3),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {

			@Override
			public void onAttached() {
				registerTouchArea(this);
				super.onAttached();
			}

			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					FlurryAgent.logEvent("flurry_unlock_dresses");
					// Same release rule as buyAll, with unlock_dresses as the product id.
					if (touchUp)
						rm.mHelper.launchPurchaseFlow(rm.activity,
								"unlock_dresses", rm.RC_REQUEST,
								rm.activity.mPurchaseFinishedListener, "");
				}
				mClickDetector.onTouchEvent(pSceneTouchEvent);
                mScrollDetector.onTouchEvent(pSceneTouchEvent);
				return true;
			}
		};
		// As a child of scrollBox, this button gets its touch area registered on the scene through
		// onAttached, even before scrollBox itself is attached.
		scrollBox.attachChild(buy_dress);

		// jewelry
		buy_jewelry = new Sprite(
				70,
				buy_dress.getY() + buy_dress.getHeight() + 30,
				rm.mStoreSceneTextureRegionLibrary.get(6),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {
				registerTouchArea(this);
				super.onAttached();
			}

			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					FlurryAgent.logEvent("flurry_unlock_jewelry");
					// Same handling as the other buttons; only the event name and the product id
					// change.
					if (touchUp)
						rm.mHelper.launchPurchaseFlow(rm.activity,
								"unlock_jewelry", rm.RC_REQUEST,
								rm.activity.mPurchaseFinishedListener, "");
				}
				mClickDetector.onTouchEvent(pSceneTouchEvent);
                mScrollDetector.onTouchEvent(pSceneTouchEvent);
				return true;
			}
		};
		scrollBox.attachChild(buy_jewelry);

		// lipstick
		buy_lipstick = new Sprite(
				70,
				 buy_jewelry.getY() +  buy_jewelry.getHeight() + 30,
				rm.mStoreSceneTextureRegionLibrary.get(7),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {
				registerTouchArea(this);
				super.onAttached();
			}

			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					FlurryAgent.logEvent("flurry_unlock_lipstick");
					if (touchUp)
						rm.mHelper.launchPurchaseFlow(rm.activity, "unlock_lipstick",
								rm.RC_REQUEST,
								rm.activity.mPurchaseFinishedListener, "");
				}
				mClickDetector.onTouchEvent(pSceneTouchEvent);
                mScrollDetector.onTouchEvent(pSceneTouchEvent);
				return true;
			}
		};
		scrollBox.attachChild(buy_lipstick);

		// hairstyle
		buy_hairstyle = new Sprite(
				70,
				 buy_lipstick.getY() +  buy_lipstick.getHeight() + 30,
				rm.mStoreSceneTextureRegionLibrary.get(5),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {
				registerTouchArea(this);
				super.onAttached();
			}

			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					FlurryAgent.logEvent("flurry_unlock_hairstyles");
					if (touchUp)
						rm.mHelper.launchPurchaseFlow(rm.activity, "unlock_hairstyles",
								rm.RC_REQUEST,
								rm.activity.mPurchaseFinishedListener, "");
				}
				mClickDetector.onTouchEvent(pSceneTouchEvent);
                mScrollDetector.onTouchEvent(pSceneTouchEvent);
				return true;
			}
		};
		// Children are added top to bottom, so the y of each new button depends on the one
		// attached just before it; reordering them means changing that chain.
		scrollBox.attachChild(buy_hairstyle);

		// background
		buy_background = new Sprite(
				70,
				buy_hairstyle.getY() + buy_hairstyle.getHeight() + 30,
						rm.mStoreSceneTextureRegionLibrary.get(1),
						ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {
				registerTouchArea(this);
				super.onAttached();
			}

			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					FlurryAgent.logEvent("flurry_unlock_background");
					if (touchUp)
						rm.mHelper.launchPurchaseFlow(rm.activity, "unlock_background",
								rm.RC_REQUEST,
								rm.activity.mPurchaseFinishedListener, "");
				}
				mClickDetector.onTouchEvent(pSceneTouchEvent);
                mScrollDetector.onTouchEvent(pSceneTouchEvent);
				return true;
			}
		};
		// The rows keep their column look only if every texture in the library is no wider than
		// the background minus x 70.
		scrollBox.attachChild(buy_background);

		// mask
		buy_mask = new Sprite(
				70,
				buy_background.getY() + buy_background.getHeight() + 30,
				rm.mStoreSceneTextureRegionLibrary.get(8),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {
				registerTouchArea(this);
				super.onAttached();
			}

			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					FlurryAgent.logEvent("flurry_unlock_mask");
					if (touchUp)
						rm.mHelper.launchPurchaseFlow(rm.activity, "unlock_mask",
								rm.RC_REQUEST,
								rm.activity.mPurchaseFinishedListener, "");
				}
				mClickDetector.onTouchEvent(pSceneTouchEvent);
                mScrollDetector.onTouchEvent(pSceneTouchEvent);
				return true;
			}
		};
		scrollBox.attachChild(buy_mask);

		// shoes
		buy_shoes = new Sprite(
				70,
				buy_mask.getY() + buy_mask.getHeight() + 30,
				rm.mStoreSceneTextureRegionLibrary.get(9),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {
				registerTouchArea(this);
				super.onAttached();
			}

			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					FlurryAgent.logEvent("flurry_unlock_shoes");
					if (touchUp)
						rm.mHelper.launchPurchaseFlow(rm.activity, "unlock_shoes",
								rm.RC_REQUEST,
								rm.activity.mPurchaseFinishedListener, "");
				}
				mClickDetector.onTouchEvent(pSceneTouchEvent);
                mScrollDetector.onTouchEvent(pSceneTouchEvent);
				return true;
			}
		};
		scrollBox.attachChild(buy_shoes);

		// blush on
		buy_blushon = new Sprite(
				70,
				buy_shoes.getY() + buy_shoes.getHeight() + 30,
				rm.mStoreSceneTextureRegionLibrary.get(2),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {
				registerTouchArea(this);
				super.onAttached();
			}

			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					FlurryAgent.logEvent("flurry_unlock_blushon");
					if (touchUp)
						rm.mHelper.launchPurchaseFlow(rm.activity, "unlock_blushon",
								rm.RC_REQUEST,
								rm.activity.mPurchaseFinishedListener, "");
				}
				mClickDetector.onTouchEvent(pSceneTouchEvent);
                mScrollDetector.onTouchEvent(pSceneTouchEvent);
				return true;
			}
		};
		scrollBox.attachChild(buy_blushon);

		// eyeshades
		buy_eyeshades = new Sprite(
				70,
				buy_blushon.getY() + buy_blushon.getHeight() + 30,
				rm.mStoreSceneTextureRegionLibrary.get(4),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {
				registerTouchArea(this);
				super.onAttached();
			}

			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					FlurryAgent.logEvent("flurry_unlock_eyeshades");
					if (touchUp)
						rm.mHelper.launchPurchaseFlow(rm.activity, "unlock_eyeshades",
								rm.RC_REQUEST,
								rm.activity.mPurchaseFinishedListener, "");
				}
				mClickDetector.onTouchEvent(pSceneTouchEvent);
                mScrollDetector.onTouchEvent(pSceneTouchEvent);
				return true;
			}
		};
		scrollBox.attachChild(buy_eyeshades);

		// trick or treat
		buy_trickortreat = new Sprite(
				70,
				buy_eyeshades.getY() + buy_eyeshades.getHeight() + 30,
				rm.mStoreSceneTextureRegionLibrary.get(10),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {
				registerTouchArea(this);
				super.onAttached();
			}

			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// Unlike the other buttons, the event name and product id here have no unlock_
					// prefix.
					FlurryAgent.logEvent("flurry_trick_or_treat");
					if (touchUp)
						rm.mHelper.launchPurchaseFlow(rm.activity, "trick_or_treat",
								rm.RC_REQUEST,
								rm.activity.mPurchaseFinishedListener, "");
				}
				mClickDetector.onTouchEvent(pSceneTouchEvent);
                mScrollDetector.onTouchEvent(pSceneTouchEvent);
				return true;
			}
		};
		scrollBox.attachChild(buy_trickortreat);

		// scrollBox is attached before the title so that the title draws over it.
		attachChild(scrollBox);
		// Registering the container lets drags that start between buttons scroll the column too.
		registerTouchArea(scrollBox);

		attachChild(text);
	}

	/**
	 * Returns no loading scene; all setup happens in the constructor, so the lifecycle hooks below
	 * are empty.
	 */
	@Override
	public Scene onLoadingScreenLoadAndShown() {
		return null;
	}

	@Override
	public void onLoadingScreenUnloadAndHidden() {
	}

	@Override
	public void onLoadScene() {
	}

	@Override
	public void onShowScene() {
	}

	@Override
	public void onHideScene() {
	}

	@Override
	public void onUnloadScene() {
		// Pairs with loadStoreResources in the constructor.
		rm.unloadStoreResources();
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Consumes every scene-level touch without acting on it.
		return true;
	}

	/**
	 * Touches on the container's empty parts go only to the scroll detector, never to the click
	 * detector. They can therefore move the column but never count as a click.
	 */
	class CustomRectangle extends Rectangle {
		public CustomRectangle(float pX, float pY, float pWidth, float pHeight) {
			super(pX, pY, pWidth, pHeight, rm.engine.getVertexBufferObjectManager());
		}

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			mScrollDetector.onTouchEvent(pSceneTouchEvent);
			return true;
		}

	}

	/**
	 * True unless a drag is in progress, and purchases launch only while it is true.
	 * onScrollStarted clears it, and onScrollFinished and onClick set it.
	 */
	boolean touchUp = true;
	ClickDetector.IClickDetectorListener iClickDetectorListener = new ClickDetector.IClickDetectorListener() {
		
		@Override
		public void onClick(ClickDetector pClickDetector, int pPointerID,
				float pSceneX, float pSceneY) {
			// A completed tap re-enables purchases.
			touchUp = true;
		}
	};
	
    ScrollDetector.IScrollDetectorListener iScrollDetectorListener = new ScrollDetector.IScrollDetectorListener() {
            @Override
            public void onScrollStarted(final ScrollDetector pScrollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY) {
            	// Set before the finger lifts, so a release that ends this drag does not buy.
            	touchUp = false;
            }

            @Override
            public void onScrollFinished(final ScrollDetector pScrollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY) {
            	// Runs on the release, after the button has already tested the flag, so only the
            	// next tap can buy.
            	touchUp = true;
            }

            @Override
            public void onScroll(final ScrollDetector pScrollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY) {

                // mCurrentY is checked before this event's distance is added. Out of range, it
                // snaps to the nearest limit and the distance is dropped. In range, scrollBox
                // moves to the current value first and the distance is added afterwards, so the
                // box trails by one event and its drawn y always stays within SCROLL_LIMIT..0.
                // pDistanceX is ignored and x stays at 0.
                if (mCurrentY < SCROLL_LIMIT || 
                		mCurrentY > 0){
                	if (mCurrentY < SCROLL_LIMIT){
                    	mCurrentY = SCROLL_LIMIT;
                    	scrollBox.setPosition(
                        		0, 
                        		mCurrentY
                        );
                    	
                    }
                	else if (mCurrentY > 0){
                    	mCurrentY = 0;
                    	scrollBox.setPosition(
                        		0, 
                        		mCurrentY
                        );
                    }
                	
                }else{
                	scrollBox.setPosition(
                    		0, 
                    		mCurrentY
                    );
                	// For example, at mCurrentY -3390 a drag of -20 moves the box to -3390 and
                	// leaves mCurrentY at -3410. The next call then snaps both the value and the
                	// box to -3400.
                	mCurrentY += pDistanceY;
                }
                    
            }
    };

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back on key-down closes the store the same way the close button does, and it is reported
		// as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
    		mParentScene.clearChildScene();
			return true;
		}
		// Other keys are not consumed by this scene.
		return false;
	}
}
