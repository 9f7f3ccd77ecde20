package app.api;

/**
 * Marks the sink side of a Source.
 */
public interface Sinkable {
}
