/*
 * Static factory that wraps two values in a new kotlin.Pair instance.
 */
package app.util;

import kotlin.Pair;

public final class PairUtils {

    public static final <A, B> Pair<A, B> pairOf(A a, B b) { return new Pair<>(a, b); }

}
