package o3;

import kotlin.random.Random;

/** Stand-in for the shrunk name of kotlin.internal.jdk7.JDK7PlatformImplementations: b is defaultPlatformRandom. */
public class a_2 extends kotlin.internal.jdk7.JDK7PlatformImplementations {
    public Random b() {
        return super.defaultPlatformRandom();
    }

    @Override
    public Random defaultPlatformRandom() {
        return b();
    }
}
