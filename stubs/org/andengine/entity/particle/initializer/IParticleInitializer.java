// Stand-in for AndEngine (GLES2) IParticleInitializer: a setting given to each new particle, a plain type here, written for this project; simulates and draws nothing.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public interface IParticleInitializer<T extends IEntity> {
}
