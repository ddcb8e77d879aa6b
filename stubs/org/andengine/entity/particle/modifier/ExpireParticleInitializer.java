// Stand-in for AndEngine (GLES2) ExpireParticleInitializer: the lifetime range of new particles (seconds), written for this project; simulates and draws nothing.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.initializer.IParticleInitializer;

public class ExpireParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {

	public ExpireParticleInitializer(final float pMinLifeTime, final float pMaxLifeTime) {
	}
}
