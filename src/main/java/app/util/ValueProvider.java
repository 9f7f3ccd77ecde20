package app.util;

/**
 * Provides a value of type {@code T}.
 *
 * @param <T> type of the value
 */
public interface ValueProvider<T> {

    /**
     * @return whether this provider is ready
     */
    boolean isReady();

    /**
     * @return the provided value
     */
    T getValue();
}
