package pools;

import android.util.Log;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SimplePool;
import java.util.ArrayList;
import java.util.List;

/**
 * Provides {@link Pool Pools} of various types.
 */
public final class Pools {
    /**
     * One shared instance serves every type. Reset ignores its argument, so the unchecked cast in
     * getNoOpResetter is never used on the object.
     */
    private static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
            // Do nothing.
        }
    };

    /**
     * Poolable objects get no reset step, only their in-pool flag.
     */
    private static <T extends Poolable> Pool<T> createPool(Pool<T> pool, Factory<T> factory) {
        return createPoolWithResetter(pool, factory, Pools.<T>getNoOpResetter());
    }

    private static <T> Pool<T> createPoolWithResetter(
            Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new FactoryPool<T>(pool, factory, resetter);
    }

    @SuppressWarnings("unchecked")
    private static <T> Resetter<T> getNoOpResetter() {
        return (Resetter<T>) NO_OP_RESETTER;
    }

    /**
     * Creates and returns a {@link Pool} that restricts how many objects can be pooled using
     * {@link SimplePool}.
     */
    public static <T extends Poolable> Pool<T> createPool(int maxPoolSize, Factory<T> factory) {
        return createPool(new SimplePool<T>(maxPoolSize), factory);
    }

    /**
     * Creates and returns a default size {@link Pool} of {@link List Lists}.
     *
     * @see #createListPool(int)
     */
    public static <T> Pool<List<T>> createDefaultListPool() {
        // Holds at most 20 lists.
        return createListPool(20);
    }

    /**
     * Creates and returns a {@link Pool} of {@link List Lists} with the given maximum size.
     */
    public static <T> Pool<List<T>> createListPool(int maxPoolSize) {
        return createPoolWithResetter(new SimplePool<List<T>>(maxPoolSize),
                                      new Factory<List<T>>() {
                                          @Override
                                          public List<T> create() {
                                              return new ArrayList<T>();
                                          }
                                      },
                new Resetter<List<T>>() {
                    @Override
                    public void reset(List<T> list) {
                        // Cleared on release, so a reused list starts empty and the pool doesn't
                        // keep the old elements reachable.
                        list.clear();
                    }
                }
        );
    }

    /**
     * Interface implemented by members that can be pooled.
     */
    public interface Poolable {
        /**
         * Returns the {@link PoolState} for the poolable object.
         */
        PoolState getPoolState();
    }

    /**
     * Creates objects for a pool.
     */
    public interface Factory<T> {
        /**
         * Creates and returns a new instance of the object for the pool.
         */
        T create();
    }

    /**
     * Resets objects when they are returned to the pool.
     */
    public interface Resetter<T> {
        /**
         * Resets the object.
         */
        void reset(T object);
    }

    private static final class FactoryPool<T> implements Pool<T> {
        private final Pool<T> pool;
        private final Pools.Factory<T> factory;
        private final Pools.Resetter<T> resetter;

        FactoryPool(Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public boolean release(T instance) {
            // The flag is set before the reset, and the inner pool's release result is passed back
            // unchanged.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getPoolState().setInPool(true);
            }
            resetter.reset(instance);
            return pool.release(instance);
        }

        @Override
        public T acquire() {
            // A null from the inner pool means it is empty, and then the factory makes a new
            // object.
            T result = pool.acquire();
            if (null == result) {
                result = factory.create();
                // Each creation is logged only when verbose logging is enabled for the
                // "FactoryPools" tag.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v(
                            "FactoryPools", "Created new " + result.getClass());
                }
            }
            // Cleared on every acquire, whether the object is reused or newly created.
            if (result instanceof Poolable) {
                ((Poolable) result).getPoolState().setInPool(false);
            }
            return result;
        }
    }
}
