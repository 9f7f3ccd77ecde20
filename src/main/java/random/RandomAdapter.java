/*
 * Routes Kotlin Random's integer draws to a java.util.Random that subclasses supply, fetched
 * through getRandom on every call.
 */
package random;

import kotlin.random.Random;

public abstract class RandomAdapter extends Random {

    public abstract java.util.Random getRandom();

    @Override
    public int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public int nextInt(int until) {
        return getRandom().nextInt(until);
    }

}
