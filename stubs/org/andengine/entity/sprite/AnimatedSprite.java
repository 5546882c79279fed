// Stand-in for AndEngine (GLES2): a sprite that steps through the frames of a tiled region, endlessly.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private final TiledTextureRegion mTiledTextureRegion;
	private long mFrameDurationMs;
	private double mElapsedMs;
	private int mCurrentTileIndex;

	public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		mTiledTextureRegion = pTiledTextureRegion;
	}

	/** Shows each frame for pFrameDurationMs, from frame 0, looping for ever. */
	public void animate(long pFrameDurationMs) {
		mFrameDurationMs = pFrameDurationMs;
		mElapsedMs = 0;
		mCurrentTileIndex = 0;
	}

	/** The frame shown now. */
	@Override
	public ITextureRegion getTextureRegion() {
		return mTiledTextureRegion.getTextureRegion(mCurrentTileIndex);
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		int count = mTiledTextureRegion.getTileCount();
		if (mFrameDurationMs > 0 && count > 0) {
			mElapsedMs += pSecondsElapsed * 1000.0;
			mCurrentTileIndex = (int) ((long) (mElapsedMs / mFrameDurationMs) % count);
		}
		super.onUpdate(pSecondsElapsed);
	}
}
