package base;

import com.badlogic.gdx.graphics.g3d.particles.ParticleControllerComponent;

/**
 * libGDX's particle component under the name the copies use.
 */
public abstract class BaseResource extends ParticleControllerComponent {
}
