// Stand-in for AndEngine (GLES2): a list of frames of one texture, sized like its first frame.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITextureRegion {
	private final ITexture mTexture;
	private final ITextureRegion[] mFrames;

	public TiledTextureRegion(ITexture pTexture, ITextureRegion... pFrames) {
		mTexture = pTexture;
		mFrames = pFrames;
	}

	public int getTileCount() {
		return mFrames.length;
	}

	public ITextureRegion getTextureRegion(int pIndex) {
		return mFrames[pIndex];
	}

	@Override
	public float getWidth() {
		return mFrames[0].getWidth();
	}

	@Override
	public float getHeight() {
		return mFrames[0].getHeight();
	}

	@Override
	public ITexture getTexture() {
		return mTexture;
	}
}
