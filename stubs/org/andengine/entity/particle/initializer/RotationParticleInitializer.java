// Stand-in for AndEngine (GLES2) RotationParticleInitializer: the rotation range of new particles (degrees), written for this project; simulates and draws nothing.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class RotationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {

	public RotationParticleInitializer(final float pMinRotation, final float pMaxRotation) {
	}
}
