// Stand-in for AndEngine (GLES2) AccelerationParticleInitializer: the acceleration of new particles, kept as plain values, written for this project; simulates and draws nothing.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class AccelerationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {

	private final float mAccelerationX;
	private final float mAccelerationY;

	public AccelerationParticleInitializer(final float pAccelerationX, final float pAccelerationY) {
		this.mAccelerationX = pAccelerationX;
		this.mAccelerationY = pAccelerationY;
	}
}
