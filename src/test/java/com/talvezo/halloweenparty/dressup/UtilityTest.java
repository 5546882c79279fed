/*
 * Robolectric tests for Utility. The first test saves a screen capture of the game's scene with
 * Utility.save and checks the result in three ways: the path reported to the callback, the PNG
 * header of the written file, and that the scene's child count is unchanged. The second test
 * checks how design-pixel values map to a camera size. Sizes go through whole-number percentage
 * steps, so they round down, while positions come out exact.
 */
package com.talvezo.halloweenparty.dressup;

import static org.junit.Assert.assertEquals;

import android.graphics.BitmapFactory;
import android.os.Environment;

import com.talvezo.halloweenparty.dressup.utility.Utility;

import java.io.File;
import java.nio.file.Files;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.ScreenCapture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

	@Test
	public void saveWritesAPngCaptureOfTheScene() throws Exception {
		Game game = new Game();
		Scene scene = game.rm.engine.getScene();
		int children = scene.getChildCount();
		// A one-slot array lets the anonymous callback hand its result to the assertions; on
		// failure it holds a "failed: " text, so the path assertion fails and shows the exception.
		final String[] result = new String[1];
		Utility.save(scene, game.activity, 240, 400, new ScreenCapture.IScreenCaptureCallback() {
			@Override
			public void onScreenCaptured(String pFilePath) {
				result[0] = pFilePath;
			}

			@Override
			public void onScreenCaptureFailed(String pFilePath, Exception pException) {
				result[0] = "failed: " + pException;
			}
		}, "capture");
		// The assertions below expect a callback to have fired by the time game.idle(100) returns.
		game.idle(100);
		// The expected path is the PartyDressup folder on external storage plus the name given to
		// save, with a .png suffix.
		File file = new File(Environment.getExternalStorageDirectory(), "PartyDressup/capture.png");
		assertEquals(file.getPath(), result[0]);
		BitmapFactory.Options png = new BitmapFactory.Options();
		// With inJustDecodeBounds only the header is read, so the mime type and size can be
		// checked without building a bitmap.
		png.inJustDecodeBounds = true;
		byte[] bytes = Files.readAllBytes(file.toPath());
		BitmapFactory.decodeByteArray(bytes, 0, bytes.length, png);
		assertEquals("image/png", png.outMimeType);
		assertEquals(240, png.outWidth);
		assertEquals(400, png.outHeight);
		// Saving must leave the scene with the same number of children it had before.
		assertEquals(children, scene.getChildCount());
	}

	@Test
	public void designSizesScaleToTheCameraWithIntegerSteps() {
		Utility util = Utility.getInstance();
		// 100 * 100 / 800 = 12 (not 12.5): 0.12 * 1600 = 192, not 200
		assertEquals(192, util.getHeight(100, 1600));
		// 240 * 100 / 480 = 50 exactly, so 0.5 * 720 = 360 with nothing lost.
		assertEquals(360, util.getWidth(240, 720));
		// 100 * 100 / 480 = 20 (not 20.83): 0.2 * 960 = 192, not 200
		assertEquals(192, util.getWidth(100, 960));
		// Positions are expected without integer rounding: 10 of 800 on 1600 gives 20, and 100 of
		// 480 on 960 gives 200, unlike the 192 width above.
		assertEquals(20f, util.getY(10, 1600), 0.001f);
		assertEquals(200f, util.getX(100, 960), 0.001f);

		Game game = new Game();
		// setHeightAndWidth below scales the sprite to this camera size, not the one the Game
		// started with.
		game.rm.cameraWidth = 720;
		game.rm.cameraHeight = 1200;
		// the girl picture is 260 x 520 design pixels
		Sprite sprite = new Sprite(0, 0, game.rm.mSplashTexturePackTextureRegionLibrary.get(1),
				game.rm.engine.getVertexBufferObjectManager());
		util.setHeightAndWidth(sprite);
		// 520 * 100 / 800 = 65 exactly, so 0.65 * 1200 = 780 with nothing lost.
		assertEquals(780f, sprite.getHeight(), 0f);
		// 260 * 100 / 480 = 54: 0.54 * 720 = 388, not 390
		assertEquals(388f, sprite.getWidth(), 0f);
	}
}
