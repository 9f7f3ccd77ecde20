package util;

/**
 * AndroidX's SimplePool: holds up to maxPoolSize released objects.
 */
public class BoundedPool<T> extends androidx.core.util.Pools.SimplePool<T> implements Pool<T> {
    public BoundedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public T obtain() {
        return super.acquire();
    }

    @Override
    public T acquire() {
        return super.acquire();
    }
}
