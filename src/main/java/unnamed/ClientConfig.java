/*
 * Package-private mutable settings for a client: feature flags, an executor, an optional listener
 * list and optional client and tracker overrides. Each getter returns its override when one is set
 * and otherwise falls back to a default.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ClientConfig {

    /**
     * Every config that keeps the default executor uses this one cached pool. The pool starts
     * threads on demand and reuses idle ones.
     */
    private static final ExecutorService defaultExecutor = Executors.newCachedThreadPool();

    boolean analyticsEnabled;
    boolean trackingEnabled;
    boolean reportingEnabled;
    boolean paused;
    boolean cacheEnabled;
    boolean compressed;
    boolean retryEnabled = true;
    boolean logEnabled = true;
    ExecutorService executor = defaultExecutor;
    List<ClassDescriptorProvider> listeners;
    Client client;
    Tracker tracker;

    /**
     * Analytics, tracking and reporting start enabled, as do retry and logging through their
     * initializers. Paused, cacheEnabled and compressed start false, and listeners stays null
     * until something assigns it.
     */
    ClientConfig() {
        analyticsEnabled = true;
        trackingEnabled = true;
        reportingEnabled = true;
    }

    Client getClient() {
        if (client != null) {
            return client;
        }
        return Client.Companion.getDefault();
    }

    /**
     * Returns null when no tracker is set and TrackerComponents reports that it is unavailable, so
     * callers must handle a missing tracker.
     */
    Tracker getTracker() {
        if (tracker != null) {
            return tracker;
        }
        if (TrackerComponents.isAvailable()) {
            return TrackerComponents.get().tracker;
        }
        return null;
    }
}
