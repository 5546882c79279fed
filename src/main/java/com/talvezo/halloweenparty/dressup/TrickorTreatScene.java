/*
 * Builds the final dress-up screen by loading each accessory image chosen in earlier scenes and
 * layering it on the girl sprite. The image path comes from the matching `gm.selected...` value.
 * Each accessory sprite is a child of `girl`, so it moves with her and its coordinates are
 * relative to her. Touchable sprites register themselves as touch areas when attached. `backward`
 * and the back key return to `MaskScene`, and the trick-or-treat button opens a "Bag" dialog
 * layer. `onUnloadScene` detaches everything, and the next `onLoadScene` builds every sprite
 * again.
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

/**
 * Trick-or-treat scene of the dress-up flow. It shows the girl wearing every accessory picked in the
 * earlier scenes, plus a trick-or-treat button that opens the bag dialog.
 */
public class TrickorTreatScene extends ManagedScene {
	/**
	 * Shared instance. It is created lazily by `getInstance`, which is also how the dialog below
	 * gets its parent scene.
	 */
	private static TrickorTreatScene INSTANCE = null;

	public static TrickorTreatScene getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new TrickorTreatScene();
		}

		return INSTANCE;
	}

	public TrickorTreatScene() {
		// Binding on action down keeps later move and up events of a pointer going to the area it
		// first pressed, even after the finger leaves that area.
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	/**
	 * These are rebuilt on every `onLoadScene`. The accessory sprites use textures held in `rm`,
	 * so they show whatever selection was current at load time.
	 */
	Sprite bgSprite, shelf, girl, eyes, eyeshades, hands, hairstyle, dress,
			lips, blushon, shoes, jewelry, mask, backward, forward,
			btn_trick_or_treat, text;

	@Override
	public Scene onLoadingScreenLoadAndShown() {
		return null;
	}

	@Override
	public void onLoadingScreenUnloadAndHidden() {
	}

	@Override
	public void onLoadScene() {
		gm.resetAccessories();
		rm.loadTrickorTreatSceneResources();
		bgSprite = new Sprite(0, 0,
				rm.mCommonResourcesTextureRegionLibrary.get(1),
				rm.engine.getVertexBufferObjectManager());
		shelf = new Sprite(240f, 120f,
				rm.mCommonResourcesTextureRegionLibrary.get(9),
				rm.engine.getVertexBufferObjectManager());
		girl = new Sprite(80f, 90f,
				rm.mCommonResourcesTextureRegionLibrary.get(7),
				rm.engine.getVertexBufferObjectManager());
		eyes = new Sprite(17f, 60f,
				rm.mCommonResourcesTextureRegionLibrary.get(5),
				rm.engine.getVertexBufferObjectManager());
		hands = new Sprite(5, 255f,
				rm.mCommonResourcesTextureRegionLibrary.get(8),
				rm.engine.getVertexBufferObjectManager());

		// The lipstick atlas is created once at 650x700. On later loads its old sources are
		// cleared so the new image can go at 0,0 without overlapping the previous one. The chosen
		// image must fit inside that size.
		if (rm.LipstickTextureAtlas == null) {

			rm.LipstickTextureAtlas = new BitmapTextureAtlas(
					rm.engine.getTextureManager(), 650, 700,
					TextureOptions.BILINEAR);
		} else {

			rm.LipstickTextureAtlas.clearTextureAtlasSources();
		}

		// The asset path comes from the selection. A selection value of 3 reads
		// "gfx/LipstickSelection/3.png".
		rm.LipstickTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(rm.LipstickTextureAtlas, rm.context.getAssets(),
						"gfx/LipstickSelection/" + gm.selectedLipstick + ".png",
						0, 0);
		// The atlas must be loaded after the source is added, or the region has no uploaded
		// texture to draw.
		rm.LipstickTextureAtlas.load();
		lips = new Sprite(38f, 122f, rm.LipstickTextureRegion,
				rm.engine.getVertexBufferObjectManager());

		// The dress atlas follows the same create-or-clear pattern at 512x800, so the dress image
		// must fit within that.
		if (rm.dressTextureAtlas == null) {

			rm.dressTextureAtlas = new BitmapTextureAtlas(
					rm.engine.getTextureManager(), 512, 800,
					TextureOptions.BILINEAR);
		} else {

			rm.dressTextureAtlas.clearTextureAtlasSources();
		}

		rm.dressTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(rm.dressTextureAtlas, rm.context.getAssets(),
						"gfx/DressSelection/" + gm.selectedDress + ".png", 0, 0);
		rm.dressTextureAtlas.load();
		// The position is relative to `girl` once attached. The negative x lets a dress wider than
		// her body extend to her left.
		dress = new Sprite(-121f, 93f, rm.dressTextureRegion,
				rm.engine.getVertexBufferObjectManager());

		// Same create-or-clear pattern as the lipstick atlas; the hairstyle image must fit
		// 512x512.
		if (rm.HairstyleTextureAtlas == null) {

			rm.HairstyleTextureAtlas = new BitmapTextureAtlas(
					rm.engine.getTextureManager(), 512, 512,
					TextureOptions.BILINEAR);
		} else {

			rm.HairstyleTextureAtlas.clearTextureAtlasSources();
		}

		rm.HairstyleTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(rm.HairstyleTextureAtlas,
						rm.context.getAssets(), "gfx/HairStyleSelection/"
								+ gm.selectedHairstyle + ".png", 0, 0);
		rm.HairstyleTextureAtlas.load();
		hairstyle = new Sprite(-106f, -84f, rm.HairstyleTextureRegion,
				rm.engine.getVertexBufferObjectManager());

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
						"gfx/EyeshadesSelection/" + gm.selectedEyeshades
								+ ".png", 0, 0);
		rm.EyeshadesTextureAtlas.load();
		eyeshades = new Sprite(12f, 53f, rm.EyeshadesTextureRegion,
				rm.engine.getVertexBufferObjectManager());

		// Same create-or-clear pattern, at 500x700.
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
						"gfx/BlushonSelection/" + gm.selectedBlushon + ".png",
						0, 0);
		rm.BlushonTextureAtlas.load();
		blushon = new Sprite(10f, 80f, rm.BlushonTextureRegion,
				rm.engine.getVertexBufferObjectManager());

		if (rm.ShoesTextureAtlas == null) {

			rm.ShoesTextureAtlas = new BitmapTextureAtlas(
					rm.engine.getTextureManager(), 512, 512,
					TextureOptions.BILINEAR);
		} else {

			rm.ShoesTextureAtlas.clearTextureAtlasSources();
		}

		rm.ShoesTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(rm.ShoesTextureAtlas, rm.context.getAssets(),
						"gfx/ShoeSelection/" + gm.selectedShoes + ".png", 0, 0);
		rm.ShoesTextureAtlas.load();
		shoes = new Sprite(-3f, 553f, rm.ShoesTextureRegion,
				rm.engine.getVertexBufferObjectManager());

		if (rm.JewelryTextureAtlas == null) {

			rm.JewelryTextureAtlas = new BitmapTextureAtlas(
					rm.engine.getTextureManager(), 512, 512,
					TextureOptions.BILINEAR);
		} else {

			rm.JewelryTextureAtlas.clearTextureAtlasSources();
		}

		rm.JewelryTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(rm.JewelryTextureAtlas, rm.context.getAssets(),
						"gfx/JewelrySelection/" + gm.selectedJewelry + ".png",
						0, 0);
		rm.JewelryTextureAtlas.load();
		jewelry = new Sprite(7f, 162f, rm.JewelryTextureRegion,
				rm.engine.getVertexBufferObjectManager());

		// The mask atlas is the largest, at 1024x1024, and its sprite sits above and left of the
		// girl's origin.
		if (rm.MaskTextureAtlas == null) {

			rm.MaskTextureAtlas = new BitmapTextureAtlas(
					rm.engine.getTextureManager(), 1024, 1024,
					TextureOptions.BILINEAR);
		} else {

			rm.MaskTextureAtlas.clearTextureAtlasSources();
		}

		rm.MaskTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(rm.MaskTextureAtlas, rm.context.getAssets(),
						"gfx/MaskSelection/" + gm.selectedMask + ".png", 0, 0);
		rm.MaskTextureAtlas.load();
		mask = new Sprite(-33f, -35f, rm.MaskTextureRegion,
				rm.engine.getVertexBufferObjectManager());

		// Each touchable sprite ties touch registration to attachment. It becomes touchable only
		// while it is in the scene, and it is unregistered when `onUnloadScene` detaches it.
		backward = new Sprite(10, 700f,
				rm.mCommonResourcesTextureRegionLibrary.get(0),
				rm.engine.getVertexBufferObjectManager()) {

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
				// Acting only on `ACTION_UP` fires once per tap. Returning true for every action
				// still consumes the down and move events.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					rm.soundButton.play();

					sm.showScene(MaskScene.getInstance());
				}
				return true;
			}
		};
		forward = new Sprite(385, 700f,
				rm.mCommonResourcesTextureRegionLibrary.get(6),
				rm.engine.getVertexBufferObjectManager()) {

			@Override
			public void onAttached() {
				registerTouchArea(this);
				forward.registerEntityModifier(util.zoomInOutModifier(0.5f));
				super.onAttached();
			}

			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				forward.clearEntityModifiers();
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					rm.soundButton.play();

					sm.showScene(BackgroundScene.getInstance());
				}
				return true;
			}
		};
		// The button pulses through `util.zoomInOutModifier2` while attached. Its modifiers are
		// cleared on detach, so a reload does not stack a second pulse.
		btn_trick_or_treat = new Sprite(330, 60f,
				rm.mTrickorTreatSceneTextureRegionLibrary.get(0),
				rm.engine.getVertexBufferObjectManager()) {

			@Override
			public void onAttached() {
				registerTouchArea(this);
				btn_trick_or_treat
						.registerEntityModifier(util.zoomInOutModifier2(0.5f));
				super.onAttached();
			}

			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				btn_trick_or_treat.clearEntityModifiers();
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					rm.soundButton.play();
					// The flag is set before the layer is shown. The caption slides from its
					// current x to -500 over 0.5 s, out of the dialog's way.
					gm.isDialogOpen = true;
					text.registerEntityModifier(new MoveXModifier(0.5f, text
							.getX(), -500f));
					sm.showLayer(new DialogScene("Bag",
							TrickorTreatScene.getInstance()), false, true, true);
				}
				return true;
			}
		};
		// The caption is created at y 820. It starts moving only when the one-shot 1 s timer fires
		// after attachment.
		text = new Sprite(120, 820f,
				rm.mTrickorTreatSceneTextureRegionLibrary.get(1),
				rm.engine.getVertexBufferObjectManager()) {

			@Override
			public void onAttached() {
				registerTouchArea(this);
				registerUpdateHandler(new TimerHandler(1f, false,
						new ITimerCallback() {

							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								// The move runs from 800 to 680 over 0.5 s. The first frame
								// therefore jumps from 820 to 800 before sliding up.
								text.registerEntityModifier(new MoveYModifier(
										0.5f, 800, 680f));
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
				// The caption consumes every touch but does nothing, so touches on it never reach
				// whatever lies beneath.
				return true;
			}
		};

		/* Attach sprite and add touch event listener */

		girl.setX(140f);
		// This overrides the 80,90 passed to the constructor. All accessory offsets below are
		// measured from this 140,120 origin.
		girl.setY(120f);
		shelf.setScale(0.9f);

		// Attach order is draw order, so later children cover earlier ones. The button is attached
		// before `girl`, so she is drawn over it where they overlap.
		this.attachChild(bgSprite);
		this.attachChild(shelf);
		this.attachChild(btn_trick_or_treat);
		this.attachChild(girl);
		// Inside `girl` the dress is bottom-most and the mask is top-most. Reordering these lines
		// changes which accessory hides which.
		girl.attachChild(dress);
		girl.attachChild(hands);
		girl.attachChild(eyeshades);
		girl.attachChild(eyes);
		girl.attachChild(blushon);
		girl.attachChild(hairstyle);
		girl.attachChild(lips);
		girl.attachChild(jewelry);
		girl.attachChild(shoes);
		girl.attachChild(mask);
		this.attachChild(backward);
		this.attachChild(text);
	}

	@Override
	public void onShowScene() {
	}

	@Override
	public void onHideScene() {
	}

	@Override
	public void onUnloadScene() {
		// Detaching the children runs each sprite's `onDetached`. That unregisters the touch areas
		// and clears the pulse modifiers before the next load re-adds fresh sprites.
		this.detachChildren();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a back-key press on `ACTION_DOWN` is handled. It returns to `MaskScene` and reports
		// true; every other key returns false and is left to the caller.
		boolean isProcessed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			rm.soundButton.play();
			sm.showScene(MaskScene.getInstance());
			isProcessed = true;
		}
		return isProcessed;
	}
}
