/*
 * Builds the party scene from the dress-up choices made earlier: a background, a looping ghost, a
 * shelf and a girl with one layered sprite for each clothing or makeup category, each chosen by an
 * index on gm. onLoadScene loads every category image into its own atlas on rm, then attaches
 * sprites in paint order; onUnloadScene releases the resources and empties the scene. Three
 * touchable sprites go back to MaskScene, forward to FinalScene, or open a background dialog. The
 * dialog receives this same instance through getInstance(), and any large movable sprites held on
 * gm are attached on load and detached on unload.
 */
package com.talvezo.halloweenparty.dressup;

import android.view.KeyEvent;

import java.util.ArrayList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

public class BackgroundScene extends ManagedScene{
	
	Sprite bgSprite,forward,backward,girl,lips,dress,jewelry,hairstyle,eyeshades,hands,shelf,blushon,ghost,eyes,shoes,mask,text,btn_background;
	
	/**
	 * Created on the first getInstance() call and then reused, so the dialog opened from
	 * btn_background and the other scenes all refer to the same scene object.
	 */
	private static BackgroundScene INSTANCE = null;	
	private MoveXModifier left;
	private LoopEntityModifier loop;
	
	ArrayList<Sprite> largeSelectedTreatLocal = new ArrayList<Sprite>();

