// Stand-in for AndEngine (GLES2) IUpdateHandler: something advanced once per engine frame, written for this project; draws nothing.
package org.andengine.engine.handler;

public interface IUpdateHandler {

	public void onUpdate(float pSecondsElapsed);

	public void reset();
}
