package pools;

/**
 * Marks whether a pooled object is sitting in its pool.
 */
public final class PoolState {
    private volatile boolean inPool;

    public void setInPool(boolean inPool) {
        this.inPool = inPool;
    }
}