	public static BackgroundScene getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BackgroundScene();
        }
        return INSTANCE;
	}
	
	 public BackgroundScene() {
		// With binding on, an area that took ACTION_DOWN keeps getting the following move and up
		// events even after the finger leaves it, so the ACTION_UP checks below still fire for
		// these sprites.
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
	    setTouchAreaBindingOnActionDownEnabled(true);
	    setTouchAreaBindingOnActionMoveEnabled(true);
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
		rm.loadBackgroundSceneResources();
		// Reset on every load, so the scene always opens with 0.png under
		// gfx/BackgroundSelection/, whatever background was chosen before.
		gm.selectedBackground = 0;
		
		// Each category follows the same pattern: the atlas is created once, and on later loads
		// its sources are cleared. The new image is then placed at (0,0), so the atlas holds only
		// the current choice, and load() sends it to the texture manager. The image must fit the
		// atlas size given here, 1024 by 1024 for the background.
		if((rm.BackgroundTextureAtlas==null)){
			rm.BackgroundTextureAtlas = new BitmapTextureAtlas(rm.engine.getTextureManager(),1024,1024,TextureOptions.BILINEAR);
		} else {
			rm.BackgroundTextureAtlas.clearTextureAtlasSources();
		}
		  	
		rm.BackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(rm.BackgroundTextureAtlas,rm.context.getAssets(),"gfx/BackgroundSelection/"+gm.selectedBackground+".png",0,0);
		rm.BackgroundTextureAtlas.load();
		bgSprite = new Sprite(0, 0,rm.BackgroundTextureRegion,rm.engine.getVertexBufferObjectManager());
		
		// Starts off screen at x = -100; the spring modifier runs alongside the endless horizontal
		// loop added by moveghost().
		ghost = new Sprite(-100,300,rm.mCommonResourcesTextureRegionLibrary.get(2), rm.engine.getVertexBufferObjectManager());
		ghost.registerEntityModifier(util.springModifier(0.1f));
		
		shelf = new Sprite(240,120,rm.mCommonResourcesTextureRegionLibrary.get(9), rm.engine.getVertexBufferObjectManager());
		
		girl = new Sprite(80,90,rm.mCommonResourcesTextureRegionLibrary.get(7), rm.engine.getVertexBufferObjectManager());
		eyes = new Sprite(17,60,rm.mCommonResourcesTextureRegionLibrary.get(5), rm.engine.getVertexBufferObjectManager()); 	
		hands = new Sprite(5,255,rm.mCommonResourcesTextureRegionLibrary.get(8), rm.engine.getVertexBufferObjectManager());
		
		if((rm.LipstickTextureAtlas==null)){
			rm.LipstickTextureAtlas = new BitmapTextureAtlas(rm.engine.getTextureManager(),650,700,TextureOptions.BILINEAR);
		} else {
			rm.LipstickTextureAtlas.clearTextureAtlasSources();
		}
		
		rm.LipstickTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(rm.LipstickTextureAtlas,rm.context.getAssets(),"gfx/LipstickSelection/"+gm.selectedLipstick+".png",0,0);
		rm.LipstickTextureAtlas.load();
		lips = new Sprite(38,122,rm.LipstickTextureRegion, rm.engine.getVertexBufferObjectManager());	
		
		if((rm.dressTextureAtlas==null)){
			rm.dressTextureAtlas = new BitmapTextureAtlas(rm.engine.getTextureManager(),512,800,TextureOptions.BILINEAR);
		} else {
			rm.dressTextureAtlas.clearTextureAtlasSources();
		}
		
		rm.dressTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(rm.dressTextureAtlas,rm.context.getAssets(),"gfx/DressSelection/"+gm.selectedDress+".png",0,0);
		rm.dressTextureAtlas.load();
		// The girl's layers are later attached as her children, so their coordinates are offsets
		// from her origin. After girl moves to (140,120), the dress at (-121,93) appears at
		// (19,213) in the scene, because the girl is not scaled.
		dress = new Sprite(-121,93,rm.dressTextureRegion, rm.engine.getVertexBufferObjectManager());
		
		if((rm.HairstyleTextureAtlas==null)){
			rm.HairstyleTextureAtlas = new BitmapTextureAtlas(rm.engine.getTextureManager(),512,512,TextureOptions.BILINEAR);
		} else {
			rm.HairstyleTextureAtlas.clearTextureAtlasSources();
		}
		
		rm.HairstyleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(rm.HairstyleTextureAtlas,rm.context.getAssets(),"gfx/HairStyleSelection/"+gm.selectedHairstyle+".png",0,0);
		rm.HairstyleTextureAtlas.load();
		hairstyle = new Sprite(-106,-84,rm.HairstyleTextureRegion, rm.engine.getVertexBufferObjectManager());
		
		if((rm.EyeshadesTextureAtlas==null)){
			rm.EyeshadesTextureAtlas = new BitmapTextureAtlas(rm.engine.getTextureManager(),650,700,TextureOptions.BILINEAR);
		} else {
			rm.EyeshadesTextureAtlas.clearTextureAtlasSources();
		}
		
		rm.EyeshadesTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(rm.EyeshadesTextureAtlas,rm.context.getAssets(),"gfx/EyeshadesSelection/"+gm.selectedEyeshades+".png",0,0);
		rm.EyeshadesTextureAtlas.load();
		eyeshades = new Sprite(12,53,rm.EyeshadesTextureRegion, rm.engine.getVertexBufferObjectManager());
		
		
		if((rm.BlushonTextureAtlas==null)){
			rm.BlushonTextureAtlas = new BitmapTextureAtlas(rm.engine.getTextureManager(),500,700,TextureOptions.BILINEAR);
		} else {
			rm.BlushonTextureAtlas.clearTextureAtlasSources();
		}
		
		rm.BlushonTextureAtlas.clearTextureAtlasSources();
		rm.BlushonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(rm.BlushonTextureAtlas,rm.context.getAssets(),"gfx/BlushonSelection/"+gm.selectedBlushon+".png",0,0);
		rm.BlushonTextureAtlas.load();
		blushon = new Sprite(10,80,rm.BlushonTextureRegion, rm.engine.getVertexBufferObjectManager());
		
		if((rm.ShoesTextureAtlas==null)){
			rm.ShoesTextureAtlas = new BitmapTextureAtlas(rm.engine.getTextureManager(),512,512,TextureOptions.BILINEAR);
		} else {
			rm.ShoesTextureAtlas.clearTextureAtlasSources();
		}
		
		rm.ShoesTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(rm.ShoesTextureAtlas,rm.context.getAssets(),"gfx/ShoeSelection/"+gm.selectedShoes+".png",0,0);
		rm.ShoesTextureAtlas.load();
		shoes = new Sprite(-3,553,rm.ShoesTextureRegion, rm.engine.getVertexBufferObjectManager());	
		
		if((rm.JewelryTextureAtlas==null)){
			rm.JewelryTextureAtlas = new BitmapTextureAtlas(rm.engine.getTextureManager(),512,512,TextureOptions.BILINEAR);
		} else {
			rm.JewelryTextureAtlas.clearTextureAtlasSources();
		}
		
		rm.JewelryTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(rm.JewelryTextureAtlas,rm.context.getAssets(),"gfx/JewelrySelection/"+gm.selectedJewelry+".png",0,0);
		rm.JewelryTextureAtlas.load();
		jewelry = new Sprite(7,162,rm.JewelryTextureRegion, rm.engine.getVertexBufferObjectManager());
		
		if((rm.MaskTextureAtlas==null)){
			rm.MaskTextureAtlas = new BitmapTextureAtlas(rm.engine.getTextureManager(),1024,1024,TextureOptions.BILINEAR);
		} else {
			rm.MaskTextureAtlas.clearTextureAtlasSources();
		}
		
		rm.MaskTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(rm.MaskTextureAtlas,rm.context.getAssets(),"gfx/MaskSelection/"+gm.selectedMask+".png",0,0);
		rm.MaskTextureAtlas.load();
		mask = new Sprite(-33,-35,rm.MaskTextureRegion, rm.engine.getVertexBufferObjectManager());
		
		// Each button registers its touch area on attach and removes it on detach, so it only
		// answers touches while it is in the scene.
		backward = new Sprite(10,700,rm.mCommonResourcesTextureRegionLibrary.get(0), rm.engine.getVertexBufferObjectManager()){
			public void onAttached(){
				registerTouchArea(backward);
				super.onAttached();
			}
			
			public void onDetached(){
				unregisterTouchArea(backward);
				super.onDetached();
			}
			
			// Acts only on ACTION_UP but returns true for every action, so down and move events on
			// the button are consumed without effect.
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					rm.soundButton.play();
					sm.showScene(MaskScene.getInstance());
				}
				return true;
			}
			
		};
		
		
		forward = new Sprite(385,700,rm.mCommonResourcesTextureRegionLibrary.get(6), rm.engine.getVertexBufferObjectManager()){
			public void onAttached(){
				registerTouchArea(forward);
				// Added on attach and cleared on detach, so reloading the scene does not stack a
				// second pulse on the button.
				forward.registerEntityModifier(util.zoomInOutModifier(0.5f));
				super.onAttached();
			}
			
			public void onDetached(){
				unregisterTouchArea(forward);
				forward.clearEntityModifiers();
				super.onDetached();
			}
					
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {	
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					rm.soundButton.play();
					sm.showScene(FinalScene.getInstance());
				}
				return true;
			}
			
		};
		
		btn_background = new Sprite(300,30,rm.mBackgroundSceneTextureRegionLibrary.get(1),rm.engine.getVertexBufferObjectManager()){
			public void onAttached(){
				registerTouchArea(btn_background);
				btn_background.registerEntityModifier(util.zoomInOutModifier2(0.5f));
				super.onAttached();
			}
			public void onDetached(){
				unregisterTouchArea(btn_background);
				btn_background.clearEntityModifiers();
				super.onDetached();
			}
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					rm.soundButton.play();
					gm.isDialogOpen = true;					
					// Slides the text banner from its current x to -500 over half a second, so it
					// leaves the screen while the background dialog is shown.
					text.registerEntityModifier(new MoveXModifier(0.5f, text.getX(), -500));	
					// The dialog gets the string "Background" and this scene's single instance.
					sm.showLayer(new DialogScene("Background",getInstance()), false, true, true);
				}
				return true;
			}
		};
		
		// Created below the bottom edge at y = 820. One second after each attach, the timer moves
		// it from y = 800 up to y = 660 over 0.5 s, and that move starts 20 pixels above where it
		// was created.
		text = new Sprite(100,820,rm.mBackgroundSceneTextureRegionLibrary.get(0),rm.engine.getVertexBufferObjectManager()){
			public void onAttached(){
				registerTouchArea(text);
				this.registerUpdateHandler(new TimerHandler(1.0f, false, new ITimerCallback() {              
                    public void onTimePassed(TimerHandler pTimerHandler) { 
                    	text.registerEntityModifier(new MoveYModifier(0.5f, 800, 660));                       
                    }
				}));
				super.onAttached();
			}
			
			public void onDetached(){
				unregisterTouchArea(text);
				super.onDetached();
			}
					
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {	
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					
				}
				return true;
			}
			
		};
		
		// Overrides the (80,90) given at construction; later placement code for the girl's parts
		// relies on these values.
		girl.setX(140);
		girl.setY(120);
		shelf.setScale(0.9f);

		// Registered before attaching; the modifier runs once the ghost is in the scene and
		// updated.
		moveghost();
		// Attach order sets paint order: the background is drawn first, and later children are
		// drawn over earlier ones.
		attachChild(bgSprite);
		attachChild(ghost);
		attachChild(shelf);
		attachChild(btn_background);
		attachChild(girl);
		
		// Within the girl, the dress is drawn under the hands and face layers, and the mask is
		// attached last, so it covers the hairstyle, lips and the rest.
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
		
		attachChild(backward);		
		attachChild(text);
			
			if(gm.iLargeMoveableItems!=null&&gm.sLargeMoveableSprite!=null){  // attach the large movable items, if any
				// Indexes sLargeMoveableSprite with the size of iLargeMoveableItems, so the sprite
				// list must have at least that many entries; both being non-null but empty
				// attaches nothing.
				for(int i = 0;i<gm.iLargeMoveableItems.size();i++){
					attachChild(gm.sLargeMoveableSprite.get(i));
				}
			}		
		
	}
	
	@Override
	public void onShowScene() {
	 		
	}

	@Override
	public void onHideScene() {
		
	}

	@Override
	public void onUnloadScene() {
		rm.unloadBackgroundSceneResources();
		
		// These sprites live on gm and are attached again on the next load, so they are detached
		// here right away and hold no parent from this scene when that happens.
		if(gm.iLargeMoveableItems!=null&&gm.sLargeMoveableSprite!=null){
			for(int i = 0;i<gm.iLargeMoveableItems.size();i++){
				this.detachChild(gm.sLargeMoveableSprite.get(i));
			}
		}

		// Detaching the rest is posted to the update thread so the child list is not changed while
		// the engine is walking it; the children are removed after this method returns.
		rm.activity.runOnUpdateThread(new Runnable() {      
		    @Override
		    public void run() {
		    	detachChildren();
		    }
		    });      
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean eventHandled = false;
		// The back key clears the game state and returns to MaskScene; other keys return false and
		// are not consumed.
		if(keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN){
			rm.soundButton.play();
			gm.resetGame();
			sm.showScene(MaskScene.getInstance());
			eventHandled = true;
		}
		return eventHandled;
	}
	
	private void moveghost(){
		 // Moves from x = -100 to 500 in 3.5 s, about 171 pixels a second. The loop restarts each
		 // pass at -100 and never ends, so the ghost keeps crossing the screen from left to right.
		 left = new MoveXModifier(3.5f, -100, 500);
         loop = new LoopEntityModifier(left);
         ghost.registerEntityModifier(loop);
	}
	
}
