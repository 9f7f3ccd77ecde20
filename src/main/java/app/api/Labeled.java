/*
 * Declares an identified item that exposes a title and a subtitle.
 */
package app.api;

public interface Labeled<T> extends Identified {
    String getTitle();

    String getSubtitle();

}
