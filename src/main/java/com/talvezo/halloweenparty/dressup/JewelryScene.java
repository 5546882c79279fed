/*
 * Builds the jewelry-and-shoes step of a dress-up screen: a girl sprite layered with the
 * previously chosen dress, hairstyle, eyeshades, blush-on, lipstick, shoes and jewelry images,
 * each loaded from an asset path built from a matching gm selection field. onLoadScene must run
 * before anything touches the sprite fields, because it creates all of them. The two shelf buttons
 * open a DialogScene layer for "Jewelry" or "shoes" and slide the hint sprite away. The back
 * sprite and the Back key both return to DressScene. onUnloadScene frees the resources and
 * children on the engine's update thread.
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

public class JewelryScene extends ManagedScene{
	
	/**
	 * Created lazily by getInstance and then reused, so the button handlers hand the same instance
	 * to DialogScene.
	 */
	private static JewelryScene INSTANCE = null;

	Sprite bgSprite,eyes,hands,lips,jewelry,shoes,dress,hairstyle,eyeshades,blushon,
			   shelf_for_jewelry,shelf_for_shoes,btn_jewelry,btn_shoe,text,
			   backward,forward,girl;
	
	public static JewelryScene getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new JewelryScene();
		}
		return INSTANCE;
	}

	public JewelryScene() {

		// Binding on action down makes the scene and the area that got the ACTION_DOWN keep
		// receiving the move and up events of that touch, even when the finger slides off the
		// sprite.
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);

	}

	@Override
	public Scene onLoadingScreenLoadAndShown() {
		return null;
	}

	@Override
	public void onLoadingScreenUnloadAndHidden() {
	}


	@Override
	public void onLoadScene() {
		rm.loadJewelrySceneResources();
		// These flags are reset on every load. With isFirstTime now false, attachChildjewelry and
		// attachChildshoes further down only detach in this call and attach nothing.
		gm.isFirstTime = false;
		gm.jewelryDialog=false;
		gm.ShoesDialog=false;
		
		// The integer arguments are indices into rm's common region library. Sprites attached to
		// girl later use coordinates local to girl, not to the scene.
		bgSprite = new Sprite(0, 0,rm.mCommonResourcesTextureRegionLibrary.get(1),rm.engine.getVertexBufferObjectManager());
		shelf_for_jewelry = new Sprite(240,120, rm.mCommonResourcesTextureRegionLibrary.get(9),rm.engine.getVertexBufferObjectManager());
		shelf_for_shoes = new Sprite(240,200, rm.mCommonResourcesTextureRegionLibrary.get(9),rm.engine.getVertexBufferObjectManager());
		girl = new Sprite(80,90, rm.mCommonResourcesTextureRegionLibrary.get(7),rm.engine.getVertexBufferObjectManager());
		eyes = new Sprite(17,60, rm.mCommonResourcesTextureRegionLibrary.get(5),rm.engine.getVertexBufferObjectManager());
		hands = new Sprite(5,255,rm.mCommonResourcesTextureRegionLibrary.get(8),rm.engine.getVertexBufferObjectManager());
		// Each outfit part follows the same pattern: create its atlas once, or clear its old
		// sources on a later load, so the new image lands at (0,0) alone. Then build the region
		// from the current selection and call load() to upload it. For example, if
		// gm.selectedLipstick is 3, the asset read is "gfx/LipstickSelection/3.png".
		if(rm.LipstickTextureAtlas==null)
	     rm.LipstickTextureAtlas=new BitmapTextureAtlas(rm.engine.getTextureManager(), 650, 700, TextureOptions.BILINEAR);
		else
		 rm.LipstickTextureAtlas.clearTextureAtlasSources();
		rm.LipstickTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(rm.LipstickTextureAtlas, rm.context.getAssets(), "gfx/LipstickSelection/" + gm.selectedLipstick + ".png", 0, 0);
		rm.LipstickTextureAtlas.load();
		lips= new Sprite(38,122,rm.LipstickTextureRegion,rm.engine.getVertexBufferObjectManager());
		if(rm.dressTextureAtlas == null)
		 rm.dressTextureAtlas = new BitmapTextureAtlas(rm.engine.getTextureManager(), 512, 800, TextureOptions.BILINEAR);
		else
		 rm.dressTextureAtlas.clearTextureAtlasSources();
		rm.dressTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(rm.dressTextureAtlas, rm.context.getAssets(), "gfx/DressSelection/" + gm.selectedDress + ".png", 0, 0);
		rm.dressTextureAtlas.load();
		// The negative x places the dress 121 pixels left of girl's origin, because the dress
		// image is wider than the body.
		dress = new Sprite(-121, 93, rm.dressTextureRegion,rm.engine.getVertexBufferObjectManager());
		if(rm.HairstyleTextureAtlas == null)
		 rm.HairstyleTextureAtlas = new BitmapTextureAtlas(rm.engine.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		else
		 rm.HairstyleTextureAtlas.clearTextureAtlasSources();
		rm.HairstyleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(rm.HairstyleTextureAtlas, rm.context.getAssets(), "gfx/HairStyleSelection/" + gm.selectedHairstyle + ".png", 0, 0);
		rm.HairstyleTextureAtlas.load();
		hairstyle = new Sprite(-106, -84, rm.HairstyleTextureRegion,rm.engine.getVertexBufferObjectManager());
		if(rm.EyeshadesTextureAtlas == null)
		 rm.EyeshadesTextureAtlas=new BitmapTextureAtlas(rm.engine.getTextureManager(), 650, 700, TextureOptions.BILINEAR);
		else
		 rm.EyeshadesTextureAtlas.clearTextureAtlasSources();
		rm.EyeshadesTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(rm.EyeshadesTextureAtlas, rm.context.getAssets(), "gfx/EyeshadesSelection/" + gm.selectedEyeshades + ".png",0,0);
		rm.EyeshadesTextureAtlas.load();
		eyeshades=new Sprite(12,53,rm.EyeshadesTextureRegion, rm.engine.getVertexBufferObjectManager());
		if(rm.BlushonTextureAtlas == null)
		 rm.BlushonTextureAtlas=new BitmapTextureAtlas(rm.engine.getTextureManager(), 500, 700, TextureOptions.BILINEAR);
		else
		 rm.BlushonTextureAtlas.clearTextureAtlasSources();
		rm.BlushonTextureAtlas.clearTextureAtlasSources();
		rm.BlushonTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(rm.BlushonTextureAtlas, rm.context.getAssets(),"gfx/BlushonSelection/" + gm.selectedBlushon + ".png", 0, 0);
		rm.BlushonTextureAtlas.load();
		blushon = new Sprite(10, 80,rm.BlushonTextureRegion,rm.engine.getVertexBufferObjectManager());
		if(rm.ShoesTextureAtlas == null)
		 rm.ShoesTextureAtlas = new BitmapTextureAtlas(rm.engine.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		else
		 rm.ShoesTextureAtlas.clearTextureAtlasSources();
		rm.ShoesTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(rm.ShoesTextureAtlas, rm.context.getAssets(), "gfx/ShoeSelection/" + gm.selectedShoes + ".png", 0, 0);
		rm.ShoesTextureAtlas.load();
		shoes= new Sprite(-3, 553,rm.ShoesTextureRegion,rm.engine.getVertexBufferObjectManager());
		if(rm.JewelryTextureAtlas == null)
		 rm.JewelryTextureAtlas = new BitmapTextureAtlas(rm.engine.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		else
		 rm.JewelryTextureAtlas.clearTextureAtlasSources();
		rm.JewelryTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(rm.JewelryTextureAtlas, rm.context.getAssets(), "gfx/JewelrySelection/" + gm.selectedJewelry + ".png", 0, 0);
		rm.JewelryTextureAtlas.load();
		jewelry = new Sprite(7, 162, rm.JewelryTextureRegion,rm.engine.getVertexBufferObjectManager());
		// The sprite registers itself as a touch area when attached and unregisters when detached,
		// so it is tappable only while it is in the scene. Only ACTION_UP navigates back.
		// Returning true consumes every touch on it.
		backward = new Sprite(10, 700, rm.mCommonResourcesTextureRegionLibrary.get(0), rm.engine.getVertexBufferObjectManager()) {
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
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
				{
					rm.soundButton.play();
					sm.showScene(DressScene
							.getInstance());
				}
				return true;
			}
		};
		forward = new Sprite(385, 700,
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
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
				   {
					   rm.soundButton.play();
					   sm.showScene(MaskScene.getInstance());
				   }
				return true;
			}
		};
		// A tap that ends on the button plays the click sound and sets gm.isDialogOpen. It moves
		// the hint text from its current x to -500 over 0.5 s, then shows a DialogScene layer
		// labelled "Jewelry" for this scene. The zoom modifier is added on attach and cleared on
		// detach, so re-attaching does not stack animations.
		btn_jewelry = new Sprite(320, 50, rm.mJewelrySceneTextureRegionLibrary.get(1), rm.engine.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {
				registerTouchArea(this);
				btn_jewelry.registerEntityModifier(util.zoomInOutModifier2(0.5f));
				super.onAttached();
			}

			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				btn_jewelry.clearEntityModifiers();
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					rm.soundButton.play();
					gm.isDialogOpen=true;
					text.registerEntityModifier(new MoveXModifier(0.5f, text.getX(),-500));
					sm.showLayer(new DialogScene("Jewelry",JewelryScene.getInstance()), false, true, true);

				}
				return true;
			}

		};
		// Same flow as btn_jewelry, but it passes "shoes" to DialogScene.
		btn_shoe = new Sprite(300, 180, rm.mJewelrySceneTextureRegionLibrary.get(2), rm.engine.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {		
					registerTouchArea(this);
					btn_shoe.registerEntityModifier(util.zoomInOutModifier2(0.5f));
					super.onAttached();
			}

			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				btn_shoe.clearEntityModifiers();
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					rm.soundButton.play();
					gm.isDialogOpen=true;
					text.registerEntityModifier(new MoveXModifier(0.5f, text.getX(),-500));
					sm.showLayer(new DialogScene("shoes",JewelryScene.getInstance()), false, true, true);

				}
				return true;
			}

		};
		// Constructed at y=820. Once attached, a one-shot 1 s TimerHandler (false means it does
		// not repeat) starts a 0.5 s move from y=800 to y=660, so the sprite jumps to 800 first
		// and then slides up. It also swallows all touches by returning true.
		text= new Sprite(50, 820, rm.mJewelrySceneTextureRegionLibrary.get(0), rm.engine.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {

				registerTouchArea(this);
				registerUpdateHandler(new TimerHandler(1.0f, false,
						new ITimerCallback() {

							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								text.registerEntityModifier(new MoveYModifier(0.5f, 800, 660));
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
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
				{
					
				}
				return true;
			}
		};
		
		// Overrides the (80,90) given to the constructor. Every part attached to girl below moves
		// with her.
		girl.setX(140.0f);
	    girl.setY(120.0f);
	    shelf_for_jewelry.setScale(0.9f);
	    shelf_for_shoes.setScale(0.9f);
	    // Attach order is draw order. Later children are drawn over earlier ones, so the buttons
	    // sit above the shelves, and inside girl the dress is drawn first and the lips last.
	    attachChild(bgSprite);
		attachChild(shelf_for_jewelry);
		attachChild(shelf_for_shoes);
	    attachChild(btn_jewelry);
	    attachChild(btn_shoe);
	    attachChild(girl);
		girl.attachChild(dress);
		girl.attachChild(hands);
		girl.attachChild(eyeshades);
		girl.attachChild(eyes);
		girl.attachChild(blushon);
		girl.attachChild(hairstyle);
		girl.attachChild(lips);
		// Jewelry and shoes go on top of every other girl layer. Each helper first removes any
		// earlier copy.
		attachChildjewelry();
		attachChildshoes();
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
		// Unloading and detaching are posted to the update thread so they do not run while the
		// engine is iterating this scene's children during an update.
		rm.activity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				rm.unloadJewelrySceneResources();
				detachChildren();
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the press half of the Back key is handled, which returns to DressScene and consumes
		// the event. Every other key, and the Back release, returns false so the caller may handle
		// it.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
			rm.soundButton.play();
			sm.showScene(DressScene.getInstance());
			return true;
		}
		return  false;
	}
	/**
	 * Detaching first means repeated calls never try to attach shoes while it already has a
	 * parent, which AndEngine rejects. The sprite is added to girl only when gm.isFirstTime is
	 * true.
	 */
	void attachChildshoes(){
		detachChildshoes();
		if(gm.isFirstTime){
			girl.attachChild(shoes);
		}
	}
	 /**
	  * Skips the call when shoes has no parent. When it does have one, girl is taken to be that
	  * parent.
	  */
	 void detachChildshoes(){
			if(shoes.hasParent()){
				girl.detachChild(shoes);
		}
		}
	 /**
	  * Mirrors attachChildshoes for the jewelry sprite, with the same
	  * detach-then-conditionally-attach order.
	  */
	 void attachChildjewelry(){
		 detachChildjewelry();
			if(gm.isFirstTime){
				girl.attachChild(jewelry);
			}
		}
	 void detachChildjewelry(){
			if(jewelry.hasParent()){
				girl.detachChild(jewelry);
		}
		}
}
