/*
 * Routes an exception first to each FailureHandler found through ServiceLoader, then to
 * ThrowableUtil.handleException, and last to the current thread's uncaught-exception handler,
 * which always receives the original exception.
 */
package unnamed;

import java.util.List;
import java.util.ServiceLoader;

public final class ExceptionDispatcher {
    /**
     * Loaded once at class initialization with FailureHandler's own class loader; handlers run in
     * ServiceLoader iteration order.
     */
    private static final List<FailureHandler> handlers = SequencesKt.toList(SequencesKt.asSequence(ServiceLoader.load(FailureHandler.class, FailureHandler.class.getClassLoader()).iterator()));

    public static final void handleException(Config context, Throwable exception) {
        // Every registered handler sees the exception first; a failing handler is reported on its own.
        for (FailureHandler handler : handlers) {
            try {
                handler.handleFailure(context, exception);
            } catch (Throwable t) {
                Thread thread = Thread.currentThread();
                // The original exception is combined with the handler's failure and reported, and
                // the loop goes on to the next handler.
                thread.getUncaughtExceptionHandler().uncaughtException(thread, ThrowableHelper.withSuppressed(exception, t));
            }
        }
        Thread thread = Thread.currentThread();
        try {
            Result.Companion companion = Result.Companion;
            ThrowableUtil.handleException(exception, new ContextRunnable(context));
            Result.a(Unit.INSTANCE);
        } catch (Throwable t) {
            Result.Companion companion = Result.Companion;
            // A failure here is captured in a Result and dropped, so the final report below still
            // runs.
            Result.a(ResultKt.createFailure(t));
        }
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
