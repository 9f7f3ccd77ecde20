package app.api;

import s3.ValueHolder;

public interface Source<V> extends MenuListener<V>, ValueHolder<V> {

    interface Sink<V> extends Sinkable, ValueHolder<V> {
    }

    V get();

    /**
     * The returned sink is also a value holder of the same type V.
     */
    Sink<V> getSink();

}
