// Stand-in for AndEngine (GLES2) IBackground: what a scene shows behind its children, updated with the scene, written for this project; draws nothing.
package org.andengine.entity.scene.background;

import org.andengine.engine.handler.IUpdateHandler;

public interface IBackground extends IUpdateHandler {
}
