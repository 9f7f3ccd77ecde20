package app.util;

/**
 * An array map whose entries keep an index order, read back by position in Options.
 */
public final class IndexedArrayMap<K, V> extends androidx.collection.a_2<K, V> {
}
