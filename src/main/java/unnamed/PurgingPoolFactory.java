package unnamed;

import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the single shared purge thread and the executors it purges. Both settings are read once,
 * in the static initializer, from system properties.
 */
public final class PurgingPoolFactory {

    /**
     * Set at most once by the compare-and-set in startPurgeTask; it stays null while purging is
     * disabled.
     */
    static final AtomicReference<ScheduledExecutorService> purgeExecutor = new AtomicReference<>();
    /* package */ static final Map<ScheduledThreadPoolExecutor, Object> executors = new ConcurrentHashMap<>();

    public static final boolean purgeEnabled;
    public static final int purgePeriodSeconds;

    static {
        Properties properties = System.getProperties();
        PurgeSettings settings = new PurgeSettings();
        settings.load(properties);
        purgeEnabled = settings.enabled;
        purgePeriodSeconds = settings.periodSeconds;

        startPurge();
    }

    /**
     * Creates a Scheduled Executor that, when purging is enabled, has its cancelled tasks purged on a
     * regular schedule. The default purging interval is 1 second, but can be adjusted with the
     * {@code rx2.purge-period-seconds} setting.
     *
     * @param factory the thread factory to use
     */
    public static ScheduledExecutorService newScheduledExecutor(ThreadFactory factory) {
        // Executors.newScheduledThreadPool returns a ScheduledThreadPoolExecutor, so the executor
        // is registered whenever purging is enabled.
        ScheduledExecutorService exec = Executors.newScheduledThreadPool(1, factory);
        registerForPurge(purgeEnabled, exec);
        return exec;
    }

    /**
     * Other executor types have no purge(), so they are ignored. Registering the same executor
     * twice keeps one entry, because the map is used as a set.
     */
    static void registerForPurge(boolean purgeEnabled, ScheduledExecutorService exec) {
        if (purgeEnabled && (exec instanceof ScheduledThreadPoolExecutor)) {
            executors.put((ScheduledThreadPoolExecutor) exec, exec);
        }
    }

    /**
     * Safe to call repeatedly: once an executor is set, every later call returns at once.
     */
    static void startPurgeTask(boolean purgeEnabled) {
        if (!purgeEnabled) {
            return;
        }

        // CAS loop so that only one purge executor gets started
        while (true) {
            ScheduledExecutorService exec = purgeExecutor.get();
            if (exec != null) {
                return;
            }
            ScheduledExecutorService next = Executors.newScheduledThreadPool(1,
                    new NamedThreadFactory("RxSchedulerPurge"));
            // A thread that loses the race shuts down the pool it just built, so only one purge
            // thread stays alive.
            if (!purgeExecutor.compareAndSet(exec, next)) {
                next.shutdownNow();
            } else {
                ScheduledExecutorService finalNext = next;
                PurgeTask purgeTask = new PurgeTask();
                // The first run comes one full period after start, then repeats every period.
                finalNext.scheduleAtFixedRate(purgeTask, purgePeriodSeconds, purgePeriodSeconds, TimeUnit.SECONDS);
                return;
            }
        }
    }

    public static void startPurge() {
        startPurgeTask(purgeEnabled);
    }

    /**
     * purge() drops cancelled tasks from each executor's queue. Executors that are found shut down
     * are unregistered instead of purged.
     */
    static final class PurgeTask implements Runnable {

        @Override
        public void run() {
            // Iterate over a copy; executors that have been shut down are unregistered
            ArrayList<ScheduledThreadPoolExecutor> execSet = new ArrayList<>(executors.keySet());
            for (ScheduledThreadPoolExecutor exec : execSet) {
                if (exec.isShutdown()) {
                    executors.remove(exec);
                } else {
                    exec.purge();
                }
            }
        }

    }

    static final class PurgeSettings {

        boolean enabled;
        int periodSeconds;

        /**
         * If the property is absent, purging is enabled. Any value other than "true" (case
         * ignored) disables it. The period is read only when purging is enabled.
         */
        void load(Properties properties) {
            if (properties.containsKey("rx2.purge-enabled")) {
                String flagString = properties.getProperty("rx2.purge-enabled");
                enabled = Boolean.parseBoolean(flagString);
            } else {
                enabled = true;
            }

            if (enabled && properties.containsKey("rx2.purge-period-seconds")) {
                try {
                    // A positive parsed value is kept as is. Zero, a negative value or text that is
                    // not a number falls back to 1 second.
                    int periodSeconds = Integer.parseInt(
                            properties.getProperty("rx2.purge-period-seconds"));
                    this.periodSeconds = periodSeconds > 0 ? periodSeconds : 1;
                } catch (NumberFormatException e) {
                    this.periodSeconds = 1;
                }
            } else {
                this.periodSeconds = 1;
            }
        }

    }
}
