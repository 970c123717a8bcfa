/*
 * Maps a model object to the loaders that can handle it. append registers factories with the
 * MultiModelLoaderFactory and empties the per-class cache. getLoaders fetches, or builds and
 * caches, an unmodifiable loader list for the model's runtime class, then keeps only loaders whose
 * handles(model) returns true. Access to the factory and cache is synchronized on the registry,
 * while filtering runs outside the lock on the cached list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelLoaderRegistry {
    private final MultiModelLoaderFactory multiModelLoaderFactory;
    private final ModelLoaderCache cache = new ModelLoaderCache();

    public ModelLoaderRegistry(Pool<List<Throwable>> throwableListPool) {
        this(new MultiModelLoaderFactory(throwableListPool));
    }

    private ModelLoaderRegistry(MultiModelLoaderFactory multiModelLoaderFactory) {
        this.multiModelLoaderFactory = multiModelLoaderFactory;
    }

    private static <A> Class<A> getModelClass(A model) {
        // The runtime class is used, so a subclass model gets its own cache entry and its own
        // built list.
        return (Class<A>) model.getClass();
    }

    public synchronized <Model, Data> void append(Class<Model> modelClass,
                                                  Class<Data> dataClass,
                                                  ModelLoaderFactory<? extends Model, ? extends Data> factory) {
        multiModelLoaderFactory.append(modelClass, dataClass, factory);
        // Later lookups must rebuild from the updated factory; otherwise a class looked up before
        // this append would keep its old loader list.
        cache.clear();
    }

    public synchronized List<Class<?>> getDataClasses(Class<?> modelClass) {
        return multiModelLoaderFactory.getDataClasses(modelClass);
    }

    public <A> List<ModelLoader<A, ?>> getLoaders(A model) {
        List<ModelLoader<A, ?>> loaders = getLoadersForClass(getModelClass(model));
        // No loader at all for the class gives an exception carrying only the model. Loaders that
        // exist but all decline give the variant that also carries the loaders.
        if (loaders.isEmpty()) {
            throw new Registry.NoModelLoaderAvailableException(model);
        }
        int size = loaders.size();
        boolean empty = true;
        // The result list is created only at the first match, with capacity size - i, the most
        // matches still possible. For size 5 and a first match at i 2, the capacity is 3.
        List<ModelLoader<A, ?>> filteredLoaders = Collections.emptyList();
        for (int i = 0; i < size; i++) {
            ModelLoader<A, ?> loader = loaders.get(i);
            if (loader.handles(model)) {
                if (empty) {
                    filteredLoaders = new ArrayList<>(size - i);
                    empty = false;
                }
                filteredLoaders.add(loader);
            }
        }
        if (filteredLoaders.isEmpty()) {
            throw new Registry.NoModelLoaderAvailableException(model, loaders);
        }
        return filteredLoaders;
    }

    /**
     * Lookup and insert share one lock, so two threads can't both miss and build a list for the
     * same class.
     */
    private synchronized <A> List<ModelLoader<A, ?>> getLoadersForClass(Class<A> modelClass) {
        List<ModelLoader<A, ?>> loaders = cache.get(modelClass);
        if (loaders == null) {
            // The same list is handed to every caller from the cache, so it is wrapped as
            // unmodifiable.
            loaders = Collections.unmodifiableList(multiModelLoaderFactory.build(modelClass));
            cache.put(modelClass, loaders);
        }
        return loaders;
    }

    private static class ModelLoaderCache {
        private final Map<Class<?>, CachedLoaders<?>> cacheMap = new HashMap<>();

        @SuppressWarnings("unchecked")
        public <Model> List<ModelLoader<Model, ?>> get(Class<Model> modelClass) {
            CachedLoaders<Model> cachedLoaders = (CachedLoaders<Model>) cacheMap.get(modelClass);
            return cachedLoaders == null ? null : cachedLoaders.loaders;
        }

        public <Model> void put(Class<Model> modelClass, List<ModelLoader<Model, ?>> loaders) {
            // A second put for the same class throws. getLoadersForClass only puts after a miss
            // under the same lock, so that path never triggers it.
            CachedLoaders<?> previous = cacheMap.put(modelClass, new CachedLoaders<>(loaders));
            if (previous != null) {
                throw new IllegalStateException("Already cached loaders for model: " + modelClass);
            }
        }

        public void clear() {
            cacheMap.clear();
        }

        private static class CachedLoaders<Model> {
            final List<ModelLoader<Model, ?>> loaders;

            public CachedLoaders(List<ModelLoader<Model, ?>> loaders) {
                this.loaders = loaders;
            }
        }
    }
}
