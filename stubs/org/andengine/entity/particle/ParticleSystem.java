// Stand-in for AndEngine (GLES2) ParticleSystem: an entity given an emitter, rates, initializers and modifiers; no particle is simulated, written for this project; draws nothing.
package org.andengine.entity.particle;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;

public class ParticleSystem<T extends IEntity> extends Entity {

	/**
	 * Every argument is ignored here. AndEngine stores them and spawns particles from them.
	 */
	public ParticleSystem(final IParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum) {
	}

	public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) {
	}

	public void addParticleInitializer(final IParticleInitializer<T> pParticleInitializer) {
	}

	public void addParticleModifier(final IParticleModifier<T> pParticleModifier) {
	}
}
