/*
 * Keeps a map from cache key to weak references on the Resource2 wrappers in use, guarded by this
 * object's lock. A loop started in the constructor blocks on the reference queue on the executor's
 * thread. When a wrapper is collected, the loop removes its entry and, if the reference captured a
 * cacheable inner resource, rewraps that resource and passes it to the listener's
 * onResourceReleased. register replaces and resets any earlier reference for the key, and
 * deactivate removes one explicitly. The listener must be set before a cacheable entry is cleaned
 * up, because cleanupResource calls it.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Tracks resources that are currently in use, keyed by their cache key.
 */
final class ActiveResources {
    /**
     * When false, references never hold the inner resource, so collected entries are dropped
     * instead of reaching the listener.
     */
    private final boolean isCacheable;
    private final Executor executor;
    /**
     * Read by the cleanup loop on the executor thread, which runs until this is true.
     */
    private volatile boolean isShutdown;
    private Resource2.ResourceListener listener;
    /**
     * Optional hook run after each queued reference is processed; it is copied into a local first
     * so a concurrent change cannot null it between check and call.
     */
    private volatile CleanupListener cleaner;
    final Map<CacheKey, ResourceWeakReference> activeResources = new HashMap<>();
    /**
     * The collector enqueues a ResourceWeakReference here once its Resource2 is only weakly
     * reachable.
     */
    private final ReferenceQueue<Resource2<?>> queue = new ReferenceQueue<>();

    interface CleanupListener {
        void onResourceReleased();
    }

    ActiveResources(boolean isCacheable) {
        this(isCacheable, Executors.newSingleThreadExecutor(new ResourceThreadFactory()));
    }

    ActiveResources(boolean isCacheable, Executor executor) {
        this.isCacheable = isCacheable;
        this.executor = executor;

        // Starts the loop at once; it keeps one executor thread busy because queue.remove blocks.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                cleanReferenceQueue();
            }
        });
    }

    /**
     * Adds the given resource to the set of resources in use.
     *
     * @param cacheKey The cache key that the resource is cached under.
     * @param resource The resource to add.
     */
    synchronized void register(CacheKey cacheKey, Resource2<?> resource) {
        ResourceWeakReference removed =
                new ResourceWeakReference(cacheKey, resource, queue, isCacheable);

        ResourceWeakReference oldRef = activeResources.put(cacheKey, removed);
        // Clearing the old reference means the collector will not enqueue it later, so its cleanup
        // cannot remove the new entry under the same key.
        if (oldRef != null) {
            oldRef.reset();
        }
    }

    void cleanReferenceQueue() {
        while (!isShutdown) {
            try {
                ResourceWeakReference ref = (ResourceWeakReference) queue.remove();
                cleanupResource(ref);
                CleanupListener current = cleaner;
                if (current != null) {
                    current.onResourceReleased();
                }
            } catch (InterruptedException e) {
                // Re-sets the interrupt flag; the loop still runs until isShutdown is true.
                Thread.currentThread().interrupt();
            }
        }
    }

    void cleanupResource(ResourceWeakReference ref) {
        Resource<?> resource;
        // The lock covers only the map and field reads, so the listener call below runs outside
        // it.
        synchronized (this) {
            activeResources.remove(ref.key);

            resource = ref.resource;
            // Example: with tracker isCacheable false, ref.resource is null and the entry is only
            // removed.
            if (!ref.isResourceCacheable || resource == null) {
                return;
            }
        }

        Resource2<?> newResource =
                new Resource2<>(resource, true, false, ref.key, listener);
        listener.onResourceReleased(ref.key, newResource);
    }

    synchronized void deactivate(CacheKey cacheKey) {
        ResourceWeakReference removed = activeResources.remove(cacheKey);
        if (removed != null) {
            // Reset drops the captured resource and clears the reference, so no release callback
            // follows for it.
            removed.reset();
        }
    }

    synchronized Resource2<?> getActiveResource(CacheKey cacheKey) {
        ResourceWeakReference activeRef = activeResources.get(cacheKey);
        if (activeRef == null) {
            return null;
        }

        Resource2<?> active = activeRef.get();
        // The referent was collected but not yet taken from the queue; it is cleaned here, while
        // this lock is held, and null is returned.
        if (active == null) {
            cleanupResource(activeRef);
        }
        return active;
    }

    void setResourceListener(Resource2.ResourceListener listener) {
        synchronized (listener) {
            synchronized (this) {
                this.listener = listener;
            }
        }
    }

    /**
     * Weak to the wrapper but strong to its inner resource when cacheable, so that resource can be
     * handed back after the wrapper is collected.
     */
    static final class ResourceWeakReference extends WeakReference<Resource2<?>> {
        final CacheKey key;
        final boolean isResourceCacheable;
        Resource<?> resource;

        ResourceWeakReference(CacheKey key, Resource2<?> r,
                              ReferenceQueue<? super Resource2<?>> queue, boolean isCacheable) {
            super(r, queue);
            this.key = Preconditions2.checkNotNull(key);
            resource = r.isCacheable() && isCacheable ? Preconditions2.checkNotNull(r.getResource()) : null;
            isResourceCacheable = r.isCacheable();
        }

        void reset() {
            resource = null;
            clear();
        }
    }
}
