package app.api;

import kotlin.jvm.functions.Function0;

public interface Source<V> extends MenuListener<V>, Function0<V> {

    interface Sink<V> extends Sinkable, Function0<V> {
    }

    V get();

    /**
     * The returned sink is also a value holder of the same type V.
     */
    Sink<V> getSink();

}
