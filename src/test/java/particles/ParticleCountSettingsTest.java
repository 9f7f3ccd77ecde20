/*
 * Checks that reading JSON fills minParticles and maxParticles from the minParticleCount and
 * maxParticleCount keys.
 */
package particles;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.g3d.particles.ParticleControllerComponent;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import org.junit.Test;

public class ParticleCountSettingsTest {

    @Test
    public void particleCountsComeFromTheirJsonKeys() {
        ParticleCountSettings settings = new ParticleCountSettings() {
            @Override
            public ParticleControllerComponent copy() {
                return this;
            }
        };
        // libGDX's JsonReader accepts unquoted keys, so this parses as an object with two ints.
        settings.read(new Json(), new JsonReader().parse("{minParticleCount: 2, maxParticleCount: 9}"));
        assertEquals(2, settings.minParticles);
        assertEquals(9, settings.maxParticles);
    }
}
