/*
 * Robolectric tests that walk through the dress-up scenes. Each test starts a fresh Game and
 * enters a scene through the show helper. A picker is opened and an item tapped through pick. What
 * lands on the girl is checked by each sprite's texture atlas source. The scenes and GameManager
 * are singletons that outlive a test, so show clears any leftover child scene and Game resets
 * GameManager first. Private fields are read by name through Game.field.
 */
package com.talvezo.halloweenparty.dressup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.ScreenGrabber;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameFlowTest {

	/**
	 * These are the public int fields of GameManager that the tests set to 3 and then expect back
	 * at 0 after Replay.
	 */
	private static final String[]	SELECTIONS	= { "selectedBackground", "selectedBlushon", "selectedDress",
			"selectedEyeshades", "selectedHairstyle", "selectedJewelry", "selectedLipstick", "selectedMask", "selectedShoes" };

	@Test
	public void startShowsTheMenuWithItsMusic() {
		Game game = new Game();
		MainMenu menu = MainMenu.getInstance();
		assertSame(menu, game.rm.engine.getScene());
		// Each named entity must be a direct child of the menu. The name is the failure message,
		// so a failure shows which entity is missing.
		for (String name : new String[] { "bgSprite", "name", "girl", "pumpkin", "pumpkin_glow", "play", "store", "moreFun" })
			assertSame(name, menu, Game.<IEntity> field(menu, name).getParent());
		assertTrue(game.rm.mainMenuBgMusic.isPlaying());
	}

	@Test
	public void playShowsMakeupWithGameMusic() {
		Game game = new Game();
		// Waits two seconds on the menu before tapping Play, as the store tests do before tapping
		// their button.
		game.idle(2000);
		game.tap(Game.field(MainMenu.getInstance(), "play"));
		assertSame(MakeupScene.getInstance(), game.rm.engine.getScene());
		assertTrue(game.rm.gamePlayMusic.isPlaying());
		// Entering gameplay must swap the tracks: the menu music has to stop, not just the game
		// music start.
		assertTrue(!game.rm.mainMenuBgMusic.isPlaying());
	}

	@Test
	public void makeupPicksGoOnTheGirlAndForwardComesAfterAllThree() throws IOException {
		Game game = new Game();
		MakeupScene scene = show(game, MakeupScene.getInstance());
		pick(game, scene, "btn_eyeshade", 3);
		pick(game, scene, "btn_lipstick", 3);
		// Forward is checked after two of the three makeup picks, so the test proves it only
		// appears once blush-on is picked too.
		assertFalse(scene.forward.hasParent());
		pick(game, scene, "btn_blushon", 3);
		// Tapping the item whose user data is 3 puts picture 3.png of that category on the girl.
		assertWears(scene, scene.eyeshades, "gfx/EyeshadesSelection/3.png");
		assertWears(scene, scene.lips, "gfx/LipstickSelection/3.png");
		assertWears(scene, scene.blushon, "gfx/BlushonSelection/3.png");
		assertSame(scene, scene.forward.getParent());
		// the lipstick top and the eyeshade brush take the colour of the picked item
		assertTinted(game, scene.lipstick_up, "gfx/LipstickSelection/3.png");
		assertTinted(game, scene.eyeshade_brush, "gfx/EyeshadesSelection/3.png");
	}

	@Test
	public void hairstylePickShowsAndBringsForward() {
		HairstyleScene scene = pickShowsAndBringsForward(HairstyleScene.getInstance(), "btn_hairstyle");
		// The hairstyle, dress, mask and background tests share pickShowsAndBringsForward; each
		// adds only its own check of what was worn.
		assertWears(scene, scene.hairstyle, "gfx/HairStyleSelection/3.png");
	}

	@Test
	public void dressPickShowsAndBringsForward() {
		DressScene scene = pickShowsAndBringsForward(DressScene.getInstance(), "btn_dress");
		assertWears(scene, scene.dress, "gfx/DressSelection/3.png");
	}

	@Test
	public void jewelryAndShoesGoOnTheGirlAndForwardComesAfterBoth() {
		Game game = new Game();
		JewelryScene scene = show(game, JewelryScene.getInstance());
		pick(game, scene, "btn_jewelry", 3);
		assertFalse(scene.forward.hasParent());
		pick(game, scene, "btn_shoe", 3);
		assertWears(scene, scene.jewelry, "gfx/JewelrySelection/3.png");
		assertWears(scene, scene.shoes, "gfx/ShoeSelection/3.png");
		assertSame(scene, scene.forward.getParent());
	}

	@Test
	public void maskPickShowsAndBringsForward() {
		MaskScene scene = pickShowsAndBringsForward(MaskScene.getInstance(), "btn_mask");
		assertWears(scene, scene.mask, "gfx/MaskSelection/3.png");
	}

	@Test
	public void trickOrTreatBagIsPlacedThenDragged() {
		Game game = new Game();
		TrickorTreatScene scene = show(game, TrickorTreatScene.getInstance());
		pick(game, scene, "btn_trick_or_treat", 3);
		// The first placed bag sits at index 0, because selectedMoveableItem was 0 before the
		// pick.
		Sprite bag = game.gm.sLargeMoveableSprite.get(0);
		assertSame(scene, bag.getParent());
		assertEquals(List.of("gfx/TrickorTreatSelection/3.png"), sources(bag));
		// Picking item 3 stores 2, one less than the picture number, while the sprite shows 3.png.
		assertEquals(List.of(2), game.gm.iLargeMoveableItems);
		assertSame(scene, scene.forward.getParent());

		float[] c = bag.convertLocalToSceneCoordinates(bag.getWidth() / 2, bag.getHeight() / 2);
		game.touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
		game.touch(MotionEvent.ACTION_MOVE, 300, 600);
		game.touch(MotionEvent.ACTION_UP, 300, 600);
		// The bag follows the finger by its centre. After a move to (300, 600), its left edge is
		// 300 minus half its width, and its top is 600 minus half its height, each within 1 pixel.
		assertEquals(300 - bag.getWidth() / 2, bag.getX(), 1);
		assertEquals(600 - bag.getHeight() / 2, bag.getY(), 1);
	}

	@Test
	public void backgroundPickShowsAndBringsForward() {
		BackgroundScene scene = pickShowsAndBringsForward(BackgroundScene.getInstance(), "btn_background");
		// The background is not worn by the girl, so it is checked as a child of the scene itself.
		assertSame(scene, scene.bgSprite.getParent());
		assertEquals(List.of("gfx/BackgroundSelection/3.png"), sources(scene.bgSprite));
	}

	@Test
	public void finalSceneWearsEveryPickAndCaptureSetsAHalfSizeWallpaper() throws IOException {
		Game game = new Game();
		// The helper only writes GameManager fields and the bag lists, so FinalScene has to build
		// the whole look from them when it is shown.
		Sprite bag = pickEverythingAndPlaceABag(game);
		FinalScene scene = show(game, FinalScene.getInstance());
		assertWears(scene, scene.lips, "gfx/LipstickSelection/3.png");
		assertWears(scene, scene.eyeshades, "gfx/EyeshadesSelection/3.png");
		assertWears(scene, scene.blushon, "gfx/BlushonSelection/3.png");
		assertWears(scene, scene.hairstyle, "gfx/HairStyleSelection/3.png");
		assertWears(scene, scene.dress, "gfx/DressSelection/3.png");
		assertWears(scene, scene.jewelry, "gfx/JewelrySelection/3.png");
		assertWears(scene, scene.shoes, "gfx/ShoeSelection/3.png");
		assertWears(scene, scene.mask, "gfx/MaskSelection/3.png");
		assertEquals(List.of("gfx/BackgroundSelection/3.png"), sources(scene.bgSprite));
		// The bag sprite, made before FinalScene existed on screen, ends up attached to
		// FinalScene.
		assertSame(scene, bag.getParent());

		capture(game, scene);
		Bitmap saved = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "PartyDressup/c.jpg").getPath());
		// The camera is 480 x 800, so a 240 x 400 file and wallpaper are half size in each
		// direction.
		assertEquals(240, saved.getWidth());
		assertEquals(400, saved.getHeight());
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(game.activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(240, wallpaper.getWidth());
		assertEquals(400, wallpaper.getHeight());

		// a file that can't be written leaves the wallpaper as it was
		File dir = new File(Environment.getExternalStorageDirectory(), "PartyDressup");
		// Swapping the PartyDressup folder for a plain file of the same name makes the next save
		// fail.
		assertTrue(new File(dir, "c.jpg").delete() && dir.delete() && dir.createNewFile());
		capture(game, scene);
		// assertSame checks that the wallpaper is the very same bitmap object, not just one of the
		// same size.
		assertSame(wallpaper, shadowOf(WallpaperManager.getInstance(game.activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));

		// a grab that fails ends the same way
		scene.screenCapture = new ScreenGrabber() {
			@Override
			public void grab(int pX, int pY, int pWidth, int pHeight, IScreenGrabberCallback pCallback) {
				// The failure is reported on the engine's update thread. The idle inside capture
				// lets it run before the toast is read.
				game.activity.runOnUpdateThread(() -> pCallback.onScreenGrabFailed(new IllegalStateException("no frame")));
			}
		};
		capture(game, scene);
		assertEquals("not taken", ShadowToast.getTextOfLatestToast());
	}

	/** Taps Capture: the buttons hide for the grab, then come back with the wait dialog gone. */
	private static void capture(Game game, FinalScene scene) {
		// Touches the button at local point (60, 50), a fixed point rather than one computed from
		// its size.
		float[] c = scene.btnCapture.convertLocalToSceneCoordinates(60, 50);
		game.touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
		game.touch(MotionEvent.ACTION_UP, c[0], c[1]);
		// This check runs before any idle, while the grab is still pending.
		assertFalse(scene.btnCapture.isVisible() || scene.btnHome.isVisible() || scene.btnReplay.isVisible());
		game.idle(1000);
		assertTrue(scene.btnCapture.isVisible() && scene.btnHome.isVisible() && scene.btnReplay.isVisible());
		// progressDialog is not public, so it is read by reflection.
		assertFalse(Game.<ProgressDialog> field(scene, "progressDialog").isShowing());
	}

	@Test
	public void homeGoesToTheMenu() {
		Game game = new Game();
		FinalScene scene = show(game, FinalScene.getInstance());
		game.tap(scene.btnHome);
		// Home leads straight to MainMenu, whatever scene came before.
		assertSame(MainMenu.getInstance(), game.rm.engine.getScene());
	}

	@Test
	public void replayAndEnteringTrickOrTreatClearWhatWasPicked() {
		Game game = new Game();
		GameManager gm = game.gm;
		pickEverythingAndPlaceABag(game);
		// These three flags are set by hand because no pick in this test sets them, and Replay
		// must clear them.
		gm.ShoesDialog = gm.jewelryDialog = gm.bagDialog = true;
		game.tap(show(game, FinalScene.getInstance()).btnReplay);
		assertSame(MakeupScene.getInstance(), game.rm.engine.getScene());
		// A log under that tag is taken as proof that Replay asked for the rating prompt.
		assertFalse("rating prompt asked for", ShadowLog.getLogsForTag("Apptentive").isEmpty());
		for (String name : SELECTIONS)
			assertEquals(name, 0, (int) Game.<Integer> field(gm, name));
		assertFalse(gm.ShoesDialog || gm.jewelryDialog || gm.bagDialog);
		assertTrue(gm.iLargeMoveableItems.isEmpty() && gm.sLargeMoveableSprite.isEmpty());

		// bags placed on an earlier visit are gone when trick-or-treat is entered again
		pickEverythingAndPlaceABag(game);
		show(game, TrickorTreatScene.getInstance());
		assertTrue(gm.iLargeMoveableItems.isEmpty() && gm.sLargeMoveableSprite.isEmpty());
		assertEquals(0, gm.selectedMoveableItem);
		// selectedDress stays 3, so entering trick-or-treat clears the bags but not the outfit.
		assertEquals(3, gm.selectedDress);
	}

	@Test
	public void lockedItemOpensTheStoreAndItStaysOpen() {
		Game game = new Game();
		MaskScene scene = show(game, MaskScene.getInstance());
		// Item 10 is locked at start, since only items 1 to 9 are written as free. Tapping it
		// opens the store over the scene and leaves the mask unpicked.
		pick(game, scene, "btn_mask", 10);
		assertTrue(scene.getChildScene() instanceof StoreScene);
		assertEquals(0, game.gm.selectedMask);
		assertFalse(scene.mask.hasParent());
	}

	@Test
	public void backGoesToTheSceneEachSceneNames() {
		Game game = new Game();
		// Each pair is the scene shown and the scene Back must lead to. Trick-or-treat and
		// background both lead back to the mask scene.
		ManagedScene[][] steps = { { MakeupScene.getInstance(), MainMenu.getInstance() },
				{ HairstyleScene.getInstance(), MakeupScene.getInstance() }, { DressScene.getInstance(), HairstyleScene.getInstance() },
				{ JewelryScene.getInstance(), DressScene.getInstance() }, { MaskScene.getInstance(), JewelryScene.getInstance() },
				{ TrickorTreatScene.getInstance(), MaskScene.getInstance() }, { BackgroundScene.getInstance(), MaskScene.getInstance() },
				{ FinalScene.getInstance(), BackgroundScene.getInstance() } };
		for (ManagedScene[] step : steps) {
			show(game, step[0]);
			// Set to 3 before every Back so the next check can tell which scenes reset the outfit.
			game.gm.selectedShoes = 3;
			back(game);
			String name = step[0].getClass().getSimpleName();
			assertSame(name, step[1], game.rm.engine.getScene());
			// Back from the mask and background scenes starts the outfit over
			boolean resets = step[0] instanceof MaskScene || step[0] instanceof BackgroundScene;
			assertEquals(name, resets ? 0 : 3, game.gm.selectedShoes);
		}
	}

	@Test
	public void backWithAPickerOpenSlidesItAway() {
		Game game = new Game();
		HairstyleScene scene = show(game, HairstyleScene.getInstance());
		game.tap(scene.btn_hairstyle);
		// The hairstyle button opens its picker as a child DialogScene. Back has to close that
		// picker without leaving the scene.
		assertTrue(scene.getChildScene() instanceof DialogScene);
		back(game);
		assertSame(scene, game.rm.engine.getScene());
		assertFalse(scene.hasChildScene());
	}

	// ---- helpers ----

	/** Enters a scene the way the program does and lets its buttons settle. */
	private static <T extends ManagedScene> T show(Game game, T scene) {
		scene.clearChildScene(); // the scene singletons outlive a test, with a store another test left open
		SceneManager.getInstance().showScene(scene);
		// Waits 1.5 seconds so the scene is settled before any tap.
		game.idle(1500);
		return scene;
	}

	/** Opens the picker with its button, taps the item whose user data is n, then waits for what it starts. */
	private static void pick(Game game, ManagedScene scene, String button, int n) {
		game.tap(Game.field(scene, button));
		DialogScene dialog = (DialogScene) scene.getChildScene();
		// The user data is an Integer, so equals(n) compares it against boxed n. Every item with
		// that value gets tapped.
		for (Sprite item : dialog.itemsList)
			if (item.getUserData().equals(n))
				game.tap(item);
		// Waits 3 seconds so the picker closing and the pick appearing have run before the
		// assertions.
		game.idle(3000);
	}

	private static <T extends ManagedScene> T pickShowsAndBringsForward(T scene, String button) {
		Game game = new Game();
		show(game, scene);
		IEntity forward = Game.field(scene, "forward");
		assertFalse(forward.hasParent());
		pick(game, scene, button, 3);
		assertSame(scene, forward.getParent());
		return scene;
	}

	/** What earlier scenes leave behind: item 3 of every category and one placed bag. */
	private static Sprite pickEverythingAndPlaceABag(Game game) {
		for (String name : SELECTIONS)
			setField(game.gm, name, 3);
		// Builds the bag that a pick of item 3 would leave behind: region 2 of the common library
		// at (118, 397), matching the 2 stored in iLargeMoveableItems.
		Sprite bag = new Sprite(118, 397, game.rm.mCommonResourcesTextureRegionLibrary.get(2), game.rm.engine.getVertexBufferObjectManager());
		game.gm.iLargeMoveableItems.add(2);
		game.gm.sLargeMoveableSprite.add(bag);
		// Set to 1 because one bag is placed, so the next would go at index 1.
		game.gm.selectedMoveableItem = 1;
		return bag;
	}

	private static void setField(Object owner, String name, int value) {
		try {
			// getField sees only public fields. Every name in SELECTIONS is a public field of
			// GameManager.
			owner.getClass().getField(name).setInt(owner, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static void back(Game game) {
		// Calls the activity's onKeyDown directly, so the key goes through its routing between
		// child scene and scene.
		game.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.idle(1000);
	}

	private static List<String> sources(Sprite sprite) {
		// A one-entry list is taken to mean that the sprite shows that picture alone.
		return ((BitmapTextureAtlas) sprite.getTextureRegion().getTexture()).getTextureAtlasSources();
	}

	private static void assertTinted(Game game, Sprite tool, String picture) throws IOException {
		Bitmap bitmap = BitmapFactory.decodeStream(game.activity.getAssets().open(picture));
		// Uses the same centre-pixel rule as GameManager.tint. The 0.01 tolerance covers float
		// rounding of each channel divided by 255.
		int color = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
		assertEquals(Color.red(color) / 255f, tool.getRed(), 0.01f);
		assertEquals(Color.green(color) / 255f, tool.getGreen(), 0.01f);
		assertEquals(Color.blue(color) / 255f, tool.getBlue(), 0.01f);
	}

	private static void assertWears(ManagedScene scene, Sprite part, String picture) {
		// The girl, found by field name, must be the direct parent of the part. The picture path
		// is the failure message.
		assertSame(picture, Game.field(scene, "girl"), part.getParent());
		assertEquals(List.of(picture), sources(part));
	}
}
