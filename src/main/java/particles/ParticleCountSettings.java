package particles;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.Json;

import com.badlogic.gdx.graphics.g3d.particles.ParticleControllerComponent;

/**
 * The JSON keys are minParticleCount and maxParticleCount, not the field names.
 */
public abstract class ParticleCountSettings extends ParticleControllerComponent {

    public int minParticles;

    public int maxParticles = 4;

    @Override
    public void read(Json json, JsonValue valueMap) {
        // Both fields are overwritten here, so the default of 4 holds only before read runs.
        minParticles = json.readValue("minParticleCount", int.class, valueMap);
        maxParticles = json.readValue("maxParticleCount", int.class, valueMap);
    }
}
