/*
 * Builds the final dress-up screen, showing a girl sprite dressed in the clothing, makeup and
 * accessories picked earlier, plus back, forward and dialog buttons and a caption that slides in.
 * One shared instance is made by getInstance. onLoadScene loads each chosen item's image from an
 * asset folder named by the matching gm.selected value, wraps it in a sprite and attaches it to
 * the girl in a fixed layer order. onUnloadScene releases the resources and detaches everything on
 * the update thread. The three buttons register their touch areas when attached and unregister
 * them when detached.
 */
package com.talvezo.halloweenparty.dressup;

import android.view.KeyEvent;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

public class MaskScene extends ManagedScene {
	/**
	 * Created on the first getInstance call and reused afterwards, so every caller shares the same
	 * scene and its sprite fields.
	 */
	private static MaskScene INSTANCE = null;

	Sprite bgSprite;
	Sprite shelf;
	Sprite forward;
	Sprite backward;
	Sprite girl;
	Sprite btn_mask;
	Sprite text;

	/**
	 * These outfit sprites become children of girl, so their positions are relative to girl's
	 * corner, not the screen; dress at (-121, 93) starts 121 pixels left of the girl.
	 */
	Sprite dress, hands, lips, hairstyle, shoes;
	Sprite eyeshades, blushon, jewelry, mask, eyes;

