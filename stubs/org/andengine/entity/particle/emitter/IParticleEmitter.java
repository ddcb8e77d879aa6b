// Stand-in for AndEngine (GLES2) IParticleEmitter: where a particle system's particles would appear, written for this project; simulates and draws nothing.
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {
}
