/*
 * Builds the closing screen of the dress-up game: it rebuilds the styled character from the asset
 * files named by the gm.selected… values and places it over the chosen background, with a looping
 * ghost and pulsing button glows. onLoadScene loads one texture per category, builds the sprites,
 * and attaches them in draw order. The three buttons act only on ACTION_UP: capture runs
 * captureScreen, replay goes to MakeupScene, and home goes to MainMenu. captureScreen hides the
 * buttons and shows a progress dialog, then grabs the screen, scales it to half size, writes it as
 * a JPEG, sets it as the wallpaper, and finally restores the buttons and dismisses the dialog.
 * onUnloadScene detaches everything on the update thread.
 */
package com.talvezo.halloweenparty.dressup;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.Toast;

import com.apptentive.android.sdk.Apptentive;
import com.flurry.android.FlurryAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.ScreenGrabber;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.util.modifier.IModifier;

public class FinalScene extends ManagedScene {
	
	/**
	 * Single shared instance; getInstance creates it on the first call and returns the same object
	 * on every later call.
	 */
	private static FinalScene INSTANCE = null;
	
	Sprite bgSprite;
	
	Sprite girl,dress,eyes,hands;
	Sprite lips,hairstyle,blushon;
	Sprite eyeshades,jewelry,shoes,mask,ghost,glasses;
	ArrayList<Sprite> largeSelectedTreatLocal = new ArrayList<Sprite>();

	Sprite bag;
	
	Sprite btnCapture,btnCapture_glow;
	Sprite btnHome,btnHome_glow;
    Sprite btnReplay,btnReplay_glow;
    
    Sprite flash,frame,frame_transparent;
    /**
     * Assigned on the UI thread in captureScreen and dismissed by whichever grab callback runs, so
     * it must be set before either callback posts its dismissal.
     */
    ProgressDialog progressDialog;
	
	/**
	 * The grabber is an entity attached last in onLoadScene, so when it is drawn the rest of the
	 * scene has already been drawn in that frame.
	 */
	public ScreenGrabber screenCapture;
	
