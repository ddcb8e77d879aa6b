// Stand-in for AndEngine (GLES2) ITiledTextureRegion: a list of tiles with a current one, written for this project; draws nothing.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {

	public int getTileCount();

	public int getCurrentTileIndex();

	public void setCurrentTileIndex(int pCurrentTileIndex);

	@Override
	public ITiledTextureRegion deepCopy();
}
