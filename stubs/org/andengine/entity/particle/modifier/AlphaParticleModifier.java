// Stand-in for AndEngine (GLES2) AlphaParticleModifier: fades particles between two times of their life, written for this project; simulates and draws nothing.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

public class AlphaParticleModifier<T extends IEntity> implements IParticleModifier<T> {

	public AlphaParticleModifier(final float pFromTime, final float pToTime, final float pFromAlpha, final float pToAlpha) {
	}
}
