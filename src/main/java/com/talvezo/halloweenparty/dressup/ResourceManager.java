/*
 * Keeps one shared set of AndEngine textures, music and sounds for the game, and loads or frees
 * them one group at a time as scenes need them. getInstance() returns the single instance, and
 * setup() must store the engine, context and vibrator before any loader runs, because every
 * texture loader reads the engine's texture manager and the context's assets. Each texture group
 * has a public load/unload pair that hands off to a private method. Loading parses a TexturePacker
 * XML under gfx/, hands its texture to the texture manager, and puts the pack and its region
 * library in public fields that other classes read directly. Unloading frees the texture and sets
 * the pack field back to null, while music and sounds are created once and then paused or resumed
 * according to flags held by GameManager.
 */
package com.talvezo.halloweenparty.dressup;

import android.content.Context;
import android.os.Vibrator;
import android.widget.FrameLayout;

import com.talvezo.halloweenparty.dressup.inapp.IabHelper;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * State lives in plain fields rather than accessors. A pack or library field is null until its
 * loader has run without a parse error, and each pack field with an unloader goes back to null
 * after that unloader frees it.
 */
public class ResourceManager {

	/**
	 * getInstance() creates this lazily, and the private constructor stops other classes from
	 * making a second one.
	 */
	private static ResourceManager	INSTANCE;
	/**
	 * Supplies the texture, music and sound managers that every loader passes to the library
	 * factories; it is null until setup() runs.
	 */
	public Engine					engine;
	/**
	 * Source of the AssetManager for texture packs and the context argument for the audio
	 * factories.
	 */
	public Context					context;
	public float					cameraWidth;
	public float					cameraHeight;
	public GamePlayActivity			activity;
	/**
	 * pauseSounds() uses this to cancel vibration; a null value is absorbed there by its
	 * catch-all.
	 */
	public Vibrator					vibrator;
	
	final int RC_REQUEST = 10005;
	

	/**
	 * The check-then-create is not synchronized, so the first call is expected on a single thread;
	 * every later call returns the stored instance.
	 */
	public static ResourceManager getInstance() {
		if (INSTANCE == null)
			INSTANCE = new ResourceManager();
		return INSTANCE;
	}

	// ////////////////////TEXTURES//////////////////////////////////////////////
	public ITextureRegion		dressTextureRegion;
	public BitmapTextureAtlas	dressTextureAtlas;

	/**
	 * Each TexturePack field pairs with a TexturePackTextureRegionLibrary field further down.
	 * Scenes look regions up in the library, while the unloaders release the pack.
	 */
	public TexturePack			LipstickTexture;
	public ITextureRegion		LipstickTextureRegion;
	public BitmapTextureAtlas	LipstickTextureAtlas;

	public TexturePack			BlushonTexture;
	public ITextureRegion		BlushonTextureRegion;
	public BitmapTextureAtlas	BlushonTextureAtlas;

	public TexturePack			EyeshadesTexture;
	public ITextureRegion		EyeshadesTextureRegion;
	public BitmapTextureAtlas	EyeshadesTextureAtlas;

	public TexturePack			BackgroundTexture;
	public ITextureRegion		BackgroundTextureRegion;
	public BitmapTextureAtlas	BackgroundTextureAtlas;

	public TexturePack			DressTexture;

	public TexturePack			ShoeTexture;

	public TexturePack			PantsTexture;

	public TexturePack			MaskTexture;
	public ITextureRegion		MaskTextureRegion;
	public BitmapTextureAtlas	MaskTextureAtlas;

	public TexturePack			TrickTexture;
	public ITextureRegion		TrickorTreatTextureRegion;
	public BitmapTextureAtlas	TrickorTreatTextureAtlas;

	public TexturePack			HairStyleTexture;
	public ITextureRegion		HairstyleTextureRegion;
	public BitmapTextureAtlas	HairstyleTextureAtlas;

	public TexturePack			JewelryTexture;
	public ITextureRegion		JewelryTextureRegion;
	public BitmapTextureAtlas	JewelryTextureAtlas;

	public TexturePack			EyesTexture;
	public ITextureRegion		EyesTextureRegion;
	public BitmapTextureAtlas	EyesTextureAtlas;

	public ITextureRegion		PantsTextureRegion;
	public BitmapTextureAtlas	PantsTextureAtlas;

	public ITextureRegion		ShoesTextureRegion;
	public BitmapTextureAtlas	ShoesTextureAtlas;

	public TexturePack			BagsTexture;
	public TexturePack			CommonResourcesTexture;

	public TexturePack			MaskSceneTexture;
	public TexturePack			TrickorTreatSceneTexture;
	public TexturePack			EyeColorSceneTexture;
	public TexturePack			storeSceneTexture;
	public TexturePack			MakeupSceneTexture;
	public TexturePack			BackgroundSceneTexture;
	public TexturePack			DressSceneTexture;
	public TexturePack			HairStyleSceneTexture;
	public TexturePack			JewelrySceneTexture;
	public TexturePack			finalSceneTexture;