	public static FinalScene getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new FinalScene();
		}
		
		return INSTANCE;
	}

	public FinalScene() {
		// With binding turned off, each touch event goes to whatever area is under it, so a button
		// reacts to an ACTION_UP over it even if the press started elsewhere.
		setOnSceneTouchListenerBindingOnActionDownEnabled(false);
		setTouchAreaBindingOnActionDownEnabled(false);
		setTouchAreaBindingOnActionMoveEnabled(false);
	}

	@Override
	public Scene onLoadingScreenLoadAndShown() {
		// No loading-screen scene is built for this scene.
		return null;
	}

	@Override
	public void onLoadingScreenUnloadAndHidden() {
		
		
	}

	/**
	 * Every call reloads all textures from the current selections, so the scene reflects whatever
	 * was picked before it was shown.
	 */
	@Override
	public void onLoadScene() {
		rm.loadFinalSceneResources();
		
		// An existing atlas is reused and its sources cleared, so the new image can be placed at
		// 0,0 without overlapping the previous pick; the 1024 by 1024 atlas must be at least as
		// large as any background asset.
		if(rm.BackgroundTextureAtlas == null){
			rm.BackgroundTextureAtlas = new BitmapTextureAtlas(rm.engine.getTextureManager(),1024, 1024, TextureOptions.BILINEAR);
		}else{
			rm.BackgroundTextureAtlas.clearTextureAtlasSources();
		}
		// For example, a selectedBackground of 3 loads "gfx/BackgroundSelection/3.png" into the
		// top-left of the atlas.
		rm.BackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(rm.BackgroundTextureAtlas, rm.context.getAssets(), "gfx/BackgroundSelection/"+gm.selectedBackground+".png", 0, 0);
		rm.BackgroundTextureAtlas.load();
		
		// Main Scene's items
		bgSprite = new Sprite(0, 0, rm.BackgroundTextureRegion, rm.engine.getVertexBufferObjectManager());
		// Each glow sprite uses the same coordinates as its button and is attached before it, so
		// it pulses underneath the button.
		btnHome_glow = new Sprite(10, 630, rm.mFinalSceneTextureRegionLibrary.get(6), rm.engine.getVertexBufferObjectManager());
		btnReplay_glow = new Sprite(320, 660, rm.mFinalSceneTextureRegionLibrary.get(8), rm.engine.getVertexBufferObjectManager());
		btnCapture_glow = new Sprite(150, 660, rm.mFinalSceneTextureRegionLibrary.get(1), rm.engine.getVertexBufferObjectManager());
		screenCapture = new ScreenGrabber();
		
		// The anonymous subclass refers to the field flash, which is already assigned by the time
		// it is attached near the end of onLoadScene; once attached, it fades from fully opaque to
		// transparent over 1.1 seconds.
		flash = new Sprite(0, 0, rm.mFinalSceneTextureRegionLibrary.get(2),rm.engine.getVertexBufferObjectManager()){
		    @Override
            public void onAttached() {
		    	flash.registerEntityModifier(new AlphaModifier(1.1f, 1, 0));
		        super.onAttached();
            };
            @Override
            public void onDetached(){
                    super.onDetached();
            }
		};
		
		// When attached, the frame starts hidden and a one-shot 0.5 second timer is registered on
		// the sprite itself; when the timer fires, the frame scales from 4 down to 1 over 0.4
		// seconds, so it drops into place.
		frame = new Sprite(0, 0, rm.mFinalSceneTextureRegionLibrary.get(3),rm.engine.getVertexBufferObjectManager()){
            @Override
            public void onAttached() {
                    frame.setVisible(false);
                    frame.registerEntityModifier(new ScaleModifier(0.1f,1f,1.5f));
                    frame.setAlpha(4);
                    registerUpdateHandler(new TimerHandler(0.5f, false, new ITimerCallback() 
        			{
        			  @Override
        			  public void onTimePassed(final TimerHandler pTimerHandler) 
        			  {
        				  frame.registerEntityModifier(new ScaleModifier(0.4f,4f,1f,new IEntityModifier.IEntityModifierListener() {
        			            @Override
        			            public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
        			            	// The sounds play and the frame becomes visible at the moment
        			            	// the shrink begins, not when it is attached.
        			            	rm.shot.play();
        			            	rm.soundSuccess.play();
        			            	frame.setVisible(true);
        			            }

        			            @Override
        			            public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
        			            	
        			            }
        			        }));
        				
        			  }
        			}));
                    super.onAttached();
            };
            @Override
            public void onDetached(){
                    super.onDetached();
            }
		};
		
		// Runs the same hidden-then-shrink sequence as frame; it is attached just before frame, so
		// it is drawn beneath it.
		frame_transparent = new Sprite(0, 0, rm.mFinalSceneTextureRegionLibrary.get(4),rm.engine.getVertexBufferObjectManager()){
		    @Override
            public void onAttached() {
		    	frame_transparent.setVisible(false);
		    	frame_transparent.registerEntityModifier(new ScaleModifier(0.1f,1f,1.5f));
		    	frame_transparent.setAlpha(4);
		    	registerUpdateHandler(new TimerHandler(0.5f, false, new ITimerCallback() 
        			{
        			  @Override
        			  public void onTimePassed(final TimerHandler pTimerHandler) 
        			  {
        				  frame_transparent.registerEntityModifier(new ScaleModifier(0.4f,4f,1f,new IEntityModifier.IEntityModifierListener() {
        			            @Override
        			            public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
        			            	rm.shot.play();
        			            	rm.soundSuccess.play();
        			            	frame_transparent.setVisible(true);
        			            }

        			            @Override
        			            public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
        			            	
        			            }
        			        }));
        				
        			  }
        			}));
		        super.onAttached();
		    };
		    @Override
		    public void onDetached(){
		            super.onDetached();
		    }
		};

		btnCapture = new Sprite(150, 660, 
				rm.mFinalSceneTextureRegionLibrary.get(0), ResourceManager.getInstance().engine.getVertexBufferObjectManager()){
			@Override
			public void onAttached(){
				// The button registers as a touch area only while attached, so after
				// detachChildren it no longer receives touches.
				registerTouchArea(this);
				btnCapture.registerEntityModifier(util.springModifier(0.1f));
				super.onAttached();
			}
			
			@Override
			public void onDetached(){
				unregisterTouchArea(this);
				super.onDetached();				
			}
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					FlurryAgent.logEvent("Capture");
					rm.soundButton.play(); 
			    	captureScreen();
					}

				// Returning true for every action consumes the whole gesture, even though only
				// ACTION_UP does anything.
				return true;
			}
		};
		
		btnReplay = new Sprite(320, 660, 
				rm.mFinalSceneTextureRegionLibrary.get(7), ResourceManager.getInstance().engine.getVertexBufferObjectManager()){
			@Override
			public void onAttached(){
				registerTouchArea(this);
				btnReplay.registerEntityModifier(util.springModifier(0.1f));
				super.onAttached();
			}
			
			@Override
			public void onDetached(){
				unregisterTouchArea(this);
				super.onDetached();				
			}
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					FlurryAgent.logEvent("Replay");
					// Game state is reset before the scene switch, so the makeup scene starts from
					// fresh selections.
					gm.resetGame();
					rm.soundButton.play();
					sm.showScene(MakeupScene.getInstance());
					// The rating module is posted to the activity's UI thread, because this
					// handler is not running on it.
					rm.activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							Apptentive.getRatingModule().run(rm.activity);
						}
					});		
				}

				return true;
			}
		};
		
		btnHome = new Sprite(10, 630, 
				rm.mFinalSceneTextureRegionLibrary.get(5), ResourceManager.getInstance().engine.getVertexBufferObjectManager()){
			@Override
			public void onAttached(){
				registerTouchArea(this);
				btnHome.registerEntityModifier(util.springModifier(0.1f));
				super.onAttached();
			}
			
			@Override
			public void onDetached(){
				unregisterTouchArea(this);
				super.onDetached();				
			}
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					gm.resetGame();
					
					// The sound, music pause, flag changes, and switch to the main menu all run
					// together on the engine's update thread.
					rm.engine.runOnUpdateThread(new Runnable()
					{
						@Override
						public void run()
						{
							rm.soundButton.play();
					    	
							rm.gamePlayMusic.pause();
							

							gm.mainMenuSound = true;
							
							gm.inGameSound = false;
							gm.resetGame();
							sm.showScene(MainMenu.getInstance());
						}
					});						
				}

				return true;
			}
		};
		
		//for merging all items together and display them in final scene
		girl = new Sprite (80, 90, rm.mCommonResourcesTextureRegionLibrary.get(7), rm.engine.getVertexBufferObjectManager());
		eyes = new Sprite(17, 60, rm.mCommonResourcesTextureRegionLibrary.get(5), rm.engine.getVertexBufferObjectManager());
		hands = new Sprite(5, 255, rm.mCommonResourcesTextureRegionLibrary.get(8), rm.engine.getVertexBufferObjectManager());
		
		// Each category repeats the background pattern: reuse or create the atlas, clear it, load
		// the selected file at 0,0, and build a sprite; the atlas size must cover the largest file
		// in that category.
		if(rm.LipstickTextureAtlas == null){
			rm.LipstickTextureAtlas = new BitmapTextureAtlas(rm.engine.getTextureManager(),650, 700, TextureOptions.BILINEAR);
		}else{
			rm.LipstickTextureAtlas.clearTextureAtlasSources();
		}			
		rm.LipstickTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(rm.LipstickTextureAtlas, rm.context.getAssets(), "gfx/LipstickSelection/"+gm.selectedLipstick+".png", 0, 0);
		rm.LipstickTextureAtlas.load();
		lips = new Sprite(38, 122, rm.LipstickTextureRegion, rm.engine.getVertexBufferObjectManager());
		
		if(rm.dressTextureAtlas == null){
			rm.dressTextureAtlas = new BitmapTextureAtlas(rm.engine.getTextureManager(),512, 800, TextureOptions.BILINEAR);
		}else{
			rm.dressTextureAtlas.clearTextureAtlasSources();
		}			
		rm.dressTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(rm.dressTextureAtlas, rm.context.getAssets(), "gfx/DressSelection/"+gm.selectedDress+".png", 0, 0);
		rm.dressTextureAtlas.load();
		dress = new Sprite(-121, 93, rm.dressTextureRegion, rm.engine.getVertexBufferObjectManager());
		
		if(rm.HairstyleTextureAtlas == null){
			rm.HairstyleTextureAtlas = new BitmapTextureAtlas(rm.engine.getTextureManager(),512, 512, TextureOptions.BILINEAR);
		}else{
			rm.HairstyleTextureAtlas.clearTextureAtlasSources();
		}			
		rm.HairstyleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(rm.HairstyleTextureAtlas, rm.context.getAssets(), "gfx/HairStyleSelection/"+gm.selectedHairstyle+".png", 0, 0);
		rm.HairstyleTextureAtlas.load();
		hairstyle = new Sprite(-106, -84, rm.HairstyleTextureRegion, rm.engine.getVertexBufferObjectManager());
		
		if(rm.EyeshadesTextureAtlas == null){
			rm.EyeshadesTextureAtlas = new BitmapTextureAtlas(rm.engine.getTextureManager(),650, 700, TextureOptions.BILINEAR);
		}else{
			rm.EyeshadesTextureAtlas.clearTextureAtlasSources();
		}			
		rm.EyeshadesTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(rm.EyeshadesTextureAtlas, rm.context.getAssets(), "gfx/EyeshadesSelection/"+gm.selectedEyeshades+".png", 0, 0);
		rm.EyeshadesTextureAtlas.load();
		eyeshades = new Sprite(12, 53, rm.EyeshadesTextureRegion, rm.engine.getVertexBufferObjectManager());
		
		if(rm.BlushonTextureAtlas == null){
			rm.BlushonTextureAtlas = new BitmapTextureAtlas(rm.engine.getTextureManager(),500, 700, TextureOptions.BILINEAR);
		}else{
			rm.BlushonTextureAtlas.clearTextureAtlasSources();
		}	
		rm.BlushonTextureAtlas.clearTextureAtlasSources();
		rm.BlushonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(rm.BlushonTextureAtlas, rm.context.getAssets(), "gfx/BlushonSelection/"+gm.selectedBlushon+".png", 0, 0);
		rm.BlushonTextureAtlas.load();
		blushon = new Sprite(10, 80, rm.BlushonTextureRegion, rm.engine.getVertexBufferObjectManager());
		
		if(rm.ShoesTextureAtlas == null){
			rm.ShoesTextureAtlas = new BitmapTextureAtlas(rm.engine.getTextureManager(),512, 512, TextureOptions.BILINEAR);
		}else{
			rm.ShoesTextureAtlas.clearTextureAtlasSources();
		}			
		rm.ShoesTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(rm.ShoesTextureAtlas, rm.context.getAssets(), "gfx/ShoeSelection/"+gm.selectedShoes+".png", 0, 0);
		rm.ShoesTextureAtlas.load();
		shoes = new Sprite(-3, 553, rm.ShoesTextureRegion, rm.engine.getVertexBufferObjectManager());

		if(rm.JewelryTextureAtlas == null){
			rm.JewelryTextureAtlas = new BitmapTextureAtlas(rm.engine.getTextureManager(),512, 512, TextureOptions.BILINEAR);
		}else{
			rm.JewelryTextureAtlas.clearTextureAtlasSources();
		}			
		rm.JewelryTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(rm.JewelryTextureAtlas, rm.context.getAssets(), "gfx/JewelrySelection/"+gm.selectedJewelry+".png", 0, 0);
		rm.JewelryTextureAtlas.load();
		// The ghost starts just off the left edge, which matches the start of the horizontal loop
		// that moveghost sets up.
		ghost = new Sprite(-100, 300, rm.mCommonResourcesTextureRegionLibrary.get(2), rm.engine.getVertexBufferObjectManager());
		ghost.registerEntityModifier(util.springModifier(0.1f));
		jewelry = new Sprite(7, 162, rm.JewelryTextureRegion, rm.engine.getVertexBufferObjectManager());
		
		if(rm.MaskTextureAtlas == null){
			rm.MaskTextureAtlas = new BitmapTextureAtlas(rm.engine.getTextureManager(),1024, 1024, TextureOptions.BILINEAR);
		}else{
			rm.MaskTextureAtlas.clearTextureAtlasSources();
		}			
		rm.MaskTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(rm.MaskTextureAtlas, rm.context.getAssets(), "gfx/MaskSelection/"+gm.selectedMask+".png", 0, 0);
		rm.MaskTextureAtlas.load();
		mask = new Sprite(-33, -35, rm.MaskTextureRegion, rm.engine.getVertexBufferObjectManager());
		
		// These overwrite the position of 80,90 given at construction, so the body is placed at
		// 140,120.
		girl.setX(140);
		girl.setY(120);
		// Attachment order is drawing order: background, then ghost, then body; within the body,
		// the dress is lowest and the mask is drawn on top of everything else.
		attachChild (bgSprite);
		attachChild (ghost);
		attachChild (girl);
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
		// Children inherit this transform, so the whole outfit shrinks to 80 percent as one unit.
		girl.setScale(0.8f);
		
		
		// The loop runs over the size of iLargeMoveableItems but reads from sLargeMoveableSprite,
		// so that list must be at least as long.
		if(gm.iLargeMoveableItems != null && gm.sLargeMoveableSprite != null){
			for(int i = 0;i<gm.iLargeMoveableItems.size();i++){
				attachChild(gm.sLargeMoveableSprite.get(i));
			}
		}
		
		// Each call registers its own looping modifier, so the three glows and the ghost animate
		// independently.
		moveghost();
		glow(btnHome_glow);
		glow(btnCapture_glow);
		glow(btnReplay_glow);
		
		// Attached after the character, so the frames cover it; the buttons come next so they stay
		// above the frames, and the flash is drawn above all of them.
		attachChild(frame_transparent);
		attachChild(frame);
		attachChild (btnHome_glow);
		attachChild(btnCapture_glow);
		attachChild(btnReplay_glow);
		attachChild(btnHome);
		attachChild(btnCapture);
		attachChild(btnReplay);
		attachChild(flash);
		attachChild(screenCapture);
	}

	@Override
	public void onShowScene() {
		
	}

	@Override
	public void onHideScene() {
		
	}

	@Override
	public void onUnloadScene() {
			// Detaching runs on the update thread so the child list does not change while a frame
			// is being drawn; detaching also triggers each button's onDetached, which removes its
			// touch area.
			rm.activity.runOnUpdateThread(new Runnable(){
			  @Override
			  public void run() 
			  { 
			  detachChildren();
			  }
			});
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		
		// Only the press of the back key is handled: it returns to BackgroundScene and reports the
		// key as consumed; every other key returns false so it can be handled elsewhere.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			rm.soundButton.play();		
			sm.showScene(BackgroundScene.getInstance());
			
			consumed = true;
		}
		
		return consumed;
	}
	
	public void captureScreen() {
		int viewWidth = (int) rm.cameraWidth;
		int viewHeight = (int) rm.cameraHeight;
        // Half the camera size is the output size; for an 800 by 480 camera this gives 400 by 240.
        final int hWidth = Math.round(viewWidth / 2f);
        final int hHeight = Math.round(viewHeight / 2f);
			// The buttons are hidden before the grab so they do not appear in the captured image;
			// they are shown again when the grab ends, whether it succeeds or fails.
			btnCapture.setVisible(false);
			btnHome.setVisible(false);
			btnReplay.setVisible(false);
			// The dialog must be created on the UI thread; it is kept in progressDialog so the grab
			// callback can dismiss it, also on the UI thread, where the dismissal runs after the
			// creation.
			rm.activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					progressDialog = ProgressDialog.show(rm.activity, "Please Wait....", "Personalizing your Wallpaper", true);
					
				}
			});
			
		
			// The callback runs later, once the grabber has captured the frame; both callbacks
			// restore the buttons and post the dialog dismissal.
			screenCapture.grab(0, 0, viewWidth, viewHeight, new ScreenGrabber.IScreenGrabberCallback(){


			// On failure, the buttons come back and a short toast is shown after the dialog is
			// dismissed.
			public void onScreenGrabFailed(final Exception pException) {
				btnCapture.setVisible(true);
				btnHome.setVisible(true);
				btnReplay.setVisible(true);
				rm.activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							progressDialog.dismiss();
							Toast.makeText(rm.activity, "not taken", Toast.LENGTH_SHORT).show();

						}
					});
				}

			public void onScreenGrabbed(Bitmap pBitmap) {
				// Arguments are passed height first, matching the parameter order of
				// getResizedBitmap.
				Bitmap finalBitmap = getResizedBitmap(pBitmap,hHeight, hWidth);
				boolean saved = false;
				 try {

					 ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			         // JPEG quality 100 is the highest setting; the whole encoded image is held in
			         // memory before it is written.
			         finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
			         File sdCard = Environment.getExternalStorageDirectory();
			         File dir = new File (sdCard.getAbsolutePath() + "/" + "PartyDressup" + "/");
			         if(!dir.exists()){
			        	 dir.mkdirs();
			         }
			         // Every capture uses the same file name, so the latest capture replaces the
			         // previous one; createNewFile leaves an existing file in place, and
			         // FileOutputStream truncates it.
			         File f = new File(dir, "c.jpg");
			         f.createNewFile();

			         //write the bytes in file
			         try (FileOutputStream fo = new FileOutputStream(f)) {
			        	 fo.write(bytes.toByteArray());
			         }
			         saved = true;
				 } 
		         catch (final Exception e)
				 {
					 // Any failure while writing, such as a directory or file that cannot be
					 // created, is shown as a toast with the exception text.
					 rm.activity.runOnUiThread(new Runnable() {
					 
						@Override
						public void run() {
							Toast.makeText(rm.activity, e.toString(), Toast.LENGTH_SHORT).show();
						}
					});
				 }


				// The wallpaper is set only when this capture's file was written.
				if (saved) {
					WallpaperManager manager = WallpaperManager.getInstance(rm.activity);
					try {
						// The image is read back from the file just written, at the same
						// external-storage path built above.
						manager.setBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/PartyDressup/c.jpg"));
					} catch (final IOException e) {
						rm.activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(rm.activity, e.toString(), Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
						rm.activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								progressDialog.dismiss();
							}
						});
						// These run whatever the outcome of the save or wallpaper step, so the
						// buttons always return after a grab that completed.
						btnCapture.setVisible(true);
						btnHome.setVisible(true);
						btnReplay.setVisible(true);
						
				}

			
		});
	}
	
	/**
	 * Scales bm to newWidth x newHeight: both scale values are computed from the target size and
	 * applied to the matrix.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
	    int width = bm.getWidth();
	    int height = bm.getHeight();
	    // Each axis is scaled separately; a 480 by 800 grab aimed at 240 by 400 gives 0.5 on both
	    // axes, and a different aspect ratio would stretch the image.
	    float scaleWidth = ((float) newWidth) / width;
	    float scaleHeight = ((float) newHeight) / height;
	    // CREATE A MATRIX FOR THE MANIPULATION
	    Matrix matrix = new Matrix();
	    matrix.postScale(scaleWidth, scaleHeight);

	    // "RECREATE" THE NEW BITMAP
	    return Bitmap.createBitmap(
	       bm, 0, 0, width, height, matrix, false);
	}
	
	/**
	 * These fields are overwritten on every call to glow or moveghost, so after onLoadScene they
	 * hold only the modifiers created last; the sprites keep their own registered copies.
	 */
	AlphaModifier glow;
    AlphaModifier dim;
    SequenceEntityModifier seq;
    private MoveXModifier left; 
    
    private LoopEntityModifier loop;
      private void glow(Sprite entity){
           
           // Alpha falls from 1 to 0 and then rises back over 0.5 seconds each, giving a
           // one-second pulse that repeats forever.
           dim = new AlphaModifier(0.5f, 1, 0);
           glow = new AlphaModifier(0.5f, 0, 1);
           seq = new SequenceEntityModifier(dim, glow);
           loop = new LoopEntityModifier(seq);
           entity.registerEntityModifier(loop);
      }
      
      private void moveghost(){
          // The ghost slides from x = -100 to x = 500 over 3.5 seconds and then jumps back to -100
          // each time the loop restarts.
          left = new MoveXModifier(3.5f,-100,500);
          loop = new LoopEntityModifier(left);
          ghost.registerEntityModifier(loop);
      }
}
