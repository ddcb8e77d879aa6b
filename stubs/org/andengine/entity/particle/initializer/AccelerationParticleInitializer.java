// Stand-in for AndEngine (GLES2) AccelerationParticleInitializer: the acceleration of new particles, written for this project; simulates and draws nothing.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class AccelerationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {

	public AccelerationParticleInitializer(final float pAccelerationX, final float pAccelerationY) {
	}
}
