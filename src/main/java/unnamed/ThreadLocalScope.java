package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

final class ThreadLocalScope extends ExecutionTracker.Scope {
  private static final Logger logger = Logger.getLogger(ThreadLocalScope.class.getName());
  /**
   * Null in the thread-local stands for ROOT, and current() maps it back.
   */
  static final ThreadLocal<ExecutionTracker> current = new ThreadLocal<>();

  @Override
  public ExecutionTracker current() {
    ExecutionTracker tracker = current.get();
    return tracker == null ? ExecutionTracker.ROOT : tracker;
  }

  @Override
  public void restore(ExecutionTracker toDetach, ExecutionTracker toRestore) {
    // A mismatch is only logged with a stack trace. The restore still happens.
    if (current() != toDetach) {
      logger.log(
          Level.SEVERE, "Context was not attached when detaching", new Throwable().fillInStackTrace());
    }
    if (toRestore != ExecutionTracker.ROOT) {
      current.set(toRestore);
    } else {
      current.set(null);
    }
  }

  @Override
  public ExecutionTracker attach(ExecutionTracker newExecutionTracker) {
    // The previous tracker is returned so the caller can hand it back to restore.
    ExecutionTracker previous = current();
    current.set(newExecutionTracker);
    return previous;
  }
}
