/*
 * Passes schedulers through optional replacement hooks held in two volatile fields. When the hook
 * for the call is null, onScheduler returns its input and initScheduler calls the supplier.
 * Otherwise the hook's result is returned, and any Throwable from the hook or the supplier goes
 * through ExceptionHelper.wrapOrThrow. Each public method copies the hook field into a local
 * before the null check.
 */
package unnamed;

import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Utility methods that apply the current Scheduler hooks.
 */
public final class SchedulerPlugins {

    private static volatile Function<Scheduler, Scheduler> schedulerHandler;

    private static volatile Function<Callable<Scheduler>, Scheduler> initHandler;

    static <T, R> R applyHandler(Function<T, R> handler, T param) {
        try {
            return handler.apply(param);
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    /**
     * Wraps applyHandler and adds a check that the hook did not return null.
     */
    static Scheduler applyInitHandler(Function<Callable<Scheduler>, Scheduler> handler, Callable<Scheduler> param) {
        Scheduler s = applyHandler(handler, param);
        Objects.requireNonNull(s, "Scheduler Callable returned null");
        return s;
    }

    /**
     * The NullPointerException thrown in the try block is caught by the catch below and passed
     * through wrapOrThrow with any other failure.
     */
    static Scheduler callScheduler(Callable<Scheduler> supplier) {
        try {
            Scheduler s = supplier.call();
            if (s == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return s;
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    public static Scheduler onScheduler(Scheduler scheduler) {
        Objects.requireNonNull(scheduler, "scheduler == null");
        // Copying the field to a local first means that a hook set to null by another thread
        // between the check and the call cannot cause a NullPointerException.
        Function<Scheduler, Scheduler> f = schedulerHandler;
        if (f == null) {
            return scheduler;
        }
        return applyHandler(f, scheduler);
    }

    public static Scheduler initScheduler(Callable<Scheduler> scheduler) {
        Objects.requireNonNull(scheduler, "scheduler == null");
        Function<Callable<Scheduler>, Scheduler> f = initHandler;
        if (f == null) {
            return callScheduler(scheduler);
        }
        return applyInitHandler(f, scheduler);
    }
}
