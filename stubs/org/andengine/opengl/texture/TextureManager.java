// Stand-in for AndEngine (GLES2): the texture manager textures are made with; it holds nothing.
package org.andengine.opengl.texture;

public class TextureManager {
}
