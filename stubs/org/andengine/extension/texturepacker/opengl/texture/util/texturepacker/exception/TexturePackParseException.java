// Stand-in for AndEngine's TexturePacker extension: a texture pack that could not be read.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception;

public class TexturePackParseException extends Exception {
	public TexturePackParseException(String pMessage, Throwable pCause) {
		super(pMessage, pCause);
	}
}
