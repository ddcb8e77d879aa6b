// Stand-in for the AndEngine TexturePacker extension's TexturePackParseException: a texture pack that cannot be read, written for this project; draws nothing.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception;

public class TexturePackParseException extends Exception {

	public TexturePackParseException(final String pMessage, final Throwable pCause) {
		super(pMessage, pCause);
	}
}