	public static MaskScene getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new MaskScene();
		}

		return INSTANCE;
	}

	public MaskScene() {

		// Binding on ACTION_DOWN lets a press that starts on a sprite keep sending its later move
		// and up events to that sprite, even after the finger leaves the sprite's bounds.
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);

	}

	@Override
	public Scene onLoadingScreenLoadAndShown() {
		// Returning null means no separate loading screen is shown for this scene.
		return null;
	}

	@Override
	public void onLoadingScreenUnloadAndHidden() {

	}

	@Override
	public void onLoadScene() {
		// Must run first, since the sprites below read regions from rm's texture region libraries.
		rm.loadMaskSceneResources();

		// Cleared before attachChildMask runs at the end of this method, which reads this flag to
		// decide whether to attach the mask.
		gm.isFirstTime = false;

		bgSprite = new Sprite(0, 0,
				rm.mCommonResourcesTextureRegionLibrary.get(1),
				rm.engine.getVertexBufferObjectManager());

		shelf = new Sprite(240, 120,
				rm.mCommonResourcesTextureRegionLibrary.get(9),
				rm.engine.getVertexBufferObjectManager());

		girl = new Sprite(80, 90,
				rm.mCommonResourcesTextureRegionLibrary.get(7),
				rm.engine.getVertexBufferObjectManager());

		eyes = new Sprite(17, 60,
				rm.mCommonResourcesTextureRegionLibrary.get(5),
				rm.engine.getVertexBufferObjectManager());

		hands = new Sprite(5, 255,
				rm.mCommonResourcesTextureRegionLibrary.get(8),
				rm.engine.getVertexBufferObjectManager());

		// Each item atlas is created once and kept on rm; on later loads its old sources are
		// cleared so the new image can go at (0, 0) without overlapping the previous one. With
		// selectedLipstick 3, the path becomes "gfx/LipstickSelection/3.png".
		if (rm.LipstickTextureAtlas == null) {
			rm.LipstickTextureAtlas = new BitmapTextureAtlas(
					rm.engine.getTextureManager(), 650, 700,
					TextureOptions.BILINEAR);
		} else {
			rm.LipstickTextureAtlas.clearTextureAtlasSources();
		}

		rm.LipstickTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(rm.LipstickTextureAtlas, rm.context.getAssets(),
						"gfx/LipstickSelection/"
								+ String.valueOf(gm.selectedLipstick) + ".png",
						0, 0);

		// The atlas is loaded after its region is added, so the sprite built next has its texture
		// available.
		rm.LipstickTextureAtlas.load();

		lips = new Sprite(38, 122, rm.LipstickTextureRegion,
				rm.engine.getVertexBufferObjectManager());

		// Dress
		if (rm.dressTextureAtlas == null) {
			rm.dressTextureAtlas = new BitmapTextureAtlas(
					rm.engine.getTextureManager(), 512, 800,
					TextureOptions.BILINEAR);
		} else {
			rm.dressTextureAtlas.clearTextureAtlasSources();
		}

		rm.dressTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(rm.dressTextureAtlas, rm.context.getAssets(),
						"gfx/DressSelection/"
								+ String.valueOf(gm.selectedDress) + ".png", 0,
						0);

		rm.dressTextureAtlas.load();

		dress = new Sprite(-121, 93, rm.dressTextureRegion,
				rm.engine.getVertexBufferObjectManager());

		// Hair style
		if (rm.HairstyleTextureAtlas == null) {
			rm.HairstyleTextureAtlas = new BitmapTextureAtlas(
					rm.engine.getTextureManager(), 512, 512,
					TextureOptions.BILINEAR);
		} else {
			rm.HairstyleTextureAtlas.clearTextureAtlasSources();
		}

		rm.HairstyleTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(rm.HairstyleTextureAtlas, rm.context
								.getAssets(),
						"gfx/HairStyleSelection/"
								+ String.valueOf(gm.selectedHairstyle) + ".png",
						0, 0);

		rm.HairstyleTextureAtlas.load();

		// Negative offsets put the hair above and left of the girl's corner, since the image is
		// larger than the head area.
		hairstyle = new Sprite(-106, -84, rm.HairstyleTextureRegion,
				rm.engine.getVertexBufferObjectManager());

		// Eyeshades
		if (rm.EyeshadesTextureAtlas == null) {
			rm.EyeshadesTextureAtlas = new BitmapTextureAtlas(
					rm.engine.getTextureManager(), 650, 700,
					TextureOptions.BILINEAR);
		} else {
			rm.EyeshadesTextureAtlas.clearTextureAtlasSources();
		}

		rm.EyeshadesTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(rm.EyeshadesTextureAtlas,
						rm.context.getAssets(),
						"gfx/EyeshadesSelection/"
								+ String.valueOf(gm.selectedEyeshades)
								+ ".png", 0, 0);

		rm.EyeshadesTextureAtlas.load();

		eyeshades = new Sprite(12, 53, rm.EyeshadesTextureRegion,
				rm.engine.getVertexBufferObjectManager());

		// Blushon
		if (rm.BlushonTextureAtlas == null) {
			rm.BlushonTextureAtlas = new BitmapTextureAtlas(
					rm.engine.getTextureManager(), 500, 700,
					TextureOptions.BILINEAR);
		} else {
			rm.BlushonTextureAtlas.clearTextureAtlasSources();
		}

		rm.BlushonTextureAtlas.clearTextureAtlasSources();

		rm.BlushonTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(rm.BlushonTextureAtlas, rm.context.getAssets(),
						"gfx/BlushonSelection/"
								+ String.valueOf(gm.selectedBlushon) + ".png",
						0, 0);

		rm.BlushonTextureAtlas.load();
		blushon = new Sprite(10, 80, rm.BlushonTextureRegion,
				rm.engine.getVertexBufferObjectManager());

		// Shoes
		if (rm.ShoesTextureAtlas == null) {
			rm.ShoesTextureAtlas = new BitmapTextureAtlas(
					rm.engine.getTextureManager(), 512, 512,
					TextureOptions.BILINEAR);
		} else {
			rm.ShoesTextureAtlas.clearTextureAtlasSources();
		}

		rm.ShoesTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(rm.ShoesTextureAtlas, rm.context.getAssets(),
						"gfx/ShoeSelection/"
								+ String.valueOf(gm.selectedShoes) + ".png", 0,
						0);

		rm.ShoesTextureAtlas.load();
		// A y of 553 relative to the girl puts the shoes at the bottom of the figure.
		shoes = new Sprite(-3, 553, rm.ShoesTextureRegion,
				rm.engine.getVertexBufferObjectManager());

		// ////////////// Foreground
		// Jewelry
		if (rm.JewelryTextureAtlas == null) {
			rm.JewelryTextureAtlas = new BitmapTextureAtlas(
					rm.engine.getTextureManager(), 512, 512,
					TextureOptions.BILINEAR);
		} else {
			rm.JewelryTextureAtlas.clearTextureAtlasSources();
		}

		rm.JewelryTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(rm.JewelryTextureAtlas, rm.context.getAssets(),
						"gfx/JewelrySelection/"
								+ String.valueOf(gm.selectedJewelry) + ".png",
						0, 0);

		rm.JewelryTextureAtlas.load();
		jewelry = new Sprite(7, 162, rm.JewelryTextureRegion,
				rm.engine.getVertexBufferObjectManager());

		// Mask
		if (rm.MaskTextureAtlas == null) {
			// The mask atlas is 1024 by 1024, larger than the other item atlases, so it can hold a
			// larger image.
			rm.MaskTextureAtlas = new BitmapTextureAtlas(
					rm.engine.getTextureManager(), 1024, 1024,
					TextureOptions.BILINEAR);
		} else {
			rm.MaskTextureAtlas.clearTextureAtlasSources();
		}

		rm.MaskTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(rm.MaskTextureAtlas, rm.context.getAssets(),
						"gfx/MaskSelection/"
								+ String.valueOf(gm.selectedMask) + ".png", 0,
						0);

		rm.MaskTextureAtlas.load();
		mask = new Sprite(-33, -35, rm.MaskTextureRegion,
				rm.engine.getVertexBufferObjectManager());

		// Game items

		backward = new Sprite(10, 700,
				rm.mCommonResourcesTextureRegionLibrary.get(0),
				rm.engine.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {

				MaskScene.this.registerTouchArea(this);
				super.onAttached();
			}

			@Override
			public void onDetached() {

				MaskScene.this.unregisterTouchArea(this);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Acts only when the finger lifts, but returns true for every action so the scene
				// does not pass down and move events on.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					rm.soundButton.play();
					sm.showScene(JewelryScene.getInstance());
				}

				return true;
			}
		};

		forward = new Sprite(385, 700,
				rm.mCommonResourcesTextureRegionLibrary.get(6),
				rm.engine.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {

				MaskScene.this.registerTouchArea(this);
				// Starts a pulsing zoom while shown; onDetached clears it so a later attach does
				// not stack a second modifier.
				forward.registerEntityModifier(util.zoomInOutModifier(0.5f));
				super.onAttached();
			}

			@Override
			public void onDetached() {

				MaskScene.this.unregisterTouchArea(this);
				forward.clearEntityModifiers();
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					rm.soundButton.play();
					sm.showScene(TrickorTreatScene.getInstance());
				}

				return true;
			}
		};

		btn_mask = new Sprite(330, 60,
				rm.mMaskSceneTextureRegionLibrary.get(1),
				rm.engine.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {

				MaskScene.this.registerTouchArea(this);
				btn_mask.registerEntityModifier(util
						.zoomInOutModifier2(0.5f));
				super.onAttached();
			}

			@Override
			public void onDetached() {

				MaskScene.this.unregisterTouchArea(this);
				btn_mask.clearEntityModifiers();
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					rm.soundButton.play();

					// The flag is raised before the dialog layer opens; the caption slides off to
					// x = -500 over 0.5 seconds so the dialog is not covered.
					gm.isDialogOpen = true;

					text.registerEntityModifier(new MoveXModifier(0.5f, text
							.getX(), -500));

					// Opens a DialogScene layer with the text "Glasses" and this scene passed as
					// its second argument.
					sm.showLayer(new DialogScene("Glasses",
							MaskScene.getInstance()), false, true, true);
				}

				return true;
			}
		};

		// Caption sprite that starts off-screen at y = 820 and accepts touches without acting on
		// them.
		text = new Sprite(120, 820,
				rm.mMaskSceneTextureRegionLibrary.get(0),
				rm.engine.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {

				MaskScene.this.registerTouchArea(this);

				// The timer fires once (its repeat flag is false) after 1 second, then moves the
				// caption from y = 800 to y = 680 over 0.5 seconds.
				registerUpdateHandler(new TimerHandler(1.0f, false,
						new ITimerCallback() {
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {

								text.registerEntityModifier(new MoveYModifier(
										0.5f, 800, 680));
							}
						}));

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


				return true;
			}
		};

		// Moves the girl from her constructor position (80, 90) to (140, 120); her children move
		// with her.
		girl.setX(140);
		girl.setY(120);

		shelf.setScale(0.9f);

		// Draw order follows attach order: later children are drawn on top. Under the girl, dress
		// is drawn first and shoes last, and the caption is drawn above everything else.
		attachChild(bgSprite);
		attachChild(shelf);
		attachChild(btn_mask);
		attachChild(girl);
		girl.attachChild(dress);
		girl.attachChild(hands);
		girl.attachChild(eyeshades);
		girl.attachChild(eyes);
		girl.attachChild(blushon);
		girl.attachChild(hairstyle);
		girl.attachChild(lips);
		girl.attachChild(jewelry);
		girl.attachChild(shoes);
		// Placed after the other girl children so that, if attached, the mask is drawn above the
		// face layers.
		attachChildMask();
		attachChild(backward);
		attachChild(text);
	}

	@Override
	public void onShowScene() {

	}

	@Override
	public void onHideScene() {

	}

	@Override
	public void onUnloadScene() {
		rm.unloadMaskSceneResources();
		// Detaching is posted to the update thread so the scene graph is not changed while a frame
		// is being updated.
		rm.activity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				MaskScene.this.detachChildren();
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On a back key press it plays the button sound, calls gm.resetGame and returns to
		// JewelryScene. It returns true only in that case, so other keys stay unhandled.
		boolean isBackKeyPressed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			rm.soundButton.play();
			gm.resetGame();
			sm.showScene(JewelryScene.getInstance());
			isBackKeyPressed = true;
		}
		return isBackKeyPressed;
	}

	/**
	 * Detaches first so repeated calls cannot attach the mask twice; it then attaches the mask
	 * only while gm.isFirstTime is true.
	 */
	void attachChildMask() {
		detachChildMask();
		if (gm.isFirstTime) {
			girl.attachChild(mask);
		}
	}

	void detachChildMask() {
		// Checks for a parent first, so calling this when the mask is not attached does nothing.
		if (mask.hasParent()) {
			girl.detachChild(mask);
		}
	}
}
