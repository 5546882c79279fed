// Stand-in for AndEngine (GLES2): a plain texture of a given size whose loaded state is a flag.
package org.andengine.opengl.texture;

public class Texture implements ITexture {
	private final int mWidth;
	private final int mHeight;
	private boolean mLoaded;

	public Texture(TextureManager pTextureManager, int pWidth, int pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public void load() {
		mLoaded = true;
	}

	@Override
	public void unload() {
		mLoaded = false;
	}

	@Override
	public boolean isLoadedToHardware() {
		return mLoaded;
	}

	@Override
	public int getWidth() {
		return mWidth;
	}

	@Override
	public int getHeight() {
		return mHeight;
	}
}
