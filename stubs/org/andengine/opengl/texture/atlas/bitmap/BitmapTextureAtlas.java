// Stand-in for AndEngine (GLES2): a texture atlas that remembers which asset pictures were placed in it.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas extends Texture {
	private final List<String> mSources = new ArrayList<String>();

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
		super(pTextureManager, pWidth, pHeight);
	}

	public void clearTextureAtlasSources() {
		mSources.clear();
	}

	/** The asset paths placed in this atlas, in the order they were placed. */
	public List<String> getTextureAtlasSources() {
		return mSources;
	}

	void addTextureAtlasSource(String pAssetPath) {
		mSources.add(pAssetPath);
	}
}
