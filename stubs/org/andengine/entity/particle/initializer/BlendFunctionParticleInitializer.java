// Stand-in for AndEngine (GLES2) BlendFunctionParticleInitializer: the blend function of new particles, written for this project; simulates and draws nothing.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class BlendFunctionParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {

	public BlendFunctionParticleInitializer(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
	}
}
