/*
 * ArrayMap that memoizes hashCode. Each overridden mutator resets the cached value to 0 before
 * delegating, and hashCode recomputes whenever the cache holds 0.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class CachedHashMap<K, V> extends ArrayMap<K, V> {
    private int cachedHashCode;

    @Override
    public void clear() {
        cachedHashCode = 0;
        super.clear();
    }

    @Override
    public int hashCode() {
        // 0 marks an unset cache, so a map whose real hash is 0, such as an empty one, recomputes
        // on every call.
        if (cachedHashCode == 0) {
            cachedHashCode = super.hashCode();
        }
        return cachedHashCode;
    }

    @Override
    public void putAll(SimpleArrayMap<? extends K, ? extends V> array) {
        cachedHashCode = 0;
        super.putAll(array);
    }

    @Override
    public V removeAt(int index) {
        cachedHashCode = 0;
        return super.removeAt(index);
    }

    @Override
    public V setValueAt(int index, V value) {
        cachedHashCode = 0;
        return super.setValueAt(index, value);
    }

    @Override
    public V put(K key, V value) {
        cachedHashCode = 0;
        return super.put(key, value);
    }
}
