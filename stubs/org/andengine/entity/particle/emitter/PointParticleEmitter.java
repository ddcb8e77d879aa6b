// Stand-in for AndEngine (GLES2) PointParticleEmitter: particles come from its centre point, written for this project; simulates and draws nothing.
package org.andengine.entity.particle.emitter;

public class PointParticleEmitter extends BaseParticleEmitter {

	public PointParticleEmitter(final float pCenterX, final float pCenterY) {
		super(pCenterX, pCenterY);
	}
}
