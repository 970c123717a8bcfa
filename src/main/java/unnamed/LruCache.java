/*
 * Size-bounded cache that evicts least recently used entries. An access-ordered LinkedHashMap
 * keeps the oldest access at the head, and each put trims from the head until the summed entry
 * sizes fit maxSize. Subclasses weigh items with getSizeOf, by default 1 per item, and observe
 * removals in onItemEvicted.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<T, Y> {
    private long currentSize;
    private final Map<T, Entry<Y>> cache;
    private final long initialMaxSize;
    private long maxSize;

    public LruCache(long size) {
        // accessOrder true makes get and put move a key to the tail, so iteration starts at the
        // least recently used entry.
        this.cache = new LinkedHashMap<>(100, 0.75f, true);
        this.initialMaxSize = size;
        this.maxSize = size;
    }

    private void evict() {
        trimToSize(this.maxSize);
    }

    /**
     * Removes head entries, reporting each to onItemEvicted, until currentSize is at most size;
     * with maxSize 3 and unit sizes, putting a, b and c, reading a, then putting d evicts b.
     */
    protected synchronized void trimToSize(long size) {
        while (this.currentSize > size) {
            Entry<Y> entry;
            Iterator<Map.Entry<T, Entry<Y>>> it = this.cache.entrySet().iterator();
            Map.Entry<T, Entry<Y>> next = it.next();
            entry = next.getValue();
            currentSize -= entry.size;
            T key = next.getKey();
            it.remove();
            onItemEvicted(key, entry.value);
        }
    }

    public synchronized Y put(T key, Y item) {
        int sizeOf = getSizeOf(item);
        long size = sizeOf;
        Object result = null;
        // An item as large as the whole cache is not stored: it is reported as evicted, null is
        // returned, and any existing entry for the key stays.
        if (size >= this.maxSize) {
            onItemEvicted(key, item);
            return null;
        }
        if (item != null) {
            this.currentSize += size;
        }
        Entry<Y> previous = this.cache.put(key, item == null ? null : new Entry<>(item, sizeOf));
        if (previous != null) {
            this.currentSize -= previous.size;
            // Replacing a key with an equal value is not reported as an eviction.
            if (!previous.value.equals(item)) {
                onItemEvicted(key, previous.value);
            }
        }
        evict();
        if (previous != null) {
            result = previous.value;
        }
        return (Y) result;
    }

    public synchronized long getMaxSize() {
        return this.maxSize;
    }

    public synchronized Y get(T key) {
        Entry<Y> entry = this.cache.get(key);
        if (entry != null) {
            return entry.value;
        }
        return null;
    }

    public synchronized Y remove(T key) {
        Entry<Y> removed = this.cache.remove(key);
        if (removed == null) {
            return null;
        }
        this.currentSize -= removed.size;
        return removed.value;
    }

    protected int getSizeOf(Y item) {
        return 1;
    }

    protected void onItemEvicted(T key, Y item) {
    }

    public void evictAll() {
        trimToSize(0L);
    }

    /**
     * Keeps the size measured at insertion, so removal subtracts exactly what was added.
     */
    static final class Entry<Y> {
        final Y value;
        final int size;

        Entry(Y value, int size) {
            this.value = value;
            this.size = size;
        }
    }
}
