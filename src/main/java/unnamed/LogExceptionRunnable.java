/*
 * Runs a wrapped task and logs any throwable at SEVERE level, naming the task, before letting the
 * throwable propagate.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.base.Throwables;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class LogExceptionRunnable implements Runnable {
    private static final Logger logger = Logger.getLogger(LogExceptionRunnable.class.getName());
    private final Runnable task;

    public LogExceptionRunnable(Runnable task) {
        // A null task is rejected here with a NullPointerException whose message is "task".
        this.task = Preconditions.checkNotNull(task, "task");
    }

    public void run() {
        try {
            this.task.run();
        } catch (Throwable t) {
            logger.log(Level.SEVERE, "Exception while executing runnable " + this.task, t);
            // Runtime exceptions and errors are rethrown as they are.
            Throwables.throwIfUnchecked(t);
            // Reached only for checked throwables, which run() cannot declare, so they are wrapped
            // in an AssertionError.
            throw new AssertionError(t);
        }
    }

    public String toString() {
        return "LogExceptionRunnable(" + this.task + ")";
    }
}
