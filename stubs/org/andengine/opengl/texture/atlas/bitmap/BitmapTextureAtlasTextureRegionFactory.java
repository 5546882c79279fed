// Stand-in for AndEngine (GLES2): makes regions of an atlas from PNG assets, sized from the PNG header.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private BitmapTextureAtlasTextureRegionFactory() {
	}

	/** Records the asset in the atlas and returns a region of the PNG's size at (x, y). */
	public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, AssetManager pAssetManager, String pAssetPath, int pX, int pY) {
		int width;
		int height;
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			// The PNG signature (8 bytes), the IHDR length and type (8 bytes), then width and height.
			DataInputStream data = new DataInputStream(in);
			data.readFully(new byte[16]);
			width = data.readInt();
			height = data.readInt();
		} catch (IOException e) {
			throw new IllegalArgumentException("Could not read asset " + pAssetPath, e);
		}
		pAtlas.addTextureAtlasSource(pAssetPath);
		return new TextureRegion(pAtlas, pX, pY, width, height);
	}
}
