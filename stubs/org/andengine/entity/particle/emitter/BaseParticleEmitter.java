// Stand-in for AndEngine (GLES2) BaseParticleEmitter: an emitter around a movable centre, written for this project; simulates and draws nothing.
package org.andengine.entity.particle.emitter;

public abstract class BaseParticleEmitter implements IParticleEmitter {

	public BaseParticleEmitter(final float pCenterX, final float pCenterY) {
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
	}
}
