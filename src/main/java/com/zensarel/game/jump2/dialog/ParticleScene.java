/*
 * A Scene subclass built from the game activity, with private fields for a sprite particle system
 * and a point particle emitter.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.JumpActivity;

import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.scene.Scene;

public class ParticleScene extends Scene {

	private SpriteParticleSystem particle;
	private PointParticleEmitter poEmitter;

	public ParticleScene(final JumpActivity activity) {
	}
}
