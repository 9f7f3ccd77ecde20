/*
 * Supplies the Kotlin standard library's platform random source. defaultPlatformRandom checks the
 * Android SDK level through isSdkAtLeast, and a known level below 34 falls back to the JDK 7
 * implementation. The level is read only once, in SdkVersion's static initializer, the first time
 * sdkInt is read.
 */
package compat;

import kotlin.internal.jdk7.JDK7PlatformImplementations;
import kotlin.random.Random;
import kotlin.random.jdk8.PlatformThreadLocalRandom;

public class SdkRandomProvider extends JDK7PlatformImplementations {
    private final boolean isSdkAtLeast(int sdkInt) {
        Integer sdk = SdkVersion.sdkInt;
        // A null level counts as satisfying any minimum, so off Android, or when reflection fails,
        // the newer random is chosen.
        return sdk == null || sdk.intValue() >= sdkInt;
    }

    @Override
    public Random defaultPlatformRandom() {
        // Level 34 and above, or an unknown level, get a PlatformThreadLocalRandom. Older levels keep super.defaultPlatformRandom().
        return !isSdkAtLeast(34) ? super.defaultPlatformRandom() : new PlatformThreadLocalRandom();
    }

    // Android SDK level read through reflection; null when unavailable or not positive.
    private static final class SdkVersion {
        public static final SdkVersion INSTANCE = new SdkVersion();
        public static final Integer sdkInt;

        static {
            Integer sdkValue;
            try {
                Class buildVersion = Class.forName("android.os.Build$VERSION");
                Object sdk = buildVersion.getField("SDK_INT").get(null);
                if (sdk instanceof Integer) {
                    sdkValue = (Integer) sdk;
                } else {
                    sdkValue = null;
                }
            } catch (Throwable t) {
                // Any failure, such as the Build$VERSION class being absent on a desktop JVM,
                // leaves the level unknown instead of propagating.
                sdkValue = null;
            }

            // Zero or negative readings are treated like a missing level.
            sdkInt = sdkValue != null && sdkValue.intValue() > 0 ? sdkValue : null;
        }
    }
}
