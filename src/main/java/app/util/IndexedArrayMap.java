package app.util;

import androidx.collection.ArrayMap;

/**
 * An array map whose entries keep an index order, read back by position in Options.
 */
public final class IndexedArrayMap<K, V> extends ArrayMap<K, V> {
}
