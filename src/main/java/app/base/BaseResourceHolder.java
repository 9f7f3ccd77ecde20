package app.base;

import com.badlogic.gdx.graphics.g3d.particles.ParticleControllerComponent;

/**
 * Adds no members, so subclasses get ParticleControllerComponent behavior unchanged.
 */
public abstract class BaseResourceHolder extends ParticleControllerComponent {
}
