package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Extends AtomicLong to use itself as the thread counter, so numbering is safe across threads and
 * starts at 1.
 */
public final class NamedThreadFactory
        extends AtomicLong
        implements ThreadFactory {
    /**
     * Needed because AtomicLong is Serializable.
     */
    private static final long serialVersionUID = -7789753024099756196L;

    final String prefix;
    final int priority;
    final boolean customThreads;

    /**
     * Creates a NamedThreadFactory with the given prefix to be used for the names of threads.
     * @param prefix the prefix to use for naming threads
     */
    public NamedThreadFactory(String prefix) {
        this(prefix, Thread.NORM_PRIORITY, false);
    }

    /**
     * Creates a NamedThreadFactory with the given prefix to be used for the names of threads.
     * @param prefix the prefix to use for naming threads
     * @param priority the priority of the created Threads
     */
    public NamedThreadFactory(String prefix, int priority) {
        this(prefix, priority, false);
    }

    /**
     * Creates a NamedThreadFactory with the given prefix to be used for the names of threads
     * and if those threads should be instances of {@link NamedThread}.
     * @param prefix the prefix to use for naming threads
     * @param priority the priority of the created Threads
     * @param customThreads if {@code true}, the Threads created will be instances of {@link NamedThread}
     */
    public NamedThreadFactory(String prefix, int priority, boolean customThreads) {
        this.prefix = prefix;
        this.priority = priority;
        this.customThreads = customThreads;
    }

    @Override
    public Thread newThread(Runnable r) {
        // With prefix "io", the first thread is named "io-1".
        String name = prefix + '-' + incrementAndGet();
        Thread t;
        if (customThreads) {
            t = new NamedThread(r, name);
        } else {
            t = new Thread(r, name);
        }
        // The priority must lie between Thread.MIN_PRIORITY and MAX_PRIORITY, or setPriority
        // throws.
        t.setPriority(priority);
        // Daemon threads do not keep the JVM running.
        t.setDaemon(true);
        return t;
    }

    @Override
    public String toString() {
        return "RxThreadFactory[" + prefix + "]";
    }

    /**
     * A separate type so callers can recognise factory threads with instanceof.
     */
    static final class NamedThread extends Thread {
        NamedThread(Runnable run, String name) {
            super(run, name);
        }
    }
}
