// Stand-in for AndEngine (GLES2) ITiledTextureRegion: a list of tiles, written for this project; draws nothing.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {

	public int getTileCount();

	@Override
	public ITiledTextureRegion deepCopy();
}
