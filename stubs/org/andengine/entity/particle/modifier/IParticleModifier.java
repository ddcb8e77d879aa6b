// Stand-in for AndEngine (GLES2) IParticleModifier: a change applied to particles over their life, a plain type here, written for this project; simulates and draws nothing.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.initializer.IParticleInitializer;

public interface IParticleModifier<T extends IEntity> extends IParticleInitializer<T> {
}
