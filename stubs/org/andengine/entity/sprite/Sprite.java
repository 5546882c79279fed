// Stand-in for AndEngine (GLES2): an entity showing a texture region, sized like the region.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
	private final ITextureRegion mTextureRegion;

	public Sprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mTextureRegion = pTextureRegion;
		setWidth(pTextureRegion.getWidth());
		setHeight(pTextureRegion.getHeight());
	}

	public ITextureRegion getTextureRegion() {
		return mTextureRegion;
	}
}