	public TexturePack			dialogTexture;
	public TexturePack			splashNMenuTexture;
	
	public TiledTextureRegion	pumpkin_light_TextureRegion;
	public TexturePack			pumpkin_light_Texture;
	
	public TiledTextureRegion	pumpkin_glow_TextureRegion;
	public TexturePack			pumpkin_glow_Texture;
	
	public TiledTextureRegion	waveTextureRegion;
	public TexturePack			waveTexture;

	// ///////////////////TEXTUREPACKLIBRARY////////////////////////////////////////////
	public TexturePackTextureRegionLibrary	mEyeColorSceneTextureRegionLibrary;
	/**
	 * Each library is read from its pack right after the pack's texture is handed to the texture
	 * manager, and no unloader clears it. After an unload the library still refers to regions of
	 * the released texture, so test the pack field, not the library, to learn whether a group is
	 * loaded.
	 */
	public TexturePackTextureRegionLibrary	mStoreSceneTextureRegionLibrary;
	public TexturePackTextureRegionLibrary	mEyesTextureRegionLibrary;
	public TexturePackTextureRegionLibrary	mJewelrySceneTextureRegionLibrary;
	public TexturePackTextureRegionLibrary	mHairStyleSceneTextureRegionLibrary;
	public TexturePackTextureRegionLibrary	mDressSceneTextureRegionLibrary;
	public TexturePackTextureRegionLibrary	mMakeupSceneTextureRegionLibrary;
	public TexturePackTextureRegionLibrary	mFinalSceneTextureRegionLibrary;
	public TexturePackTextureRegionLibrary	mBackgroundSceneTextureRegionLibrary;
	public TexturePackTextureRegionLibrary	mTrickorTreatSceneTextureRegionLibrary;
	public TexturePackTextureRegionLibrary	mMaskSceneTextureRegionLibrary;
	public TexturePackTextureRegionLibrary	mDressRegionLibrary;
	public TexturePackTextureRegionLibrary	mDialogTextureRegionLibrary;
	public TexturePackTextureRegionLibrary	mBlushonTextureRegionLibrary;
	public TexturePackTextureRegionLibrary	mShoeRegionLibrary;
	public TexturePackTextureRegionLibrary	mPantsRegionLibrary;
	public TexturePackTextureRegionLibrary	mTrickRegionLibrary;
	public TexturePackTextureRegionLibrary	mLipstickRegionLibrary;
	public TexturePackTextureRegionLibrary	mHairStyleRegionLibrary;
	public TexturePackTextureRegionLibrary	mJewelryRegionLibrary;
	public TexturePackTextureRegionLibrary	mEyeshadesTextureRegionLibrary;
	public TexturePackTextureRegionLibrary	mMaskRegionLibrary;
	public TexturePackTextureRegionLibrary	mBagsRegionLibrary;
	public TexturePackTextureRegionLibrary	mBackgroundRegionLibrary;
	public TexturePackTextureRegionLibrary	mCommonResourcesTextureRegionLibrary;
	public TexturePackTextureRegionLibrary	mSplashTexturePackTextureRegionLibrary;
	
	int bucket = 0;
	public int                mainMenuAdCounter = 0;
	boolean splashLoaded = false;
	public IabHelper mHelper;
	
	
	/**
	 * Must run before any loader, since the loaders use engine and context without checking them.
	 * Calling it again replaces the stored references but does not rebuild assets already made
	 * from the old ones.
	 */
	public void setup(Engine pEngine, Context pContext, float pCameraWidth, float pCameraHeight, GamePlayActivity _activity, Vibrator vib) {
		engine = pEngine;
		context = pContext;
		cameraWidth = pCameraWidth;
		cameraHeight = pCameraHeight;
		activity = _activity;
		vibrator = vib;
	}

	/**
	 * Every public wrapper goes through getInstance(). Only getInstance() creates the object, so
	 * this is the same object as this.
	 */
	public void loadStoreResources() {
		getInstance().loadStoreTextures();
	}

