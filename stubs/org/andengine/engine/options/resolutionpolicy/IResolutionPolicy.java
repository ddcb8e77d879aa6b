// Stand-in for AndEngine (GLES2) IResolutionPolicy: how the surface is fitted to the screen, written for this project; draws nothing.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
