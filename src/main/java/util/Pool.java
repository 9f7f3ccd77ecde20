package util;

/**
 * AndroidX's object pool as the copies call it: obtain is acquire.
 */
public interface Pool<T> extends androidx.core.util.Pools.Pool<T> {
    T obtain();

    @Override
    default T acquire() {
        return obtain();
    }
}
