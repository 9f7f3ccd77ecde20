package app.api;

/**
 * An item that Labeled adds a title and a subtitle to.
 */
public interface Identified {
}
