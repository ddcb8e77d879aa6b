// Stand-in for AndEngine (GLES2) IParticleEmitter: where a particle system's particles would appear, written for this project; simulates and draws nothing.
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {

	/** Writes the point (x, y) particles come from into pOffset. */
	public void getPositionOffset(float[] pOffset);
}
