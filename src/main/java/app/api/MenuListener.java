package app.api;

/**
 * Kotlin's property type, {@link kotlin.reflect.KProperty}, under the name Source uses.
 */
public interface MenuListener<V> extends kotlin.reflect.KProperty<V> {
}
