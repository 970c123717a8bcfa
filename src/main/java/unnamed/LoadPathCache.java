/*
 * Caches LoadPath objects keyed by the data, resource and transcode class triple, and every map
 * access is guarded by a lock on the map. get borrows one reusable key through an AtomicReference,
 * so most lookups allocate no key, while put always stores a fresh key. A triple stored without a
 * path maps to a shared sentinel, which isEmptyPath recognises, whereas get returns null for a
 * triple that was never put.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {
    /**
     * The sentinel has Object for all three classes and a single DecodePath with an empty decoder
     * list.
     */
    private static final LoadPath<?, ?, ?> EMPTY_LOAD_PATH;

    static {
        EMPTY_LOAD_PATH =
                new LoadPath<>(
                        Object.class,
                        Object.class,
                        Object.class,
                        Collections.singletonList(
                                new DecodePath<>(
                                        Object.class,
                                        Object.class,
                                        Object.class,
                                        Collections.emptyList(),
                                        new ThrowableListPool<>(),
                                        null)),
                        null);
    }

    private final ArrayMap<LoadPathKey, LoadPath<?, ?, ?>> loadPaths = new ArrayMap<>();
    /**
     * Holds at most one spare key, and is null while a get call has taken it.
     */
    private final AtomicReference<LoadPathKey> reusableKey = new AtomicReference<>();

    private LoadPathKey getKey(
            Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        // getAndSet(null) gives the spare key to one caller only; a concurrent caller finds null
        // and builds its own key.
        LoadPathKey key = reusableKey.getAndSet(null);
        if (key == null) {
            key = new LoadPathKey();
        }
        key.set(dataClass, resourceClass, transcodeClass);
        return key;
    }

    @SuppressWarnings("unchecked")
    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(
            Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
        LoadPath<Data, TResource, Transcode> result;
        LoadPathKey key = getKey(dataClass, resourceClass, transcodeClass);
        synchronized (loadPaths) {
            result = (LoadPath<Data, TResource, Transcode>) loadPaths.get(key);
        }
        // The key is mutable and gets overwritten by the next lookup, so it is only handed back
        // for reuse and is never stored in the map.
        reusableKey.set(key);
        return result;
    }

    public void put(
            Class<?> dataClass,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            LoadPath<?, ?, ?> path) {
        // put builds a new key because storing the reusable key from get would let later lookups
        // change a key already in the map.
        synchronized (loadPaths) {
            // A missing path is stored as the shared empty path
            loadPaths.put(
                    new LoadPathKey(dataClass, resourceClass, transcodeClass),
                    path == null ? EMPTY_LOAD_PATH : path);
        }
    }

    public boolean isEmptyPath(LoadPath<?, ?, ?> currentPath) {
        // Identifies the value that put stores for a null path; a null returned by get for an
        // unknown triple is a different case.
        return EMPTY_LOAD_PATH.equals(currentPath);
    }
}
