package particles;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.e_2;

import base.BaseResource;

/**
 * The JSON keys are minParticleCount and maxParticleCount, not the field names.
 */
public abstract class ParticleCountSettings extends BaseResource implements e_2.c_2 {

    public int minParticles;

    public int maxParticles = 4;

    @Override
    public void k(e_2 json, JsonValue valueMap) {
        // Both fields are overwritten here, so the default of 4 holds only before k runs.
        minParticles = json.l("minParticleCount", int.class, valueMap).intValue();
        maxParticles = json.l("maxParticleCount", int.class, valueMap).intValue();
    }
}
