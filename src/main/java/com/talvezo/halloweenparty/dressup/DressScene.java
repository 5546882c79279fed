/*
 * Builds the dress-up screen as a singleton scene. On load it stacks clothing, makeup and hair
 * sprites onto a character sprite, reading each texture from an asset file numbered by the current
 * selection, then adds a background, a dress button, a back button and a sliding hint text. Part
 * sprites are children of the girl sprite, so their coordinates are relative to her and the order
 * of attachChild calls sets which one is drawn on top. Buttons register as touch areas when
 * attached and unregister when detached. A released touch plays a sound and then shows another
 * scene or opens a dialog layer.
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

public class DressScene extends ManagedScene {

	/**
	 * Lazily created instance returned by getInstance. The constructor is public, so other
	 * instances can still be made directly.
	 */
	private static DressScene INSTANCE = null;
	
	Sprite hands;
	Sprite girl;
	Sprite eyes;
	Sprite lips;
	Sprite eyeshades;
	Sprite backward;
	Sprite forward;
	Sprite text;
	Sprite dress;
	Sprite hairstyle;
	Sprite bgSprite;
	Sprite btn_dress;
	Sprite blushon;
	
	/**
	 * Creates the scene on the first call and returns the same object after that. There is no
	 * locking around the null check.
	 */
	public static DressScene getInstance(){
		if(INSTANCE == null){
			INSTANCE = new DressScene();
		}
		return INSTANCE;
	}
	
	public DressScene(){
		// With binding on action down, later move and up events go to the area first pressed even
		// if the finger leaves it. The handlers below act only on ACTION_UP.
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
	}
	
	@Override
	public Scene onLoadingScreenLoadAndShown() {
		// Returns null, so this class supplies no loading-screen scene.
		return null;
	}

	@Override
	public void onLoadingScreenUnloadAndHidden() {
		
	}

	@Override
	public void onLoadScene() {
		rm.loadDressSceneResources();

		// Both selections are reset to 0 on every load, so the dress texture below is always read
		// from 0.png.
		gm.selectedDress = 0;
		gm.selectedPants = 0;
		
		bgSprite = new Sprite(0 , 0, rm.mCommonResourcesTextureRegionLibrary.get(1), rm.engine.getVertexBufferObjectManager());
		hands = new Sprite(5,255, rm.mCommonResourcesTextureRegionLibrary.get(8), rm.engine.getVertexBufferObjectManager());
		girl = new Sprite(80 , 90, rm.mCommonResourcesTextureRegionLibrary.get(7), rm.engine.getVertexBufferObjectManager());
		// The sum -185 + 245 gives y 60. It is an offset inside the girl sprite because eyes
		// become her child below.
		eyes = new Sprite(17, -185 + 245, rm.mCommonResourcesTextureRegionLibrary.get(5), rm.engine.getVertexBufferObjectManager());
		
		// Each atlas is created on the first load and reused afterwards. Clearing its sources
		// first lets the new selection replace the earlier image at 0,0 instead of adding to it.
		if (rm.LipstickTextureAtlas == null) {
			rm.LipstickTextureAtlas = new BitmapTextureAtlas(rm.engine.getTextureManager(), 650, 700, TextureOptions.BILINEAR); 
		}
		else{
			rm.LipstickTextureAtlas.clearTextureAtlasSources();
		}
		// The path comes from the selection index. For example, selectedLipstick 3 reads
		// gfx/LipstickSelection/3.png. The image has to fit inside the 650 by 700 atlas.
		rm.LipstickTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(rm.LipstickTextureAtlas, rm.context.getAssets(), "gfx/LipstickSelection/"+ gm.selectedLipstick + ".png", 0, 0); 
		// Loading has to follow createFromAsset so the newly added source is part of the uploaded
		// texture.
		rm.LipstickTextureAtlas.load();
		
		lips = new Sprite(38 , 122, rm.LipstickTextureRegion, rm.engine.getVertexBufferObjectManager());
		
		if ( rm.dressTextureAtlas == null) { 
			rm.dressTextureAtlas = new BitmapTextureAtlas(rm.engine.getTextureManager(), 512, 800, TextureOptions.BILINEAR); 
		}
		else{
			rm.dressTextureAtlas.clearTextureAtlasSources();
		}
		rm.dressTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(rm.dressTextureAtlas, rm.context.getAssets(), "gfx/DressSelection/"+ gm.selectedDress + ".png", 0, 0); 
		rm.dressTextureAtlas.load();
		
		// Works out to -121, 93 relative to the girl, so the dress starts left of her origin.
		dress = new Sprite(-351+230,-257+350, rm.dressTextureRegion, rm.engine.getVertexBufferObjectManager());
		
		if ( rm.HairstyleTextureAtlas == null) { 
			rm.HairstyleTextureAtlas = new BitmapTextureAtlas(rm.engine.getTextureManager(), 512, 512, TextureOptions.BILINEAR); 
		}
		else{
			rm.HairstyleTextureAtlas.clearTextureAtlasSources();
		}
		rm.HairstyleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(rm.HairstyleTextureAtlas, rm.context.getAssets(), "gfx/HairStyleSelection/"+ gm.selectedHairstyle + ".png", 0, 0); 
		rm.HairstyleTextureAtlas.load();
		
		// Works out to -106, -84 relative to the girl, placing the hair above and left of her
		// origin.
		hairstyle = new Sprite(-506+400,-679+595, rm.HairstyleTextureRegion, rm.engine.getVertexBufferObjectManager());
		
		if ( rm.EyeshadesTextureAtlas == null) {
			rm.EyeshadesTextureAtlas = new BitmapTextureAtlas(rm.engine.getTextureManager(), 650, 700, TextureOptions.BILINEAR); 
		}
		else{
			rm.EyeshadesTextureAtlas.clearTextureAtlasSources();
		}
		rm.EyeshadesTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(rm.EyeshadesTextureAtlas, rm.context.getAssets(), "gfx/EyeshadesSelection/"+ gm.selectedEyeshades + ".png", 0, 0); 
		rm.EyeshadesTextureAtlas.load();
		
		// Works out to y 53.
		eyeshades = new Sprite(12 ,122-69, rm.EyeshadesTextureRegion, rm.engine.getVertexBufferObjectManager());

		if ( rm.BlushonTextureAtlas == null) {
			rm.BlushonTextureAtlas = new BitmapTextureAtlas(rm.engine.getTextureManager(), 500, 700, TextureOptions.BILINEAR); 
		}
		else{
			rm.BlushonTextureAtlas.clearTextureAtlasSources();
		}
		rm.BlushonTextureAtlas.clearTextureAtlasSources();
		rm.BlushonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(rm.BlushonTextureAtlas, rm.context.getAssets(), "gfx/BlushonSelection/"+ gm.selectedBlushon + ".png", 0, 0); 
		rm.BlushonTextureAtlas.load();
		
		// Works out to 10, 80 relative to the girl.
		blushon = new Sprite(-202+212 ,-375+455, rm.BlushonTextureRegion, rm.engine.getVertexBufferObjectManager());
		
		// Back button. Its touch registration follows attach and detach, so it only receives
		// touches while it is in the scene.
		backward = new Sprite(10, 700, rm.mCommonResourcesTextureRegionLibrary.get(0), rm.engine.getVertexBufferObjectManager()){
			@Override
	        public void onAttached() {
	        	DressScene.this.registerTouchArea(this);
	            super.onAttached();
	        }
	        @Override
	        public void onDetached() {
	        	DressScene.this.unregisterTouchArea(this);
	            super.onDetached();
	        }
        	@Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
            	
        		// Down and move events are accepted with no action. Only release acts, and
        		// returning true marks each event as handled.
        		final int touch = pSceneTouchEvent.getAction();

                switch (touch) {
                case TouchEvent.ACTION_DOWN:
                	break;
                case TouchEvent.ACTION_MOVE:
                	break;
                case TouchEvent.ACTION_UP:
                	rm.soundButton.play();
                	// Goes to the same scene as the hardware back key in onKeyDown.
                	sm.showScene(HairstyleScene.getInstance());
                }
                
                return true;
            };
		};
		// The x value 800-415 is 385. The zoom modifier is added on attach and cleared on detach,
		// so attaching again does not stack pulses.
		forward = new Sprite(800-415, 700, rm.mCommonResourcesTextureRegionLibrary.get(6), rm.engine.getVertexBufferObjectManager()){
		
			@Override
	        public void onAttached() {
	        	DressScene.this.registerTouchArea(this);
	        	forward.registerEntityModifier(util.zoomInOutModifier(0.5f));
	            super.onAttached();
	        }
	        @Override
	        public void onDetached() {
	        	DressScene.this.unregisterTouchArea(this);
	        	forward.clearEntityModifiers();
	            super.onDetached();
	        }
        	@Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
            	final int touch = pSceneTouchEvent.getAction();

                switch (touch) {
                case TouchEvent.ACTION_DOWN:
                	break;
                case TouchEvent.ACTION_MOVE:
                	break;
                case TouchEvent.ACTION_UP:
                	rm.soundButton.play();
                	// Release moves on to the jewelry scene.
                	sm.showScene(JewelryScene.getInstance());
                }
                return true;
            }
		};
		
		btn_dress = new Sprite(300, 0+150, rm.mDressSceneTextureRegionLibrary.get(1), rm.engine.getVertexBufferObjectManager()){
			@Override
			public void onAttached(){
				DressScene.this.registerTouchArea(this);
				// Starts a pulsing modifier on the dress button, which is scaled to 0.7 further
				// down.
				btn_dress.registerEntityModifier(util.zoomInOutModifier2(0.5f));
				super.onAttached();
			}
			
			@Override
			public void onDetached(){
				DressScene.this.unregisterTouchArea(this);
				btn_dress.clearEntityModifiers();
				super.onDetached();
			}
			
			@Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
            	final int touch = pSceneTouchEvent.getAction();

                switch (touch) {
                case TouchEvent.ACTION_DOWN:
                	break;
                case TouchEvent.ACTION_MOVE:
                	break;
                case TouchEvent.ACTION_UP:
                	rm.soundButton.play();
                	// The isDialogOpen flag is set before the dialog layer is shown.
                	gm.isDialogOpen = true;
                	
                	// slide the hint text off screen while the dialog is shown
                	text.registerEntityModifier(new MoveXModifier(0.5f,text.getX(),-500));
                	
                	// The dialog receives the label "Dress" and this scene's shared instance.
                	sm.showLayer(new DialogScene("Dress", DressScene.getInstance()), false, true, true);
                }
                return true;
            }
		};
		
		
		// Hint text is created at y 820 and moved up to 680 one second after it is attached.
		text = new Sprite(120, 820, rm.mDressSceneTextureRegionLibrary.get(0), rm.engine.getVertexBufferObjectManager()){	
			
			@Override
			public void onAttached(){
				DressScene.this.registerTouchArea(this);
				
				// slide the hint text in after one second
				registerUpdateHandler(new TimerHandler(1, false, new ITimerCallback()
				{
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// Animates y from 800 to 680 over half a second. The start value is fixed
						// rather than the sprite's current y.
						text.registerEntityModifier(new MoveYModifier(0.5f, 800, 680));				
					}
					
				}));
				super.onAttached();
			}
			
			@Override
			public void onDetached(){
				unregisterTouchArea(this);
				super.onDetached();
			}
			
			@Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
            	
                
                // Touches on the hint are consumed with no action.
                return true;
            }
		};
		
		// Replaces the constructor position 80,90. Every child moves with the girl because their
		// coordinates are relative to her.
		girl.setX(140);
		girl.setY(120);
		btn_dress.setScale(0.7f);
		
		// Later attachments draw over earlier ones. The background is at the bottom, the girl's
		// parts layer from dress up to lips, and the hint text is on top.
		attachChild(bgSprite);
		attachChild(btn_dress);
		attachChild(girl);  
		girl.attachChild(dress);
		girl.attachChild(eyeshades);
		girl.attachChild(eyes);
		girl.attachChild(blushon);
		girl.attachChild(hands);
		girl.attachChild(hairstyle);
		girl.attachChild(lips);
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
		// Unloading and detaching are posted to the engine's update thread rather than running on
		// the caller's thread.
		rm.activity.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() { 	
				rm.unloadDressSceneResources();
				DressScene.this.detachChildren();
			}
		});  
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles only the down action of the back key. Returning false for other keys leaves them
		// to other handlers.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			rm.soundButton.play();
			sm.showScene(HairstyleScene.getInstance());
			return true;
		}
		return false;
	}

}
