/*
 * Builds and runs the makeup screen. On load it fetches resources, resets the dialog flags and
 * assembles a girl sprite whose clothing, face and makeup layers are attached to her as children,
 * along with shelf buttons, back and forward arrows and a sliding caption. Each makeup button
 * slides the caption away and opens a DialogScene layer for its category. The lipstick, eyeshade
 * and blushon images are reloaded from per-selection asset files through atlases kept on rm.
 * movelipstick, moveblushon and moveeyeshade each play one back-and-forth tool animation while the
 * three makeup buttons ignore touches, and they share the fields left, right, seq and loop.
 */
package com.talvezo.halloweenparty.dressup;

import android.view.KeyEvent;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.util.modifier.LoopModifier;

public class MakeupScene extends ManagedScene{

	/**
	 * Lazily created shared instance; the makeup buttons pass it to each DialogScene they open.
	 */
	private static MakeupScene INSTANCE = null;

	public static MakeupScene getInstance()
	{
		if( INSTANCE == null )
			INSTANCE = new MakeupScene();

		return INSTANCE;
	}

	/**
	 * Binding on ACTION_DOWN makes AndEngine send a touch's later move and up events to the area
	 * that took the down event, so the ACTION_UP checks in the buttons still fire if the finger
	 * drifts off them.
	 */
	public MakeupScene()	
	{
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

	/**
	 * Sprites built in onLoadScene. Those attached to girl take coordinates relative to her, and
	 * the anonymous sprites read these fields, so each one must be assigned before it is attached
	 * or touched.
	 */
	Sprite bgSprite,shelf,forward,backward,blushon,btn_eyeshade,btn_lipstick,btn_blushon,text,girl,dress
			,eyeshades,hands,lips,hairstyle,eyes,eyeshade_brush,blushon_brush,lipstick_bottom,lipstick_up;

	@Override
	public void onLoadScene() {
		rm.loadMakeupSceneResources();

		// isFirstTime is cleared before attachChildeyeshades and attachChildblushon run below, so
		// during load they only detach and never add the eyeshade or blushon layer.
		gm.isFirstTime=false;
		gm.lipstickDialog = false;
		gm.eyeShadeDialog = false;
		gm.blushonDialog = false;
		// The lipstick choice goes back to 0 on every load, so the lips region built below always
		// comes from gfx/LipstickSelection/0.png.
		gm.selectedLipstick  = 0;

		bgSprite = new Sprite(0,0,rm.mCommonResourcesTextureRegionLibrary.get(1),rm.engine.getVertexBufferObjectManager());
		shelf = new Sprite(220,120,rm.mCommonResourcesTextureRegionLibrary.get(9),rm.engine.getVertexBufferObjectManager());
		hands = new Sprite(5,255,rm.mCommonResourcesTextureRegionLibrary.get(8),rm.engine.getVertexBufferObjectManager());
		girl = new Sprite(80,90,rm.mCommonResourcesTextureRegionLibrary.get(7),rm.engine.getVertexBufferObjectManager());
		eyes = new Sprite(17,60,rm.mCommonResourcesTextureRegionLibrary.get(5),rm.engine.getVertexBufferObjectManager());



		// Once lipstick_up is attached to lipstick_bottom, its (11,-23) is an offset from the
		// base, so the cap moves with the base.
		lipstick_bottom = new Sprite(50,50,rm.mMakeupSceneTextureRegionLibrary.get(5),rm.engine.getVertexBufferObjectManager());
		lipstick_up = new Sprite(11,-23,rm.mMakeupSceneTextureRegionLibrary.get(6),rm.engine.getVertexBufferObjectManager());

		eyeshade_brush = new Sprite(100,170,rm.mMakeupSceneTextureRegionLibrary.get(3),rm.engine.getVertexBufferObjectManager());
		blushon_brush = new Sprite(110,200,rm.mMakeupSceneTextureRegionLibrary.get(1),rm.engine.getVertexBufferObjectManager());

		girl = new Sprite(80,90,rm.mCommonResourcesTextureRegionLibrary.get(7),rm.engine.getVertexBufferObjectManager());
		// The atlas is created once and reused on later loads; clearing its sources first keeps
		// the new region at (0,0) from being added on top of the previous image.
		if(rm.LipstickTextureAtlas == null)
			rm.LipstickTextureAtlas = new BitmapTextureAtlas (rm.engine.getTextureManager(), 650, 700, TextureOptions.BILINEAR );
		else
			rm.LipstickTextureAtlas.clearTextureAtlasSources();
		rm.LipstickTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(rm.LipstickTextureAtlas, rm.context.getAssets(), "gfx/LipstickSelection/"+gm.selectedLipstick+".png" ,  0, 0  );
		// load() runs after the region is created so the chosen bitmap is included when the atlas
		// is uploaded.
		rm.LipstickTextureAtlas.load();

		hairstyle = new Sprite(-106,-84,rm.mCommonResourcesTextureRegionLibrary.get(4),rm.engine.getVertexBufferObjectManager());
		lips = new Sprite(38,122,rm.LipstickTextureRegion,rm.engine.getVertexBufferObjectManager());
		dress = new Sprite(-121,93,rm.mCommonResourcesTextureRegionLibrary.get(3),rm.engine.getVertexBufferObjectManager());
		if(rm.EyeshadesTextureAtlas == null)
			rm.EyeshadesTextureAtlas = new BitmapTextureAtlas(rm.engine.getTextureManager(), 650, 700, TextureOptions.BILINEAR );
		else
			rm.EyeshadesTextureAtlas.clearTextureAtlasSources();

		// Unlike the lipstick, selectedEyeshades is not reset in this method, so the stored choice
		// is loaded.
		rm.EyeshadesTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(rm.EyeshadesTextureAtlas, rm.context.getAssets(), "gfx/EyeshadesSelection/"+gm.selectedEyeshades+".png" ,  0, 0  );
		rm.EyeshadesTextureAtlas.load();
		eyeshades = new Sprite(12,53,rm.EyeshadesTextureRegion,rm.engine.getVertexBufferObjectManager());
		if(rm.BlushonTextureAtlas == null)
			rm.BlushonTextureAtlas = new BitmapTextureAtlas (rm.engine.getTextureManager(), 500, 700, TextureOptions.BILINEAR );
		else
			rm.BlushonTextureAtlas.clearTextureAtlasSources();

		rm.BlushonTextureAtlas.clearTextureAtlasSources();
		// The blushon image follows gm.selectedBlushon, and its atlas is 500 wide against 650 for
		// the other two.
		rm.BlushonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset( rm.BlushonTextureAtlas, rm.context.getAssets(), "gfx/BlushonSelection/"+ gm.selectedBlushon +".png", 0, 0 );
		rm.BlushonTextureAtlas.load();
		blushon = new Sprite(10,80,rm.BlushonTextureRegion,rm.engine.getVertexBufferObjectManager());

		// Consumes every touch action; only ACTION_UP navigates, and it pauses the game music and
		// switches the sound flags to main-menu mode before showing MainMenu.
		backward = new Sprite(10,700,rm.mCommonResourcesTextureRegionLibrary.get(0),rm.engine.getVertexBufferObjectManager()){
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
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
				{

					rm.soundButton.play();
					rm.gamePlayMusic.pause();
					gm.mainMenuSound = true;
					gm.inGameSound = false;
					sm.showScene(MainMenu.getInstance());
				}
				return true;

			}
		};

		// Pulses while attached. The modifier is cleared on detach so that a later attach does not
		// add a second pulse on top of the first. Release goes on to HairstyleScene.
		forward  = new Sprite(385,700,rm.mCommonResourcesTextureRegionLibrary.get(6),rm.engine.getVertexBufferObjectManager()){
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
					sm.showScene(HairstyleScene.getInstance());
				}
				return true;
			}
		};

		// On release it stops seq on eyeshade_brush, marks a dialog open, slides the caption from
		// its current x to -500 over half a second and layers a DialogScene for eyeshades over
		// this scene.
		btn_eyeshade  = new Sprite(280,100,rm.mMakeupSceneTextureRegionLibrary.get(2),rm.engine.getVertexBufferObjectManager()){
			@Override
			public void onAttached() {
				registerTouchArea(this);
				btn_eyeshade.registerEntityModifier(util.zoomInOutModifier(0.5f));
				super.onAttached();
			}

			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				btn_eyeshade.clearEntityModifiers();
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {


				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
				{
					rm.soundButton.play();
					eyeshade_brush.unregisterEntityModifier(seq);
					gm.isDialogOpen = true;
					text.registerEntityModifier(new MoveXModifier(0.5f, text.getX(), -500));
					sm.showLayer(new DialogScene("Eyeshades",MakeupScene.getInstance()), false, true,true);

				}



				return true;

			}
		};

		// Same flow as the eyeshade button, but it stops seq on lipstick_bottom and opens the
		// lipstick dialog.
		btn_lipstick  = new Sprite(340,100,rm.mMakeupSceneTextureRegionLibrary.get(4),rm.engine.getVertexBufferObjectManager()){
			@Override
			public void onAttached() {
				registerTouchArea(this);
				btn_lipstick.registerEntityModifier(util.zoomInOutModifier(0.5f));
				super.onAttached();
			}

			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				btn_lipstick.clearEntityModifiers();
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
				{
					rm.soundButton.play();
					lipstick_bottom.unregisterEntityModifier(seq);
					gm.isDialogOpen = true;
					text.registerEntityModifier(new MoveXModifier(0.5f, text.getX(), -500));
					sm.showLayer(new DialogScene("Lipstick",MakeupScene.getInstance()), false, true,true);

				}

				return true;

			}
		};

		// Same flow again, but it stops seq on blushon_brush and opens the blushon dialog.
		btn_blushon  = new Sprite(380,100,rm.mMakeupSceneTextureRegionLibrary.get(0),rm.engine.getVertexBufferObjectManager()){
			@Override
			public void onAttached() {
				registerTouchArea(this);
				btn_blushon.registerEntityModifier(util.zoomInOutModifier(0.5f));
				super.onAttached();
			}

			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				btn_blushon.clearEntityModifiers();
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
				{
					rm.soundButton.play();
					blushon_brush.unregisterEntityModifier(seq);
					gm.isDialogOpen = true;
					text.registerEntityModifier(new MoveXModifier(0.5f, text.getX(), -500));
					sm.showLayer(new DialogScene("Blushon",MakeupScene.getInstance()), false, true,true);

				}

				return true;

			}
		};

		// The caption starts below the view at y=820. One second after attach, a one-shot timer
		// (autoreset false) moves it from y=800 up to 680 over half a second. Its touch handler
		// consumes events without acting on them.
		text = new Sprite(90,820,rm.mMakeupSceneTextureRegionLibrary.get(7),rm.engine.getVertexBufferObjectManager()){
			@Override
			public void onAttached() {

				registerTouchArea(this);
				this.registerUpdateHandler(new TimerHandler(1f, false,
						new ITimerCallback() {

							@Override
							public void onTimePassed(final TimerHandler pTimerHandler) {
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

		//Prepare Motion
		girl.setX(110);
		girl.setY(120);
		// The base's y is 150 plus both sprite heights; for example, a 100-high base under a
		// 40-high cap gives y=290.
		lipstick_bottom.setX(140);
		lipstick_bottom.setY(150+lipstick_bottom.getHeight()+lipstick_up.getHeight());
		lipstick_bottom.setScale(.6f);
		blushon_brush.setScale(.6f);
		eyeshade_brush.setScale(.6f);  
		// Only the two brushes get the spring effect, and it keeps running while they are hidden.
		blushon_brush.registerEntityModifier(util.springModifier(0.1f));
		eyeshade_brush.registerEntityModifier(util.springModifier(0.1f));

		// All tools start hidden; the move methods show each one only for the length of its
		// animation.
		lipstick_bottom.setVisible(false);
		lipstick_up.setVisible(false);
		blushon_brush.setVisible(false);
		eyeshade_brush.setVisible(false);
		//END Motion
		attachChild(bgSprite);
		// Attach order sets draw order: background, shelf and buttons first, then the girl with
		// her layers, then the arrows, caption and tools on top.
		attachChild(shelf);
		attachChild(btn_eyeshade);
		attachChild(btn_lipstick);
		attachChild(btn_blushon);
		attachChild(girl);
		girl.attachChild(dress);

		// With isFirstTime false here, this only makes sure eyeshades is detached.
		attachChildeyeshades();

		girl.attachChild(eyes);
		girl.attachChild(hands);


		attachChildblushon();
		girl.attachChild(hairstyle);
		// Lips are attached after hairstyle, so they draw above it.
		girl.attachChild(lips);

		attachChild(backward);
		attachChild(text);

		attachChild(lipstick_bottom);
		// The cap becomes a child of the base, so a move modifier on lipstick_bottom carries both.
		lipstick_bottom.attachChild(lipstick_up);

		attachChild(blushon_brush);
		attachChild(eyeshade_brush);




	}

	@Override
	public void onShowScene() {

	}

	@Override
	public void onHideScene() {

	}

	@Override
	public void onUnloadScene() {
		// Resource unloading and detaching are posted to the engine's update thread instead of
		// running on the caller's thread.
		rm.activity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {

				rm.unloadMakeupSceneResources();


				detachChildren();

			}});
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// The back key on ACTION_DOWN does the same as the backward arrow. Any other key returns
		// false so the caller can handle it.
		if (pKeyCode == KeyEvent.KEYCODE_BACK		&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {

			rm.soundButton.play();
			rm.gamePlayMusic.pause();
			gm.mainMenuSound = true;
			gm.inGameSound = false;
			sm.showScene(MainMenu.getInstance());

			return true;
		}
		return false;

	}


	/**
	 * Always detaches first, because AndEngine rejects attaching an entity that already has a
	 * parent. When isFirstTime is set, it pulls hairstyle and eyes off and reattaches eyeshades,
	 * eyes, hairstyle in that order. That puts eyeshade under the eyes and the hair back on top of
	 * everything.
	 */
	void attachChildeyeshades()
	{
		detachChildeyeshades();
		if(gm.isFirstTime)
		{
			if(hairstyle.hasParent())	girl.detachChild(hairstyle);
			if(eyes.hasParent())	girl.detachChild(eyes);

			girl.attachChild(eyeshades);
			girl.attachChild(eyes);
			if(!hairstyle.hasParent())	girl.attachChild(hairstyle);

		}
	}
	/**
	 * The hasParent check lets this run safely when eyeshades was never attached.
	 */
	void detachChildeyeshades()
	{
		if(eyeshades.hasParent())	girl.detachChild(eyeshades);
	}

	/**
	 * Same guard for the blushon layer, so attachChildblushon can call this every time.
	 */
	void detachChildblushon()
	{
		if(blushon.hasParent())	girl.detachChild(blushon);
	}
	/**
	 * Like attachChildeyeshades, but only hairstyle is lifted, so blushon lands directly below the
	 * hair.
	 */
	void attachChildblushon()
	{
		detachChildblushon();
		if(gm.isFirstTime)
		{
			if(hairstyle.hasParent())	girl.detachChild(hairstyle);

			girl.attachChild(blushon);
			if(!hairstyle.hasParent())	girl.attachChild(hairstyle);

		}
	}


	/**
	 * Shared by all three move methods. Each call overwrites them, so seq always holds the most
	 * recently built sequence, and that is what the makeup buttons unregister.
	 */
	private MoveXModifier left, right;
	private LoopEntityModifier loop;
	SequenceEntityModifier seq;

	/**
	 * Disables the three makeup buttons, shows the lipstick at x=141, and slides it to 180 and
	 * back over 1+1 seconds, played once. The listener stops the button pulses when the loop
	 * starts. When it finishes, the listener hides the lipstick, re-enables the buttons and
	 * restarts their pulses.
	 */
	void movelipstick()
	{
		unregisterTouchArea(btn_blushon);
		unregisterTouchArea(btn_eyeshade);
		unregisterTouchArea(btn_lipstick);

		lipstick_bottom.setVisible(true);
		lipstick_up.setVisible(true);
		lipstick_bottom.setX(141);
		// The y is recomputed from the current heights, matching the starting spot set in
		// onLoadScene.
		lipstick_bottom.setY(150+lipstick_bottom.getHeight()+lipstick_up.getHeight());
		left = new MoveXModifier(1, 141, 180);
		right = new MoveXModifier(1, 180, 141);
		seq = new SequenceEntityModifier(left , right);
		// Loop count 1 means the left-right sequence plays a single time, so onLoopFinished runs
		// once, about 2 seconds after registration.
		loop = new LoopEntityModifier(seq , 1 , new LoopEntityModifier.ILoopEntityModifierListener() {

			@Override
			public void onLoopFinished(LoopModifier<IEntity> pLoopModifier, int pLoop,
					int pLoopCount) {
				lipstick_bottom.setVisible(false);
				lipstick_up.setVisible(false);
				registerTouchArea(btn_blushon);
				registerTouchArea(btn_eyeshade);
				registerTouchArea(btn_lipstick);
				btn_blushon.registerEntityModifier(util.zoomInOutModifier(0.5f));
				btn_eyeshade.registerEntityModifier(util.zoomInOutModifier(0.5f));
				btn_lipstick.registerEntityModifier(util.zoomInOutModifier(0.5f));
			}

			@Override
			public void onLoopStarted(LoopModifier<IEntity> pLoopModifier, int pLoop,
					int pLoopCount) {
				btn_blushon.clearEntityModifiers();
				btn_eyeshade.clearEntityModifiers();
				btn_lipstick.clearEntityModifiers();
			}
		});

		lipstick_bottom.registerEntityModifier(loop);
	}
	/**
	 * The brush stays hidden until onLoopStarted shows it, then travels from x=110 to 200 and back
	 * over 2 seconds. Its y stays at the 200 set when it was built.
	 */
	void moveblushon()
	{
		unregisterTouchArea(btn_blushon);
		unregisterTouchArea(btn_eyeshade);
		unregisterTouchArea(btn_lipstick);
		blushon_brush.setVisible(false);
		blushon_brush.setVisible(false);

		left = new MoveXModifier(1, 110, 200);
		right = new MoveXModifier(1, 200, 110);
		seq = new SequenceEntityModifier(left , right);
		// The finish callback hides the brush again and restores touch and pulsing to all three
		// buttons. The start callback clears the pulses and shows the brush.
		loop = new LoopEntityModifier(seq , 1 , new LoopEntityModifier.ILoopEntityModifierListener() {

			@Override
			public void onLoopFinished(LoopModifier<IEntity> pLoopModifier, int pLoop,
					int pLoopCount) {

				blushon_brush.setVisible(false);
				blushon_brush.setVisible(false);

				registerTouchArea(btn_blushon);
				registerTouchArea(btn_eyeshade);
				registerTouchArea(btn_lipstick);
				btn_blushon.registerEntityModifier(util.zoomInOutModifier(0.5f));
				btn_eyeshade.registerEntityModifier(util.zoomInOutModifier(0.5f));
				btn_lipstick.registerEntityModifier(util.zoomInOutModifier(0.5f));

			}

			@Override
			public void onLoopStarted(LoopModifier<IEntity> pLoopModifier, int pLoop,
					int pLoopCount) {
				btn_blushon.clearEntityModifiers();
				btn_eyeshade.clearEntityModifiers();
				btn_lipstick.clearEntityModifiers();
				blushon_brush.setVisible(true);
				blushon_brush.setVisible(true);

			}
		});
		blushon_brush.registerEntityModifier(loop);


	}
	/**
	 * Same pattern for the eyeshade brush, which sweeps from x=100 to 180 and back. It is shown
	 * only while the single loop runs.
	 */
	void moveeyeshade()
	{
		unregisterTouchArea(btn_blushon);
		unregisterTouchArea(btn_eyeshade);
		unregisterTouchArea(btn_lipstick);

		eyeshade_brush.setVisible(false);
		eyeshade_brush.setVisible(false);

		left = new MoveXModifier(1, 100, 180);
		right = new MoveXModifier(1, 180, 100);
		seq = new SequenceEntityModifier(left , right);
		loop = new LoopEntityModifier(seq , 1 , new LoopEntityModifier.ILoopEntityModifierListener() {

			@Override
			public void onLoopFinished(LoopModifier<IEntity> pLoopModifier, int pLoop,
					int pLoopCount) {

				eyeshade_brush.setVisible(false);
				eyeshade_brush.setVisible(false);
				registerTouchArea(btn_blushon);
				registerTouchArea(btn_eyeshade);
				registerTouchArea(btn_lipstick);
				btn_blushon.registerEntityModifier(util.zoomInOutModifier(0.5f));
				btn_eyeshade.registerEntityModifier(util.zoomInOutModifier(0.5f));
				btn_lipstick.registerEntityModifier(util.zoomInOutModifier(0.5f));
			}

			@Override
			public void onLoopStarted(LoopModifier<IEntity> pLoopModifier, int pLoop,
					int pLoopCount) {
				eyeshade_brush.setVisible(true);
				eyeshade_brush.setVisible(true);
				btn_blushon.clearEntityModifiers();
				btn_eyeshade.clearEntityModifiers();
				btn_lipstick.clearEntityModifiers();
			}
		});
		// The loop is registered alongside the brush's spring modifier, so both effects play
		// together.
		eyeshade_brush.registerEntityModifier(loop);
	}
}
