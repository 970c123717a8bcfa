/*
 * Each method passes its arguments unchanged to the matching method of the given executor and
 * returns the future it gives back; the class holds no state.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Static helpers that forward scheduling calls to a {@link ListeningScheduledExecutorService}.
 */
public final class ListeningSchedulers {
    /**
     * Creates and executes a one-shot action that becomes enabled after the given delay.
     */
    public static ScheduledFuture schedule(ListeningScheduledExecutorService listeningScheduledExecutorService, Runnable runnable, long delay, TimeUnit timeUnit) {
        return listeningScheduledExecutorService.schedule(runnable, delay, timeUnit);
    }

    /**
     * Callable variant; the returned future yields the callable's result once it has run.
     */
    public static ScheduledFuture scheduleCallable(ListeningScheduledExecutorService listeningScheduledExecutorService, Callable callable, long delay, TimeUnit timeUnit) {
        return listeningScheduledExecutorService.schedule(callable, delay, timeUnit);
    }

    /**
     * Runs are timed start to start; with initialDelay 1 and period 5 seconds they start at 1, 6,
     * 11. Per the ScheduledExecutorService contract, a run that throws stops later runs.
     */
    public static ScheduledFuture scheduleAtFixedRate(ListeningScheduledExecutorService listeningScheduledExecutorService, Runnable runnable, long initialDelay, long period, TimeUnit timeUnit) {
        return listeningScheduledExecutorService.scheduleAtFixedRate(runnable, initialDelay, period, timeUnit);
    }

    /**
     * The delay counts from the end of one run; with initialDelay 0, delay 5 seconds and runs of 2
     * seconds, starts fall at 0, 7, 14.
     */
    public static ScheduledFuture scheduleWithFixedDelay(ListeningScheduledExecutorService listeningScheduledExecutorService, Runnable runnable, long initialDelay, long delay, TimeUnit timeUnit) {
        return listeningScheduledExecutorService.scheduleWithFixedDelay(runnable, initialDelay, delay, timeUnit);
    }
}
