package androidx.collection;

/** Stand-in for the shrunk name of androidx.collection.ArrayMap: j/n/k are keyAt/valueAt/putAll. */
public class a_2<K, V> extends ArrayMap<K, V> {
    public K j(int index) {
        return keyAt(index);
    }

    public V n(int index) {
        return valueAt(index);
    }

    public void k(SimpleArrayMap<? extends K, ? extends V> map) {
        putAll(map);
    }
}
