/*
 * Declares a value source usable as a Kotlin property and a zero-argument function, with a
 * matching sink.
 */
package app.api;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public interface Source<V> extends KProperty<V>, Function0<V> {

    interface Sink<V> extends Sinkable, Function0<V> {
    }

    V get();

    Sink<V> getSink();

}
