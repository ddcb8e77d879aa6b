// Stand-in for AndEngine (GLES2) ITexture: a texture that can be loaded, written for this project; draws nothing.
package org.andengine.opengl.texture;

public interface ITexture {

	public void load();
}
