package v3;

import java.util.concurrent.ThreadLocalRandom;

/** Stand-in for kotlin.random.jdk8.PlatformThreadLocalRandom (a final class): a Kotlin Random over ThreadLocalRandom. */
public class a_2 extends kotlin.random.AbstractPlatformRandom {
    @Override
    public java.util.Random getImpl() {
        return ThreadLocalRandom.current();
    }
}
