package unnamed;

import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Utility methods that apply the current Scheduler hooks.
 */
public final class SchedulerPlugins {

    private static volatile mb0<rs1, rs1> schedulerHandler;

    private static volatile mb0<Callable<rs1>, rs1> initHandler;

    /**
     * Any Throwable from the handler, checked or not, is passed to e30.a, and the result is
     * thrown.
     */
    static <T, R> R applyHandler(mb0<T, R> handler, T param) {
        try {
            return handler.apply(param);
        } catch (Throwable ex) {
            throw e30.a(ex);
        }
    }

    /**
     * A hook returning null fails here with the same message callScheduler uses.
     */
    static rs1 applyInitHandler(mb0<Callable<rs1>, rs1> handler, Callable<rs1> param) {
        rs1 s = applyHandler(handler, param);
        Objects.requireNonNull(s, "Scheduler Callable returned null");
        return s;
    }

    static rs1 callScheduler(Callable<rs1> supplier) {
        try {
            // The null check throws inside the try, so its NullPointerException also passes
            // through e30.a.
            rs1 s = supplier.call();
            if (s == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return s;
        } catch (Throwable ex) {
            throw e30.a(ex);
        }
    }

    public static rs1 onScheduler(rs1 scheduler) {
        Objects.requireNonNull(scheduler, "scheduler == null");
        // Reads the volatile field once, so the null check and the call use the same handler even
        // if it changes concurrently.
        mb0<rs1, rs1> f = schedulerHandler;
        if (f == null) {
            return scheduler;
        }
        return applyHandler(f, scheduler);
    }

    public static rs1 initScheduler(Callable<rs1> scheduler) {
        Objects.requireNonNull(scheduler, "scheduler == null");
        mb0<Callable<rs1>, rs1> f = initHandler;
        if (f == null) {
            return callScheduler(scheduler);
        }
        return applyInitHandler(f, scheduler);
    }
}
