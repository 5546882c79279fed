// Stand-in for AndEngine (GLES2): a texture of a given size that is loaded or not.
package org.andengine.opengl.texture;

public interface ITexture {
	void load();

	void unload();

	boolean isLoadedToHardware();

	int getWidth();

	int getHeight();
}
