/*
 * Shows a picker layer that drops in from above with a bounce, lays out fifteen item thumbnails of
 * one category in a 3-by-5 grid, and slides away again when an item, the close sprite or the back
 * key is used. The category string given to the constructor decides which resources are loaded,
 * which region library and id order the thumbnails use, the grid offsets, and the preference keys
 * that mark items as locked. Tapping an unlocked item records the choice in gm, rebuilds the
 * matching texture atlas from a numbered asset and hands the result to the parent scene, which
 * must be the scene type that matches the category. Tapping a locked item opens a StoreScene over
 * the parent instead. Closing goes through moveLayerUp, which unloads the dialog resources and
 * hides the layer once the exit animation ends.
 */
package com.talvezo.halloweenparty.dressup;

import android.view.KeyEvent;

import com.talvezo.halloweenparty.dressup.utility.SharedPrefManager;

import java.util.ArrayList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class DialogScene extends ManagedLayer implements
		IOnSceneTouchListener {

	private Sprite close;
	/**
	 * Static, so the category is shared by every DialogScene instance and is overwritten by each
	 * constructor call; the thumbnails' anonymous subclasses read it when they are attached and
	 * touched, not when they are created.
	 */
	public static String item_String;
	/**
	 * Slot i of the grid shows region entry itemIds[i], while the sprite's user data stays the
	 * 1-based slot number i + 1.
	 */
	public int[] itemIds;
	/**
	 * Rebuilt by getAllItems; its first element supplies the cell size for the whole grid.
	 */
	public ArrayList<Sprite> itemsList;
	Sprite bg, bgSprite, textSprite;
	public TexturePackTextureRegionLibrary region;
	/**
	 * Selection handlers cast this to the scene type that matches item_String, so a mismatched
	 * pair throws ClassCastException on the first unlocked tap.
	 */
	Scene mParentScene;
	float mCurrentY;

	/**
	 * Checked before any item tap is handled; it starts true and nothing in this class changes it.
	 */
	boolean touchUp = true;

	/**
	 * Only stores its arguments; resources and sprites are created later in onLoadLayer.
	 */
	public DialogScene(String item, Scene pParentScene) {
		mParentScene = pParentScene;
		item_String = item;
	}

	@Override
	public void onLoadLayer() {

		// Loaded first because the panel, the close button and every lock overlay take their
		// regions from mDialogTextureRegionLibrary.
		rm.loadDialogResources();

		/*
		 * Check for Which Item has called this screen and set the Ids and
		 * TexturePacker to the respective screen.
		 */
		if (item_String.equals("Glasses")) {

			// item_String must match one of these ten spellings exactly, including case
			// ("hairstyle" and "shoes" are lowercase); any other value leaves region and itemIds
			// null, and getAllItems then throws NullPointerException on idArray.length.
			rm.loadMaskResources();
			region = rm.mMaskRegionLibrary;
			itemIds = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
					14 };

		} else if (item_String.equals("Dress")) {

			rm.loadDressResources();
			region = rm.mDressRegionLibrary;
			// With this order the second slot shows region entry 7 and the tenth slot shows entry
			// 1, yet those sprites carry user data 2 and 10, so lock keys and asset file names
			// follow the slot, not the region entry.
			itemIds = new int[] { 0, 7, 8, 9, 10, 11, 12, 13, 14, 1, 2, 3, 4,
					5, 6 };

		} else if (item_String.equals("hairstyle")) {

			rm.loadHairStyleResources();
			region = rm.mHairStyleRegionLibrary;
			itemIds = new int[] { 0, 7, 8, 9, 10, 11, 12, 13, 14, 1, 2, 3, 4,
					5, 6 };

		} else if (item_String.equals("Jewelry")) {

			rm.loadJewelryResources();
			region = rm.mJewelryRegionLibrary;
			itemIds = new int[] { 0, 7, 8, 9, 10, 11, 12, 13, 14, 1, 2, 3, 4,
					5, 6 };

		} else if (item_String.equals("Blushon")) {

			rm.loadBlushonResources();
			region = rm.mBlushonTextureRegionLibrary;
			itemIds = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
					14 };

		} else if (item_String.equals("Eyeshades")) {

			rm.loadEyeshadesResources();
			region = rm.mEyeshadesTextureRegionLibrary;
			itemIds = new int[] { 0, 7, 8, 9, 10, 11, 12, 13, 14, 1, 2, 3, 4,
					5, 6 };

		} else if (item_String.equals("Lipstick")) {

			rm.loadLipstickResources();
			region = rm.mLipstickRegionLibrary;
			itemIds = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
					14 };

		} else if (item_String.equals("Background")) {

			rm.loadBackgroundResources();
			region = rm.mBackgroundRegionLibrary;
			itemIds = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
					14 };

		} else if (item_String.equals("shoes")) {

			rm.loadShoeResources();
			region = rm.mShoeRegionLibrary;
			itemIds = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
					14 };

		} else if (item_String.equals("Bag")) {

			// The Bag category draws from the trick region library, and its lock and selection
			// keys use the TRICK_ prefix.
			rm.loadTrickResources();
			region = rm.mTrickRegionLibrary;
			itemIds = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
					14 };

		}

		// Dialog panel, taken from region 1 of the dialog library and placed 50 px in from the
		// layer's left edge.
		bgSprite = new Sprite(50, 0,
				rm.mDialogTextureRegionLibrary.get(1),
				rm.engine.getVertexBufferObjectManager());

		// Close button from dialog region 0; it pulses with a zoom modifier while attached and
		// closes the dialog when the finger is lifted.
		close = new Sprite(390, 600,
				rm.mDialogTextureRegionLibrary.get(0),
				rm.engine.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {

				// The touch area is tied to attachment so the button stops receiving touches as
				// soon as it is detached.
				registerTouchArea(this);
				close.registerEntityModifier(util.zoomInOutModifier(.5f));
				super.onAttached();
			}

			@Override
			public void onDetached() {
				// Removes the zoom modifier added in onAttached, so a later re-attach starts with
				// a single pulse modifier.
				close.clearEntityModifiers();
				unregisterTouchArea(this);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only ACTION_UP acts, but every action returns true, so the down and move events
				// of the same gesture are marked handled as well.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					moveLayerUp();
				}
				return true;
			}
		};

		// Layout defaults; the category branches below override the start corner and the gaps, and
		// a category not listed keeps all four at zero.
		int pPositionX = 0;
		int pPositionY = 0;
		int horizontalPadding = 0;
		int verticalPadding = 0;
		// Three columns by five rows gives exactly fifteen cells, matching the fifteen ids each
		// category array holds.
		int col = 3;
		int row = 5;

		if (item_String.equals("Glasses")) {

			pPositionX = 80;
			pPositionY = 70;

			horizontalPadding = 20;
			verticalPadding = 50;

		} else if (item_String.equals("Dress")) {

			pPositionX = 130;
			pPositionY = 50;

			horizontalPadding = 50;
			verticalPadding = 40;

		} else if (item_String.equals("shoes")) {

			pPositionX = 80;
			pPositionY = 50;

			horizontalPadding = 20;
			verticalPadding = 40;

		} else if (item_String.equals("hairstyle")) {

			pPositionX = 100;
			pPositionY = 70;

			horizontalPadding = 30;
			verticalPadding = 50;

		} else if (item_String.equals("Jewelry")) {

			pPositionX = 110;
			pPositionY = 50;

			horizontalPadding = 70;
			verticalPadding = 30;

		} else if (item_String.equals("Eyeshades")) {

			pPositionX = 80;
			pPositionY = 50;

			horizontalPadding = 20;
			verticalPadding = 20;

		} else if (item_String.equals("Lipstick")) {

			pPositionX = 110;
			pPositionY = 50;

			horizontalPadding = 80;
			verticalPadding = 20;

		} else if (item_String.equals("Blushon")) {

			pPositionX = 100;
			pPositionY = 50;

			horizontalPadding = 30;
			verticalPadding = 20;

		} else if (item_String.equals("shoes")) {

			pPositionX = 80;
			pPositionY = 50;

			horizontalPadding = 20;
			verticalPadding = 40;

		} else if (item_String.equals("Background")) {

			pPositionX = 100;
			pPositionY = 50;

			horizontalPadding = 40;
			verticalPadding = 20;

		} else if (item_String.equals("Bag")) {

			pPositionX = 90;
			pPositionY = 50;

			horizontalPadding = 20;
			verticalPadding = 50;

		}

		// The panel and close button are attached before getAllItems attaches the thumbnails, so
		// the thumbnails draw on top of the panel.
		attachChild(bgSprite);
		attachChild(close);
		getAllItems(itemIds);
		// Every cell takes the size of the first thumbnail, so the layout treats all regions of a
		// category as one size.
		float rectWidth = itemsList.get(0).getWidth();
		float rectHeight = itemsList.get(0).getHeight();

		// GridView Data
		boolean breakagain = false;
		// Each row restarts x at pPositionX and each column moves it right by one width plus
		// horizontalPadding; after a row, y moves down by one height plus verticalPadding. For
		// Glasses with 100-by-80 thumbnails, item 0 lands at (80, 70), item 1 at (200, 70) and
		// item 3 at (80, 200).
		for (int i = 0; i < row; i++) {
			int x = pPositionX;
			for (int j = 0; j < col; j++) {
				int currentCount = (i * col + j);
				// Index i * col + j walks the list row by row; cells past the end of a shorter
				// list are left empty.
				if (currentCount < itemsList.size()) {
					itemsList.get(currentCount).setPosition(x, pPositionY);
					x = (int) (x + (horizontalPadding + rectWidth));
				}
			}

			if (breakagain) {
				break;
			}

			// for vertical padding
			pPositionY = (int) (pPositionY + (verticalPadding + rectHeight));
		}

		// Binding on action down sends the later move and up events of a gesture to the touch area
		// or listener that received the down.
		setOnSceneTouchListener(this);
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		// Background drawing is off so the parent scene stays visible around the panel.
		setBackgroundEnabled(false);
		// Starts 1000 px above its resting place; after a 0.3 s delay it drops to y = 70 over 0.5
		// s with a bounce ease.
		setPosition(5, -1000);

		registerEntityModifier(new DelayModifier(.3f,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						// The drop starts from the same -1000 used by setPosition, so the layer
						// does not jump before the animation begins.
						registerEntityModifier(new MoveYModifier(.5f, -1000, 70,
								EaseBounceOut.getInstance()));

					}
				}));
	}

	/**
	 * Creates one sprite per id, tags it with its 1-based slot number as user data and attaches it
	 * to the layer; the list is stored in itemsList and also returned. Each sprite's lock overlay,
	 * touch registration and selection logic live in the anonymous subclass below.
	 */
	public ArrayList<Sprite> getAllItems(final int[] idArray) {
		itemsList = new ArrayList<Sprite>();

		for (int i = 0; i < idArray.length; i++) {
			itemsList.add(new Sprite(0, 0, region.get(idArray[i]),
					rm.engine.getVertexBufferObjectManager()) {

				// Padlock child, created only when the item's preference reads as locked.
				private Sprite lock;

				@Override
				public void onAttached() {

					// A missing preference defaults to true, so an item counts as locked until
					// something stores false under its key; each key is a category prefix plus the
					// slot number, such as "DRESS_3_LOCKED" for the third slot.
					if (item_String.equals("Glasses")) {
						if (SharedPrefManager.getBoolean(
								"MASK_" + this.getUserData() + "_LOCKED",
								true)) {
							lock = new Sprite(0, 0,
									rm.mDialogTextureRegionLibrary.get(2),
									rm.engine.getVertexBufferObjectManager());
							// Half-size padlock at the thumbnail's local origin.
							lock.setScale(0.5f);
							attachChild(lock);
						}
					} else if (item_String.equals("Dress")) {
						if (SharedPrefManager.getBoolean(
								"DRESS_" + this.getUserData() + "_LOCKED",
								true)) {
							lock = new Sprite(0, 0,
									rm.mDialogTextureRegionLibrary.get(2),
									rm.engine.getVertexBufferObjectManager());
							lock.setScale(0.5f);
							attachChild(lock);
						}
					} else if (item_String.equals("shoes")) {
						if (SharedPrefManager.getBoolean(
								"SHOES_" + this.getUserData() + "_LOCKED", true)) {
							lock = new Sprite(0, 0,
									rm.mDialogTextureRegionLibrary.get(2),
									rm.engine.getVertexBufferObjectManager());
							lock.setScale(0.5f);
							attachChild(lock);
						}
					} else if (item_String.equals("hairstyle")) {
						if (SharedPrefManager.getBoolean(
								"HAIRSTYLE_" + this.getUserData() + "_LOCKED",
								true)) {
							lock = new Sprite(0, 0,
									rm.mDialogTextureRegionLibrary.get(2),
									rm.engine.getVertexBufferObjectManager());
							lock.setScale(0.5f);
							attachChild(lock);
						}
					} else if (item_String.equals("Jewelry")) {
						if (SharedPrefManager.getBoolean(
								"JEWELRY_" + this.getUserData() + "_LOCKED",
								true)) {
							lock = new Sprite(0, 0,
									rm.mDialogTextureRegionLibrary.get(2),
									rm.engine.getVertexBufferObjectManager());
							lock.setScale(0.5f);
							attachChild(lock);
						}
					} else if (item_String.equals("Blushon")) {
						if (SharedPrefManager.getBoolean(
								"BLUSHON_" + this.getUserData() + "_LOCKED",
								true)) {
							lock = new Sprite(0, 0,
									rm.mDialogTextureRegionLibrary.get(2),
									rm.engine.getVertexBufferObjectManager());
							lock.setScale(0.5f);
							attachChild(lock);
						}
					} else if (item_String.equals("Eyeshades")) {
						if (SharedPrefManager.getBoolean(
								"EYESHADES_" + this.getUserData() + "_LOCKED",
								true)) {
							lock = new Sprite(0, 0,
									rm.mDialogTextureRegionLibrary.get(2),
									rm.engine.getVertexBufferObjectManager());
							lock.setScale(0.5f);
							attachChild(lock);
						}
					} else if (item_String.equals("Lipstick")) {
						if (SharedPrefManager.getBoolean(
								"LIPSTICK_" + this.getUserData() + "_LOCKED",
								true)) {
							lock = new Sprite(0, 0,
									rm.mDialogTextureRegionLibrary.get(2),
									rm.engine.getVertexBufferObjectManager());
							lock.setScale(0.5f);
							attachChild(lock);
						}
					} else if (item_String.equals("Background")) {
						if (SharedPrefManager.getBoolean(
								"BACKGROUND_" + this.getUserData() + "_LOCKED",
								true)) {
							lock = new Sprite(0, 0,
									rm.mDialogTextureRegionLibrary.get(2),
									rm.engine.getVertexBufferObjectManager());
							lock.setScale(0.5f);
							attachChild(lock);
						}
					} else if (item_String.equals("Bag")) {
						if (SharedPrefManager.getBoolean(
								"TRICK_" + this.getUserData() + "_LOCKED",
								true)) {
							lock = new Sprite(0, 0,
									rm.mDialogTextureRegionLibrary.get(2),
									rm.engine.getVertexBufferObjectManager());
							lock.setScale(0.5f);
							attachChild(lock);
						}

					}
					
					// Registered on attach and removed on detach, so thumbnails react only while
					// they are attached to the dialog.
					registerTouchArea(this);
					super.onAttached();
				}

				@Override
				public void onDetached() {

					unregisterTouchArea(this);
					super.onDetached();
				}

				// Only a finger release acts: unlocked items apply the choice and close the
				// dialog, locked items play the negative sound, close the dialog and open the
				// store over the parent scene. Every event returns true.
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						if (touchUp) {

							if (item_String.equals("Glasses")) {

								// Lock state is read again from preferences at tap time rather
								// than taken from the overlay drawn in onAttached.
								if (!SharedPrefManager.getBoolean(
										"MASK_" + this.getUserData()
												+ "_LOCKED", true)) {
									
									rm.soundPositive.play();
									// User data is the slot number set in getAllItems, so the
									// asset loaded below is gfx/MaskSelection/<slot>.png, for
									// example 4.png for the fourth slot.
									gm.selectedMask = (Integer) this
											.getUserData();
									
									gm.isFirstTime = true;

									// The atlas is created once and reused: later picks clear its
									// sources and place the new image at (0, 0), keeping a single
									// 1024-by-1024 texture for the mask.
									if (rm.MaskTextureAtlas == null) {

										rm.MaskTextureAtlas = new BitmapTextureAtlas(
												rm.engine.getTextureManager(),
												1024, 1024,
												TextureOptions.BILINEAR);

									} else {

										rm.MaskTextureAtlas
												.clearTextureAtlasSources();

									}

									rm.MaskTextureRegion = BitmapTextureAtlasTextureRegionFactory
											.createFromAsset(
													rm.MaskTextureAtlas,
													rm.context.getAssets(),
													"gfx/MaskSelection/"
															+ gm.selectedMask
															+ ".png", 0, 0);
									// The atlas is loaded before the parent scene is asked to
									// attach the mask.
									rm.MaskTextureAtlas.load();

									((MaskScene) mParentScene)
											.attachChildMask();

									// The forward button is attached on the first mask pick; the
									// hasParent check stops a second attach on later picks.
									if (!((MaskScene) mParentScene).forward
											.hasParent()) {
										((MaskScene) mParentScene)
												.attachChild(((MaskScene) mParentScene).forward);
									}

									moveLayerUp();

								} else {

								    rm.soundNegative.play();

									// The store flag is set, the dialog starts sliding out, and
									// StoreScene becomes a child of the parent with drawing,
									// updating and touch all modal.
									gm.isStoreOpen = true;
									moveLayerUp();
									mParentScene.setChildScene(
											new StoreScene(mParentScene), true,
											true, true);

								}

							} else if (item_String.equals("Bag")) {

								if (!SharedPrefManager.getBoolean(
										"TRICK_" + this.getUserData()
												+ "_LOCKED", true)) {

									rm.soundPositive.play();
									
									// Each pick adds a new draggable sprite, so repeated picks put
									// several items on the parent scene at once.
									gm.selectedTrickorTreat = (Integer) this
											.getUserData();

									gm.bagDialog = true;

									// A fresh 328-by-324 atlas is built on every pick, so each
									// draggable sprite keeps its own texture instead of sharing
									// one that a later pick would overwrite.
									rm.TrickorTreatTextureAtlas = new BitmapTextureAtlas(
											rm.engine.getTextureManager(), 328,
											324, TextureOptions.BILINEAR);

									rm.TrickorTreatTextureRegion = BitmapTextureAtlasTextureRegionFactory
											.createFromAsset(
													rm.TrickorTreatTextureAtlas,
													rm.context.getAssets(),
													"gfx/TrickorTreatSelection/"
															+ gm.selectedTrickorTreat
															+ ".png", 0, 0);

									rm.TrickorTreatTextureAtlas.load();
									// Inserts the 0-based slot (user data minus 1) at index
									// selectedMoveableItem, keeping this list index-aligned with
									// sLargeMoveableSprite.
									gm.iLargeMoveableItems.add(
											gm.selectedMoveableItem,
											(Integer) this.getUserData() - 1);

									// The get(selectedMoveableItem) below returns this new sprite
									// only while the list held exactly selectedMoveableItem
									// sprites before the add; the increment afterwards keeps the
									// counter in step.
									gm.sLargeMoveableSprite
											.add(new Sprite(
													118,
													397,
													rm.TrickorTreatTextureRegion,
													rm.engine.getVertexBufferObjectManager()) {

												// Holds the touch point converted to scene
												// coordinates.
												private float[] coordinates;

												@Override
												public void onAttached() {
													// Touch areas go on the parent scene because the
													// sprite is attached there and stays after the
													// dialog is gone.
													mParentScene
															.registerTouchArea(this);
													super.onAttached();
												}

												@Override
												public void onDetached() {
													mParentScene
															.unregisterTouchArea(this);
													super.onDetached();
												}

												@Override
												public boolean onAreaTouched(
														TouchEvent pSceneTouchEvent,
														float pTouchAreaLocalX,
														float pTouchAreaLocalY) {
													coordinates = convertLocalToSceneCoordinates(
															pTouchAreaLocalX,
															pTouchAreaLocalY);
													// On move the sprite is centred under the finger: a
													// 100-by-80 sprite touched at scene point (300, 500)
													// is placed at (250, 460).
													if (pSceneTouchEvent
															.getAction() == TouchEvent.ACTION_MOVE) {
														this.setPosition(
																coordinates[0]
																		- this.getWidth()
																		/ 2,
																coordinates[1]
																		- this.getHeight()
																		/ 2);
													}
													return true;
												}
											});

									mParentScene
											.attachChild(gm.sLargeMoveableSprite
													.get(gm.selectedMoveableItem));
									gm.selectedMoveableItem++;

									// The parent must be a TrickorTreatScene here; its forward
									// button is attached on the first pick only.
									if (!((TrickorTreatScene) mParentScene).forward
											.hasParent()) {
										((TrickorTreatScene) mParentScene)
												.attachChild(((TrickorTreatScene) mParentScene).forward);
									}

									moveLayerUp();

								} else {

									rm.soundNegative.play();

									gm.isStoreOpen = true;
									moveLayerUp();

									mParentScene.setChildScene(
											new StoreScene(mParentScene), true,
											true, true);
								}

							} else if (item_String.equals("Background")) {

								// The key uses the BACKGROUND_ prefix and the slot number, as in
								// onAttached.
								if (!SharedPrefManager.getBoolean(
										"BACKGROUND_" + this.getUserData()
												+ "_LOCKED", true)) {

									rm.soundPositive.play();
									
									gm.selectedBackground = (Integer) this
											.getUserData();

									// Same create-once, clear-and-reuse pattern as the mask atlas,
									// with a 1024-by-1024 texture.
									if (rm.BackgroundTextureAtlas == null) {

										rm.BackgroundTextureAtlas = new BitmapTextureAtlas(
												rm.engine.getTextureManager(),
												1024, 1024,
												TextureOptions.BILINEAR);
									} else {

										rm.BackgroundTextureAtlas
												.clearTextureAtlasSources();

									}

									rm.BackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory
											.createFromAsset(
													rm.BackgroundTextureAtlas,
													rm.context.getAssets(),
													"gfx/BackgroundSelection/"
															+ gm.selectedBackground
															+ ".png", 0, 0);

									rm.BackgroundTextureAtlas.load();

									// Apart from the new region, the forward button is the only
									// change made to the parent scene here.
									if (!((BackgroundScene) mParentScene).forward
											.hasParent()) {

										((BackgroundScene) mParentScene)
												.attachChild(((BackgroundScene) mParentScene).forward);

									}

									moveLayerUp();

								} else {

									rm.soundNegative.play();
									
									gm.isStoreOpen = true;
									moveLayerUp();
									mParentScene.setChildScene(
											new StoreScene(mParentScene), true,
											true, true);

								}

							} else if (item_String.equals("Eyeshades")) {

								// Lock state is read again from preferences at tap time, as for
								// the other categories.
								if (!SharedPrefManager.getBoolean(
										"EYESHADES_" + this.getUserData()
												+ "_LOCKED", true)) {

									rm.soundPositive.play();
									
									gm.selectedEyeshades = (Integer) this
											.getUserData();

									gm.isFirstTime = true;
									gm.eyeShadeDialog = true;

									// Tints the brush for the chosen shade and starts the parent's
									// brush animation; the eyeshade texture itself is swapped only
									// when the 1.5 s timer below fires.
									gm.seteyeshadeColor(
											((MakeupScene) mParentScene).eyeshade_brush,
											gm.selectedEyeshades);
									((MakeupScene) mParentScene)
											.moveeyeshade();

									((MakeupScene) mParentScene)
											.registerUpdateHandler(new TimerHandler(
													1.5f,
													new ITimerCallback() {

														// Runs once, 1.5 s after the tap, as an update
														// handler of the parent scene, so it still fires
														// after this dialog has slid away and been hidden.
														@Override
														public void onTimePassed(
																final TimerHandler pTimerHandler) {

															// The 650-by-700 eyeshade atlas is created on first
															// use and cleared and refilled on later picks.
															if (rm.EyeshadesTextureAtlas == null) {

																rm.EyeshadesTextureAtlas = new BitmapTextureAtlas(
																		rm.engine
																				.getTextureManager(),
																		650,
																		700,
																		TextureOptions.BILINEAR);
															} else {
																rm.EyeshadesTextureAtlas
																		.clearTextureAtlasSources();

															}

															rm.EyeshadesTextureRegion = BitmapTextureAtlasTextureRegionFactory
																	.createFromAsset(
																			rm.EyeshadesTextureAtlas,
																			rm.context
																					.getAssets(),
																			"gfx/EyeshadesSelection/"
																					+ gm.selectedEyeshades
																					+ ".png",
																			0, 0);

															rm.EyeshadesTextureAtlas
																	.load();

															((MakeupScene) mParentScene)
																	.attachChildeyeshades();

															// Forward appears only when all three makeup flags
															// are true; the eyeshade flag was already set at tap
															// time, so this waits on the lipstick and blush
															// pickers having set theirs.
															if ((gm.lipstickDialog)
																	&& (gm.eyeShadeDialog)
																	&& (gm.blushonDialog)) {
																if (!((MakeupScene) mParentScene).forward
																		.hasParent()) {
																	((MakeupScene) mParentScene)
																			.attachChild(((MakeupScene) mParentScene).forward);
																}
															}

														}

													}));

									// The dialog closes right away, while the texture swap still
									// waits for the parent's timer.
									moveLayerUp();

								} else {

								    rm.soundNegative.play();
									gm.isStoreOpen = true;
									moveLayerUp();
									mParentScene.setChildScene(
											new StoreScene(mParentScene), true,
											true, true);
								}

							} else if (item_String.equals("Lipstick")) {

								// The key uses the LIPSTICK_ prefix and the slot number.
								if (!SharedPrefManager.getBoolean(
										"LIPSTICK_" + this.getUserData()
												+ "_LOCKED", true)) {

									rm.soundPositive.play();
									gm.selectedLipstick = (Integer) this
											.getUserData();

									// The flag is set at tap time, before the delayed texture
									// swap, so the forward check in any makeup timer already sees
									// it.
									gm.lipstickDialog = true;
									gm.setLipstickColor(((MakeupScene) mParentScene).lipstick_up,
											gm.selectedLipstick);

									((MakeupScene) mParentScene).movelipstick();

									((MakeupScene) mParentScene)
											.registerUpdateHandler(new TimerHandler(
													1.5f,
													new ITimerCallback() {

														// One-shot handler on the parent scene, 1.5 s after
														// the tap, that swaps in the chosen lipstick
														// texture.
														@Override
														public void onTimePassed(
																final TimerHandler pTimerHandler) {

															// The 650-by-700 lipstick atlas is created on first
															// use and reused afterwards.
															if (rm.LipstickTextureAtlas == null) {

																rm.LipstickTextureAtlas = new BitmapTextureAtlas(
																		rm.engine
																				.getTextureManager(),
																		650,
																		700,
																		TextureOptions.BILINEAR);
															} else {
																rm.LipstickTextureAtlas
																		.clearTextureAtlasSources();

															}

															rm.LipstickTextureRegion = BitmapTextureAtlasTextureRegionFactory
																	.createFromAsset(
																			rm.LipstickTextureAtlas,
																			rm.context
																					.getAssets(),
																			"gfx/LipstickSelection/"
																					+ gm.selectedLipstick
																					+ ".png",
																			0, 0);

															rm.LipstickTextureAtlas
																	.load();

															((MakeupScene) mParentScene)
																	.attachChildeyeshades();

															// Same three-flag gate on the makeup scene's forward
															// button as in the eyeshade handler.
															if ((gm.lipstickDialog)
																	&& (gm.eyeShadeDialog)
																	&& (gm.blushonDialog)) {
																if (!((MakeupScene) mParentScene).forward
																		.hasParent()) {
																	((MakeupScene) mParentScene)
																			.attachChild(((MakeupScene) mParentScene).forward);
																}
															}

														}
													}));

									moveLayerUp();
								} else {

								    rm.soundNegative.play();
									gm.isStoreOpen = true;
									moveLayerUp();
									mParentScene.setChildScene(
											new StoreScene(mParentScene), true,
											true, true);
								}

							} else if (item_String.equals("Dress")) {

								// The key uses the DRESS_ prefix and the slot number.
								if (!SharedPrefManager.getBoolean(
										"DRESS_" + this.getUserData()
												+ "_LOCKED", true)) {

								    rm.soundPositive.play();
									gm.selectedDress = (Integer) this
											.getUserData();

									// The 512-by-800 dress atlas is created once and then cleared
									// and refilled on later picks.
									if (rm.dressTextureAtlas == null) {

										rm.dressTextureAtlas = new BitmapTextureAtlas(
												rm.engine.getTextureManager(),
												512, 800,
												TextureOptions.BILINEAR);
									} else {

										rm.dressTextureAtlas
												.clearTextureAtlasSources();

									}

									rm.dressTextureRegion = BitmapTextureAtlasTextureRegionFactory
											.createFromAsset(
													rm.dressTextureAtlas,
													rm.context.getAssets(),
													"gfx/DressSelection/"
															+ gm.selectedDress
															+ ".png", 0, 0);

									rm.dressTextureAtlas.load();

									// The parent must be a DressScene; its forward button is
									// attached on the first pick.
									if (!((DressScene) mParentScene).forward
											.hasParent()) {
										((DressScene) mParentScene)
												.attachChild(((DressScene) mParentScene).forward);
									}

									moveLayerUp();
								} else {

									rm.soundNegative.play();
									gm.isStoreOpen = true;
									moveLayerUp();

									mParentScene.setChildScene(
											new StoreScene(mParentScene), true,
											true, true);
								}

							} else if (item_String.equals("shoes")) {

								// The key uses the SHOES_ prefix and the slot number.
								if (!SharedPrefManager.getBoolean(
										"SHOES_" + this.getUserData()
												+ "_LOCKED", true)) {

									rm.soundPositive.play();
									
									gm.selectedShoes = (Integer) this
											.getUserData();

									// ShoesDialog and jewelryDialog together gate the jewelry
									// scene's forward button, so both a shoe pick and a jewelry
									// pick must have set their flags before it shows.
									gm.isFirstTime = true;
									gm.ShoesDialog = true;

									// The 512-by-512 shoe atlas is created once and reused on
									// later picks.
									if (rm.ShoesTextureAtlas == null) {

										rm.ShoesTextureAtlas = new BitmapTextureAtlas(
												rm.engine.getTextureManager(),
												512, 512,
												TextureOptions.BILINEAR);
									} else {

										rm.ShoesTextureAtlas
												.clearTextureAtlasSources();

									}

									rm.ShoesTextureRegion = BitmapTextureAtlasTextureRegionFactory
											.createFromAsset(
													rm.ShoesTextureAtlas,
													rm.context.getAssets(),
													"gfx/ShoeSelection/"
															+ gm.selectedShoes
															+ ".png", 0, 0);

									// The atlas is loaded before the JewelryScene parent is asked
									// to attach the shoes.
									rm.ShoesTextureAtlas.load();

									((JewelryScene) mParentScene)
											.attachChildshoes();

									if ((gm.ShoesDialog)
											&& (gm.jewelryDialog)) {
										if (!((JewelryScene) mParentScene).forward
												.hasParent()) {

											((JewelryScene) mParentScene)
													.attachChild(((JewelryScene) mParentScene).forward);

										}
									}

									moveLayerUp();
								} else {

									rm.soundNegative.play();
									gm.isStoreOpen = true;
									moveLayerUp();
									mParentScene.setChildScene(
											new StoreScene(mParentScene), true,
											true, true);
								}

							} else if (item_String.equals("hairstyle")) {

								// The key uses the HAIRSTYLE_ prefix and the slot number.
								if (!SharedPrefManager.getBoolean(
										"HAIRSTYLE_" + this.getUserData()
												+ "_LOCKED", true)) {

									rm.soundPositive.play();
									
									gm.selectedHairstyle = (Integer) this
											.getUserData();

									// The 512-by-512 hairstyle atlas is created once and reused on
									// later picks.
									if (rm.HairstyleTextureAtlas == null) {

										rm.HairstyleTextureAtlas = new BitmapTextureAtlas(
												rm.engine.getTextureManager(),
												512, 512,
												TextureOptions.BILINEAR);
									} else {

										rm.HairstyleTextureAtlas
												.clearTextureAtlasSources();

									}

									rm.HairstyleTextureRegion = BitmapTextureAtlasTextureRegionFactory
											.createFromAsset(
													rm.HairstyleTextureAtlas,
													rm.context.getAssets(),
													"gfx/HairStyleSelection/"
															+ gm.selectedHairstyle
															+ ".png", 0, 0);

									rm.HairstyleTextureAtlas.load();

									// The parent must be a HairstyleScene; its forward button is
									// attached on the first pick.
									if (!((HairstyleScene) mParentScene).forward
											.hasParent()) {

										((HairstyleScene) mParentScene)
												.attachChild(((HairstyleScene) mParentScene).forward);

									}

									moveLayerUp();
								} else {

								    rm.soundNegative.play();
									gm.isStoreOpen = true;
									moveLayerUp();

									mParentScene.setChildScene(
											new StoreScene(mParentScene), true,
											true, true);

								}

							} else if (item_String.equals("Jewelry")) {

								// The key uses the JEWELRY_ prefix and the slot number.
								if (!SharedPrefManager.getBoolean(
										"JEWELRY_" + this.getUserData()
												+ "_LOCKED", true)) {

									rm.soundPositive.play();
									
									gm.selectedJewelry = (Integer) this
											.getUserData();

									gm.isFirstTime = true;
									gm.jewelryDialog = true;
									// The 512-by-512 jewelry atlas is created once and reused; the
									// flag set just above feeds the shared shoes-and-jewelry gate.
									if (rm.JewelryTextureAtlas == null) {

										rm.JewelryTextureAtlas = new BitmapTextureAtlas(
												rm.engine.getTextureManager(),
												512, 512,
												TextureOptions.BILINEAR);
									} else {

										rm.JewelryTextureAtlas
												.clearTextureAtlasSources();

									}

									rm.JewelryTextureRegion = BitmapTextureAtlasTextureRegionFactory
											.createFromAsset(
													rm.JewelryTextureAtlas,
													rm.context.getAssets(),
													"gfx/JewelrySelection/"
															+ gm.selectedJewelry
															+ ".png", 0, 0);

									rm.JewelryTextureAtlas.load();

									((JewelryScene) mParentScene)
											.attachChildjewelry();

									// Same two-flag gate as in the shoes branch, checked here
									// after the jewelry is attached.
									if ((gm.ShoesDialog)
											&& (gm.jewelryDialog)) {
										if (!((JewelryScene) mParentScene).forward
												.hasParent()) {

											((JewelryScene) mParentScene)
													.attachChild(((JewelryScene) mParentScene).forward);

										}
									}

									moveLayerUp();
								} else {

								    rm.soundNegative.play();
									gm.isStoreOpen = true;
									moveLayerUp();
									mParentScene.setChildScene(
											new StoreScene(mParentScene), true,
											true, true);
								}

							} else if (item_String.equals("Blushon")) {

								// The key uses the BLUSHON_ prefix and the slot number.
								if (!SharedPrefManager.getBoolean(
										"BLUSHON_" + this.getUserData()
												+ "_LOCKED", true)) {

								    rm.soundPositive.play();
									gm.selectedBlushon = (Integer) this
											.getUserData();

									// The brush is made visible for the animation and hidden again
									// in the timer callback once the new blush texture is
									// attached.
									gm.isFirstTime = true;
									gm.blushonDialog = true;
									((MakeupScene) mParentScene).blushon_brush
											.setVisible(true);
									((MakeupScene) mParentScene).moveblushon();

									((MakeupScene) mParentScene)
											.registerUpdateHandler(new TimerHandler(
													1.5f,
													new ITimerCallback() {

														// One-shot handler on the parent scene, 1.5 s after
														// the tap.
														@Override
														public void onTimePassed(
																final TimerHandler pTimerHandler) {

															// The 500-by-700 blush atlas is created on first use
															// and reused afterwards.
															if (rm.BlushonTextureAtlas == null) {

																rm.BlushonTextureAtlas = new BitmapTextureAtlas(
																		rm.engine
																				.getTextureManager(),
																		500,
																		700,
																		TextureOptions.BILINEAR);
															} else {
																rm.BlushonTextureAtlas
																		.clearTextureAtlasSources();

															}
															rm.BlushonTextureAtlas
																	.clearTextureAtlasSources();

															rm.BlushonTextureRegion = BitmapTextureAtlasTextureRegionFactory
																	.createFromAsset(
																			rm.BlushonTextureAtlas,
																			rm.context
																					.getAssets(),
																			"gfx/BlushonSelection/"
																					+ gm.selectedBlushon
																					+ ".png",
																			0, 0);

															rm.BlushonTextureAtlas
																	.load();

															((MakeupScene) mParentScene)
																	.attachChildblushon();

															((MakeupScene) mParentScene).blushon_brush
																	.setVisible(false);

															// Same three-flag gate on the makeup scene's forward
															// button as in the eyeshade and lipstick handlers.
															if ((gm.lipstickDialog)
																	&& (gm.eyeShadeDialog)
																	&& (gm.blushonDialog)) {

																if (!((MakeupScene) mParentScene).forward
																		.hasParent()) {
																	((MakeupScene) mParentScene)
																			.attachChild(((MakeupScene) mParentScene).forward);
																}
															}

														}

													}));

									// The dialog closes at once; the brush stays visible until the
									// timer hides it.
									moveLayerUp();
								} else {

								    // Locked path, handled the same way as in the other
								    // categories.
								    rm.soundNegative.play();
							        gm.isStoreOpen = true;
							        moveLayerUp();
							        mParentScene.setChildScene(new StoreScene(mParentScene),
							                true, true, true);
								}
							}
						}
					}
					return true;
				}

			});
			// User data is set before attachChild so that onAttached already finds the slot number
			// when it builds the lock key.
			itemsList.get(i).setUserData(i + 1);
			attachChild(itemsList.get(i));

		}
		return itemsList;
	}

	/**
	 * Slides the layer from its current y back to -1000 over 0.2 s. Only when the slide ends are
	 * the dialog resources unloaded, isLayerOpen cleared and the layer hidden through
	 * SceneManager, so the panel's textures stay loaded while it is still visible.
	 */
	public void moveLayerUp() {

		registerEntityModifier(new MoveYModifier(.2f, getY(), -1000,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						rm.unloadDialogResources();
						gm.isLayerOpen = false;
						SceneManager.getInstance().hideLayer();
					}
				}));

	}

	/**
	 * Left empty; setup happens in onLoadLayer and teardown at the end of moveLayerUp.
	 */
	@Override
	public void onShowLayer() {

	}

	@Override
	public void onHideLayer() {

	}

	@Override
	public void onUnloadLayer() {

	}

	/**
	 * Reports every scene touch on the layer as handled, including taps between thumbnails that
	 * hit no touch area.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean eventHandled = false;
		// Only the back key's down event closes the dialog and is consumed; other keys and the
		// back key's up event return false and stay unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

			moveLayerUp();
			eventHandled = true;
		}

		return eventHandled;
	}
}
