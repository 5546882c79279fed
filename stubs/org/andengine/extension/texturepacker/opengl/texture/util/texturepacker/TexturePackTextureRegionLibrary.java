// Stand-in for AndEngine's TexturePacker extension: a pack's regions by id.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;
import java.util.Map;

public class TexturePackTextureRegionLibrary {
	private final Map<Integer, TexturePackerTextureRegion> mIDMapping = new HashMap<Integer, TexturePackerTextureRegion>();

	void put(TexturePackerTextureRegion pRegion) {
		mIDMapping.put(pRegion.getId(), pRegion);
	}

	public TexturePackerTextureRegion get(int pId) {
		return mIDMapping.get(pId);
	}

	public Map<Integer, TexturePackerTextureRegion> getIDMapping() {
		return mIDMapping;
	}
}
