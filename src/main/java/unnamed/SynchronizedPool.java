package unnamed;

import androidx.core.util.Pools;

/**
 * A thread safe pool of objects.
 */
public class SynchronizedPool<T> extends Pools.SimplePool<T> {

    // Sync lock used for acquire and release
    private final Object lock = new Object();

    /**
     * Creates a new {@code SynchronizedPool} with the given size.
     */
    public SynchronizedPool(int maxSize) {
        super(maxSize);
    }

    @Override
    public boolean release(T element) {
        // Acquire and release lock the same private object, so neither can interleave with the
        // other on the pool's state.
        synchronized (this.lock) {
            return super.release(element);
        }
    }

    @Override
    public T acquire() {
        synchronized (this.lock) {
            return super.acquire();
        }
    }
}