	private void loadStoreTextures() {
		try {
			// Parses gfx/StoreScene/store_scene.xml from the APK assets, and the loader resolves
			// the image named in that XML against the same folder.
			storeSceneTexture = new TexturePackLoader(engine.getTextureManager(), "gfx/StoreScene/").loadFromAsset(context.getAssets(), "store_scene.xml");
			// Hands the texture to the engine's texture manager, which does the GPU upload itself.
			// Because of that, isLoadedToHardware() can stay false for a while after this returns.
			storeSceneTexture.loadTexture();
			mStoreSceneTextureRegionLibrary = storeSceneTexture.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}
	public void unloadStoreResources() {
		getInstance().unloadStoreTextures();
	}
	private void unloadStoreTextures() {
		// Because of the isLoadedToHardware() check, an unload issued before the texture reports
		// it is on the GPU does nothing and leaves the field set. A later call once the upload is
		// done frees it.
		if (storeSceneTexture != null && storeSceneTexture.getTexture().isLoadedToHardware()) {
			storeSceneTexture.getTexture().unload();
			// With the field nulled, a repeated unload does nothing, and the loader can build a
			// fresh pack next time.
			storeSceneTexture = null;
		}
	}

	public void loadBlushonResources() {
		getInstance().loadBlushonTextures();
	}

	/**
	 * Blush-on items come from their own pack in the shared gfx/Dialog/ folder, apart from
	 * dialog.xml, so this item set can be loaded and freed without touching the other dialog
	 * packs.
	 */
	private void loadBlushonTextures() {
		try {
			BlushonTexture = new TexturePackLoader(engine.getTextureManager(), "gfx/Dialog/").loadFromAsset(context.getAssets(), "dialog_blushon.xml");
			BlushonTexture.loadTexture();
			mBlushonTextureRegionLibrary = BlushonTexture.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	public void unloadBlushonResources() {
		getInstance().unloadBlushonTextures();
	}

	private void unloadBlushonTextures() {
		// Frees only the blush-on pack; mBlushonTextureRegionLibrary keeps its last value.
		if (BlushonTexture != null && BlushonTexture.getTexture().isLoadedToHardware()) {
			BlushonTexture.getTexture().unload();
			BlushonTexture = null;
		}
	}

	public void loadEyeshadesResources() {
		getInstance().loadEyeshadesTextures();
	}

	/**
	 * The eyeshades pack follows the same parse, queue and publish steps, reading
	 * dialog_eyeshades.xml. A parse error leaves EyeshadesTexture and its library as they were.
	 */
	private void loadEyeshadesTextures() {
		try {
			EyeshadesTexture = new TexturePackLoader(engine.getTextureManager(), "gfx/Dialog/").loadFromAsset(context.getAssets(), "dialog_eyeshades.xml");
			EyeshadesTexture.loadTexture();
			mEyeshadesTextureRegionLibrary = EyeshadesTexture.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	public void unloadEyeshadesResources() {
		getInstance().unloadEyeshadesTextures();
	}

	private void unloadEyeshadesTextures() {
		if (EyeshadesTexture != null && EyeshadesTexture.getTexture().isLoadedToHardware()) {
			EyeshadesTexture.getTexture().unload();
			EyeshadesTexture = null;
		}
	}

	public void loadDressResources() {
		getInstance().loadDressTextures();
	}

	/**
	 * If a loader is called twice without its unloader, the pack field is replaced by a new pack.
	 * The earlier pack's texture stays with the texture manager, and this class no longer holds a
	 * reference that could unload it.
	 */
	private void loadDressTextures() {
		try {
			DressTexture = new TexturePackLoader(engine.getTextureManager(), "gfx/Dialog/").loadFromAsset(context.getAssets(), "dialog_dresses.xml");
			DressTexture.loadTexture();
			mDressRegionLibrary = DressTexture.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	public void unloadDressResources() {
		getInstance().unloadDressTextures();
	}

	private void unloadDressTextures() {
		// Releases the dress dialog pack only; DressSceneTexture, from gfx/DressScene/, has its
		// own unloader and stays loaded.
		if (DressTexture != null && DressTexture.getTexture().isLoadedToHardware()) {
			DressTexture.getTexture().unload();
			DressTexture = null;
		}
	}

	public void loadLipstickResources() {
		getInstance().loadLipstickTextures();
	}

	/**
	 * Name lookups go through mLipstickRegionLibrary once this returns, and that field is null for
	 * any caller that reads it before the first successful load.
	 */
	private void loadLipstickTextures() {
		try {
			LipstickTexture = new TexturePackLoader(engine.getTextureManager(), "gfx/Dialog/").loadFromAsset(context.getAssets(), "dialog_lipsticks.xml");
			LipstickTexture.loadTexture();
			mLipstickRegionLibrary = LipstickTexture.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	public void unloadLipstickResources() {
		getInstance().unloadLipstickTextures();
	}

	private void unloadLipstickTextures() {
		if (LipstickTexture != null && LipstickTexture.getTexture().isLoadedToHardware()) {
			LipstickTexture.getTexture().unload();
			LipstickTexture = null;
		}
	}

	public void loadBackgroundResources() {
		getInstance().loadBackgroundTextures();
	}

	/**
	 * The dialog backgrounds in dialog_backgrounds.xml are a separate pack from the background
	 * scene's pack. Each has its own field and unloader, so freeing one leaves the other loaded.
	 */
	private void loadBackgroundTextures() {
		try {
			BackgroundTexture = new TexturePackLoader(engine.getTextureManager(), "gfx/Dialog/").loadFromAsset(context.getAssets(), "dialog_backgrounds.xml");
			BackgroundTexture.loadTexture();
			mBackgroundRegionLibrary = BackgroundTexture.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	public void unloadBackgroundResources() {
		getInstance().unloadBackgroundTextures();
	}

	private void unloadBackgroundTextures() {
		if (BackgroundTexture != null && BackgroundTexture.getTexture().isLoadedToHardware()) {
			BackgroundTexture.getTexture().unload();
			BackgroundTexture = null;
		}
	}

	public void loadPantsResources() {
		getInstance().loadPantsTextures();
	}

	/**
	 * Pants items come from dialog_pants.xml and land in PantsTexture and mPantsRegionLibrary. The
	 * PantsTextureRegion and PantsTextureAtlas fields are not assigned here.
	 */
	private void loadPantsTextures() {
		try {
			PantsTexture = new TexturePackLoader(engine.getTextureManager(), "gfx/Dialog/").loadFromAsset(context.getAssets(), "dialog_pants.xml");
			PantsTexture.loadTexture();
			mPantsRegionLibrary = PantsTexture.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	public void unloadPantsResources() {
		getInstance().unloadPantsTextures();
	}

	private void unloadPantsTextures() {
		if (PantsTexture != null && PantsTexture.getTexture().isLoadedToHardware()) {
			PantsTexture.getTexture().unload();
			PantsTexture = null;
		}
	}

	public void loadShoeResources() {
		getInstance().loadShoeTextures();
	}

	/**
	 * This class never sets ShoeTexture back to null, so each call builds and queues a new shoe
	 * pack, and the previous one stays with the texture manager.
	 */
	private void loadShoeTextures() {
		try {
			ShoeTexture = new TexturePackLoader(engine.getTextureManager(), "gfx/Dialog/").loadFromAsset(context.getAssets(), "dialog_shoes.xml");
			ShoeTexture.loadTexture();
			mShoeRegionLibrary = ShoeTexture.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	public void loadTrickResources() {
		getInstance().loadTrickTextures();
	}

	/**
	 * The trick-or-treat dialog pack (TrickTexture) is separate from TrickorTreatSceneTexture,
	 * which comes from gfx/TrickorTreatScene/. Each has its own unloader.
	 */
	private void loadTrickTextures() {
		try {
			TrickTexture = new TexturePackLoader(engine.getTextureManager(), "gfx/Dialog/").loadFromAsset(context.getAssets(), "dialog_trickortreat.xml");
			TrickTexture.loadTexture();
			mTrickRegionLibrary = TrickTexture.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	public void unloadTrickResources() {
		getInstance().unloadTrickTextures();
	}

	private void unloadTrickTextures() {
		if (TrickTexture != null && TrickTexture.getTexture().isLoadedToHardware()) {
			TrickTexture.getTexture().unload();
			TrickTexture = null;
		}
	}

	public void loadHairStyleResources() {
		getInstance().loadHairStyleTextures();
	}

	/**
	 * Hairstyle items come from dialog_hairstyles.xml in gfx/Dialog/. The hairstyle scene's own
	 * pack is loaded separately by loadHairStyleSceneTextures().
	 */
	private void loadHairStyleTextures() {
		try {
			HairStyleTexture = new TexturePackLoader(engine.getTextureManager(), "gfx/Dialog/").loadFromAsset(context.getAssets(), "dialog_hairstyles.xml");
			HairStyleTexture.loadTexture();
			mHairStyleRegionLibrary = HairStyleTexture.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	public void unloadHairStyleResources() {
		getInstance().unloadHairStyleTextures();
	}

	private void unloadHairStyleTextures() {
		if (HairStyleTexture != null && HairStyleTexture.getTexture().isLoadedToHardware()) {
			HairStyleTexture.getTexture().unload();
			HairStyleTexture = null;
		}
	}

	public void loadJewelryResources() {
		getInstance().loadJewelryTextures();
	}

	/**
	 * The jewelry dialog pack; on a parse error JewelryTexture and mJewelryRegionLibrary keep
	 * whatever an earlier load left.
	 */
	private void loadJewelryTextures() {
		try {
			JewelryTexture = new TexturePackLoader(engine.getTextureManager(), "gfx/Dialog/").loadFromAsset(context.getAssets(), "dialog_jewelry.xml");
			JewelryTexture.loadTexture();
			mJewelryRegionLibrary = JewelryTexture.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	public void unloadJewelryResources() {
		getInstance().unloadJewelryTextures();
	}

	private void unloadJewelryTextures() {
		if (JewelryTexture != null && JewelryTexture.getTexture().isLoadedToHardware()) {
			JewelryTexture.getTexture().unload();
			JewelryTexture = null;
		}
	}

	// //////////////// Mask /////////////////////////////

	public void loadMaskResources() {
		getInstance().loadMaskTextures();
	}

	/**
	 * The mask dialog pack in MaskTexture is distinct from MaskSceneTexture, and unloading one
	 * never touches the other.
	 */
	private void loadMaskTextures() {
		try {
			MaskTexture = new TexturePackLoader(engine.getTextureManager(), "gfx/Dialog/").loadFromAsset(context.getAssets(), "dialog_mask.xml");
			MaskTexture.loadTexture();
			mMaskRegionLibrary = MaskTexture.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	public void unloadMaskResources() {
		getInstance().unloadMaskTextures();
	}

	private void unloadMaskTextures() {
		if (MaskTexture != null && MaskTexture.getTexture().isLoadedToHardware()) {
			MaskTexture.getTexture().unload();
			MaskTexture = null;
		}
	}

	public void loadCommonResources() {
		getInstance().loadCommonResourcesTextures();
	}

	/**
	 * This class never resets CommonResourcesTexture, so a second call builds another pack while
	 * the first stays with the texture manager. Call this once per singleton.
	 */
	private void loadCommonResourcesTextures() {
		try {
			CommonResourcesTexture = new TexturePackLoader(engine.getTextureManager(), "gfx/CommonResources/").loadFromAsset(context.getAssets(), "common_resources.xml");
			CommonResourcesTexture.loadTexture();
			mCommonResourcesTextureRegionLibrary = CommonResourcesTexture.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	public void loadEyeColorSceneResources() {
		getInstance().loadEyecolorSceneTextures();
	}

	/**
	 * Its wrapper is named loadEyeColorSceneResources, while this method is spelled Eyecolor; both
	 * load gfx/EyeColorScene/eyecolor_scene.xml.
	 */
	private void loadEyecolorSceneTextures() {
		try {
			EyeColorSceneTexture = new TexturePackLoader(engine.getTextureManager(), "gfx/EyeColorScene/").loadFromAsset(context.getAssets(), "eyecolor_scene.xml");
			EyeColorSceneTexture.loadTexture();
			mEyeColorSceneTextureRegionLibrary = EyeColorSceneTexture.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	public void unloadEyeColorSceneResources() {
		getInstance().unloadEyeColorSceneTextures();
	}

	private void unloadEyeColorSceneTextures() {
		if (EyeColorSceneTexture != null && EyeColorSceneTexture.getTexture().isLoadedToHardware()) {
			EyeColorSceneTexture.getTexture().unload();
			EyeColorSceneTexture = null;
		}
	}

	
	
	
	public void loadTrickorTreatSceneResources() {
		getInstance().loadTrickorTreatSceneTextures();
	}

	/**
	 * Reads trickortreat_scene.xml from gfx/TrickorTreatScene/. APK asset paths are
	 * case-sensitive, so the folder name must match exactly.
	 */
	private void loadTrickorTreatSceneTextures() {
		try { 
			TrickorTreatSceneTexture = new TexturePackLoader(engine.getTextureManager(), "gfx/TrickorTreatScene/").loadFromAsset(context.getAssets(), "trickortreat_scene.xml");
			TrickorTreatSceneTexture.loadTexture();
			mTrickorTreatSceneTextureRegionLibrary = TrickorTreatSceneTexture.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	public void unloadTrickorTreatSceneResources() {
		getInstance().unloadTrickorTreatSceneTextures();
	}

	private void unloadTrickorTreatSceneTextures() {
		if (TrickorTreatSceneTexture != null && TrickorTreatSceneTexture.getTexture().isLoadedToHardware()) {
			TrickorTreatSceneTexture.getTexture().unload();
			TrickorTreatSceneTexture = null;
		}
	}
	
	public void loadMaskSceneResources() {
		getInstance().loadMaskSceneTextures();
	}

	/**
	 * Scene-level mask graphics come from gfx/MaskScene/mask_scene.xml and are published in
	 * mMaskSceneTextureRegionLibrary.
	 */
	private void loadMaskSceneTextures() {
		try {
			MaskSceneTexture = new TexturePackLoader(engine.getTextureManager(), "gfx/MaskScene/").loadFromAsset(context.getAssets(), "mask_scene.xml");
			MaskSceneTexture.loadTexture();
			mMaskSceneTextureRegionLibrary = MaskSceneTexture.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	public void unloadMaskSceneResources() {
		getInstance().unloadMaskSceneTextures();
	}

	private void unloadMaskSceneTextures() {
		if (MaskSceneTexture != null && MaskSceneTexture.getTexture().isLoadedToHardware()) {
			MaskSceneTexture.getTexture().unload();
			MaskSceneTexture = null;
		}
	}
	
	public void loadBackgroundSceneResources() {
		getInstance().loadBackgroundSceneTextures();
	}

	/**
	 * The background scene pack; see loadBackgroundTextures() for the separate dialog backgrounds
	 * pack.
	 */
	private void loadBackgroundSceneTextures() {
		try {
			BackgroundSceneTexture = new TexturePackLoader(engine.getTextureManager(), "gfx/BackgroundScene/").loadFromAsset(context.getAssets(), "background_scene.xml");
			BackgroundSceneTexture.loadTexture();
			mBackgroundSceneTextureRegionLibrary = BackgroundSceneTexture.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	public void unloadBackgroundSceneResources() {
		getInstance().unloadBackgroundSceneTextures();
	}

	private void unloadBackgroundSceneTextures() {
		if (BackgroundSceneTexture != null && BackgroundSceneTexture.getTexture().isLoadedToHardware()) {
			BackgroundSceneTexture.getTexture().unload();
			BackgroundSceneTexture = null;
		}
	}
	
	public void loadDressSceneResources() {
		getInstance().loadDressSceneTextures();
	}

	/**
	 * The dress scene pack from gfx/DressScene/, kept apart from the dress dialog pack in
	 * DressTexture.
	 */
	private void loadDressSceneTextures() {
		try {
			DressSceneTexture = new TexturePackLoader(engine.getTextureManager(), "gfx/DressScene/").loadFromAsset(context.getAssets(), "dress_scene.xml");
			DressSceneTexture.loadTexture();
			mDressSceneTextureRegionLibrary = DressSceneTexture.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	public void unloadDressSceneResources() {
		getInstance().unloadDressSceneTextures();
	}

	private void unloadDressSceneTextures() {
		if (DressSceneTexture != null && DressSceneTexture.getTexture().isLoadedToHardware()) {
			DressSceneTexture.getTexture().unload();
			DressSceneTexture = null;
		}
	}
	
	
	
	public void loadMakeupSceneResources() {
		getInstance().loadMakeupSceneTextures();
	}

	/**
	 * The makeup scene pack. The lipstick, blush-on and eyeshades item packs are loaded one by one
	 * through their own dialog loaders.
	 */
	private void loadMakeupSceneTextures() {
		try {
			MakeupSceneTexture = new TexturePackLoader(engine.getTextureManager(), "gfx/MakeupScene/").loadFromAsset(context.getAssets(), "makeup_scene.xml");
			MakeupSceneTexture.loadTexture();
			mMakeupSceneTextureRegionLibrary = MakeupSceneTexture.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	public void unloadMakeupSceneResources() {
		getInstance().unloadMakeupSceneTextures();
	}

	private void unloadMakeupSceneTextures() {
		if (MakeupSceneTexture != null && MakeupSceneTexture.getTexture().isLoadedToHardware()) {
			MakeupSceneTexture.getTexture().unload();
			MakeupSceneTexture = null;
		}
	}
	
	
	public void loadHairStyleSceneResources() {
		getInstance().loadHairStyleSceneTextures();
	}

	/**
	 * The folder is spelled gfx/HairstyleScene/ with a lower-case s, unlike the field name. Asset
	 * lookups are case-sensitive, so the folder must keep that exact spelling.
	 */
	private void loadHairStyleSceneTextures() {
		try {
			HairStyleSceneTexture = new TexturePackLoader(engine.getTextureManager(), "gfx/HairstyleScene/").loadFromAsset(context.getAssets(), "hairstyle_scene.xml");
			HairStyleSceneTexture.loadTexture();
			mHairStyleSceneTextureRegionLibrary = HairStyleSceneTexture.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	public void unloadHairStyleSceneResources() {
		getInstance().unloadHairStyleSceneTextures();
	}

	private void unloadHairStyleSceneTextures() {
		if (HairStyleSceneTexture != null && HairStyleSceneTexture.getTexture().isLoadedToHardware()) {
			HairStyleSceneTexture.getTexture().unload();
			HairStyleSceneTexture = null;
		}
	}
	
	public void loadJewelrySceneResources() {
		getInstance().loadJewelrySceneTextures();
	}

	/**
	 * The jewelry scene pack from gfx/JewelryScene/jewelry_scene.xml, separate from the jewelry
	 * dialog pack.
	 */
	private void loadJewelrySceneTextures() {
		try {
			JewelrySceneTexture = new TexturePackLoader(engine.getTextureManager(), "gfx/JewelryScene/").loadFromAsset(context.getAssets(), "jewelry_scene.xml");
			JewelrySceneTexture.loadTexture();
			mJewelrySceneTextureRegionLibrary = JewelrySceneTexture.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	public void unloadJewelrySceneResources() {
		getInstance().unloadJewelrySceneTextures();
	}

	private void unloadJewelrySceneTextures() {
		if (JewelrySceneTexture != null && JewelrySceneTexture.getTexture().isLoadedToHardware()) {
			JewelrySceneTexture.getTexture().unload();
			JewelrySceneTexture = null;
		}
	}
	public void loadFinalSceneResources() {
		getInstance().loadFinalSceneTextures();
	}

	/**
	 * The final scene pack. Its field starts with a lower-case letter, unlike most other pack
	 * fields, so references to it must use finalSceneTexture.
	 */
	private void loadFinalSceneTextures() {
		try {
			finalSceneTexture = new TexturePackLoader(engine.getTextureManager(), "gfx/FinalScene/").loadFromAsset(context.getAssets(), "final_scene.xml");
			finalSceneTexture.loadTexture();
			mFinalSceneTextureRegionLibrary = finalSceneTexture.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	public void unloadFinalSceneResources() {
		getInstance().unloadFinalSceneTextures();
	}

	private void unloadFinalSceneTextures() {
		if (finalSceneTexture != null && finalSceneTexture.getTexture().isLoadedToHardware()) {
			finalSceneTexture.getTexture().unload();
			finalSceneTexture = null;
		}
	}

	public void loadDialogResources() {
		getInstance().loadDialogTextures();
	}

	/**
	 * General dialog graphics from dialog.xml. The per-item dialog packs in the same folder are
	 * loaded on their own and are not covered by this loader or its unloader.
	 */
	private void loadDialogTextures() {
		try {
			dialogTexture = new TexturePackLoader(engine.getTextureManager(), "gfx/Dialog/").loadFromAsset(context.getAssets(), "dialog.xml");
			dialogTexture.loadTexture();
			mDialogTextureRegionLibrary = dialogTexture.getTexturePackTextureRegionLibrary();
			} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	public void unloadDialogResources() {
		getInstance().unloadDialogTextures();
	}

	private void unloadDialogTextures() {
		if (dialogTexture != null && dialogTexture.getTexture().isLoadedToHardware()) {
			dialogTexture.getTexture().unload();
			dialogTexture = null;
		}
	}
	
	////////////////Splash ///////////////////////////
	
	public void loadSplashResources() {
		getInstance().loadSplashTextures();
	}
	/**
	 * All three packs are built in one try block, in order. If a later XML fails to parse, the
	 * earlier packs stay loaded and the later fields keep their previous values, so a partial
	 * splash set is possible.
	 */
	private void loadSplashTextures() {
		try {
			splashNMenuTexture = new TexturePackLoader(engine.getTextureManager(), "gfx/MainMenu/").loadFromAsset(context.getAssets(), "splash.xml");
			splashNMenuTexture.loadTexture();
			mSplashTexturePackTextureRegionLibrary = splashNMenuTexture.getTexturePackTextureRegionLibrary();
			
			// Both pumpkin packs are turned into tiled regions, so each region in the XML becomes
			// one tile, or frame, of the resulting TiledTextureRegion.
			pumpkin_light_Texture = new TexturePackLoader(engine.getTextureManager(), "gfx/MainMenu/").loadFromAsset(context.getAssets(), "pumpkin_light.xml");
			pumpkin_light_Texture.loadTexture();	
			// getTiled() only reads the pack's region library and texture object, so it does not
			// have to wait for the GPU upload to finish.
			pumpkin_light_TextureRegion = getTiled(pumpkin_light_Texture);
			
			pumpkin_glow_Texture = new TexturePackLoader(engine.getTextureManager(), "gfx/MainMenu/").loadFromAsset(context.getAssets(), "pumpkin_glow.xml");
			pumpkin_glow_Texture.loadTexture();	
			pumpkin_glow_TextureRegion = getTiled(pumpkin_glow_Texture);
			
			} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	public void unloadSplashResources() {
		getInstance().unloadSplashTextures();
	}

	private void unloadSplashTextures() {
		// Releases the splash pack and the two pumpkin packs loaded with it.
		if (splashNMenuTexture != null && splashNMenuTexture.getTexture().isLoadedToHardware()) {
			splashNMenuTexture.getTexture().unload();
			splashNMenuTexture = null;
		}
		// Each pack is checked on its own, so one that is not yet on the GPU is skipped without
		// stopping the others. The two TiledTextureRegion fields are left holding their last
		// regions.
		if (pumpkin_light_Texture != null && pumpkin_light_Texture.getTexture().isLoadedToHardware()) {
			pumpkin_light_Texture.getTexture().unload();
			pumpkin_light_Texture = null;
		}
		if (pumpkin_glow_Texture != null && pumpkin_glow_Texture.getTexture().isLoadedToHardware()) {
			pumpkin_glow_Texture.getTexture().unload();
			pumpkin_glow_Texture = null;
		}
	}
	
	// Builds a tiled region whose tiles are all regions of the pack, in id order
	public TiledTextureRegion getTiled(TexturePack mTexturePack){
		TexturePackTextureRegionLibrary packer = mTexturePack.getTexturePackTextureRegionLibrary();
		// Tiles are fetched by id from 0 to size minus 1, so the XML ids must run without gaps
		// from 0. For a pack with regions 0, 1 and 2, the tiles are frames 0, 1 and 2 in that
		// order. A pack with no regions gives a zero-length array.
		TexturePackerTextureRegion[] regions =  new TexturePackerTextureRegion[packer.getIDMapping().size()];
		for (int i = 0; i < packer.getIDMapping().size(); i++) {
			regions[i] = packer.get(i);
		}
		// Every tile shares the pack's single texture, and that is the texture the regions were
		// cut from.
		return new TiledTextureRegion(mTexturePack.getTexture(), regions);
	}
	
	

	

	// //////////////////////////Sound////////////////////////////////////////////////

	public Music					mainMenuBgMusic;
	public Music					gamePlayMusic;
	public Sound					shot;
	public Sound					soundButton;
	public Sound					soundNegative;
	public Sound					soundPositive;
	public Sound					soundSuccess;
	public Sound					soundSelect;
	public Sound					soundAddonsClick;
	public Sound					splash_sound;
	boolean 		isFirstTime;

	/**
	 * Can be called repeatedly. Each asset is created only while its field is null, so later calls
	 * only retry assets that failed before.
	 */
	public void loadMusicAndSoundResources() {
		getInstance().loadMusicAndSounds();
	}

	private void loadMusicAndSounds() {

		// The base paths are static settings of the two factories, so they must be set before the
		// create calls below. Every audio file is then looked up under mfx/.
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");

		if (mainMenuBgMusic == null) {
			try {
				// A missing file (IOException) or a state error leaves the field null without
				// logging anything. Later code must null-check before play or pause, as
				// pauseSounds() and resumeSounds() do.
				mainMenuBgMusic = MusicFactory.createMusicFromAsset(engine.getMusicManager(), context, "main_bg.ogg");
				// Both music tracks are set to 0.75f; the sounds below keep the factory's default
				// volume.
				mainMenuBgMusic.setVolume(0.75f);
			} catch (final IllegalStateException e) {

			} catch (final IOException e) {

			}
		}
		if (gamePlayMusic == null) {
			try {
				// The in-game track file name starts with a capital I, and asset lookups are
				// case-sensitive.
				gamePlayMusic = MusicFactory.createMusicFromAsset(engine.getMusicManager(), context, "In_game_bg.ogg");
				gamePlayMusic.setVolume(0.75f);
			} catch (final IllegalStateException e) {

			} catch (final IOException e) {

			}
		}
		if (soundButton == null) {
			try {
				// click.ogg becomes soundButton, so the field name does not follow the file name.
				soundButton = SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "click.ogg");
			} catch (final IllegalStateException e) {

			} catch (final IOException e) {

			}
		}
		if (shot == null) {
			try {
				shot = SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "shot.ogg");
			} catch (final IllegalStateException e) {

			} catch (final IOException e) {

			}
		}
		if (soundPositive == null) {
			try {
				soundPositive = SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "positive.ogg");
			} catch (final IllegalStateException e) {

			} catch (final IOException e) {

			}
		}
		if (soundNegative == null) {
			try {
				soundNegative = SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "negative.ogg");
			} catch (final IllegalStateException e) {

			} catch (final IOException e) {

			}
		}
		if (soundSelect == null) {
			try {
				soundSelect = SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "select.ogg");
			} catch (final IllegalStateException e) {

			} catch (final IOException e) {

			}
		}
		if (soundSuccess == null) {
			try {
				// soundSuccess plays completion_sound.ogg, not a file named after the field.
				soundSuccess = SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "completion_sound.ogg");
			} catch (final IllegalStateException e) {

			} catch (final IOException e) {

			}
		}
		if (splash_sound == null) {
			try {
				splash_sound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "splash_sound.ogg");
			} catch (final IllegalStateException e) {

			} catch (final IOException e) {

			}
		}

	}

	public void stopSounds() {

	}

	public void pauseSounds() {
		// A track that is not loaded, or failed to load, is skipped.
		if (mainMenuBgMusic != null && mainMenuBgMusic.isPlaying()) {
			// Only a playing track is paused, so a track stopped for another reason stays as it
			// was.
			mainMenuBgMusic.pause();
		}
		if (gamePlayMusic != null && gamePlayMusic.isPlaying()) {
			gamePlayMusic.pause();
		}
		// The catch-all around cancel() absorbs the NullPointerException thrown when setup()
		// received a null vibrator, along with any other exception the call raises.
		try {
			vibrator.cancel();
		} catch (Exception ex) {

		}
	}

	/**
	 * Nothing records what was playing before pauseSounds(). Each track starts whenever its
	 * GameManager flag is true, so with both mainMenuSound and inGameSound set, both tracks play
	 * at once.
	 */
	public void resumeSounds() {
		if (GameManager.getInstance().mainMenuSound) {
			// Reading through getInstance() reaches this same object, and the null check covers a
			// track that failed to load in loadMusicAndSounds().
			if (getInstance().mainMenuBgMusic != null)
				getInstance().mainMenuBgMusic.play();
		}
		if (GameManager.getInstance().inGameSound) {
			if (getInstance().gamePlayMusic != null)
				getInstance().gamePlayMusic.play();
		}
	}
	public boolean leadBoltAdd = false;
	/**
	 * Empty; the fields get their values from setup(), the loaders and direct assignment by other
	 * classes.
	 */
	private ResourceManager() {

	}

	FrameLayout _adLayout;
}
