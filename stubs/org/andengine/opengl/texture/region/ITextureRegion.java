// Stand-in for AndEngine (GLES2) ITextureRegion: a sized part of a texture, written for this project; draws nothing.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {

	public float getWidth();

	public float getHeight();

	public ITexture getTexture();

	public ITextureRegion deepCopy();
}
