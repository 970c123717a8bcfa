package unnamed;

import io.grpc.Context;

import java.util.logging.Level;
import java.util.logging.Logger;

final class ThreadLocalScope extends Context.Storage {
  private static final Logger logger = Logger.getLogger(ThreadLocalScope.class.getName());
  /**
   * Null in the thread-local stands for ROOT, and current() maps it back.
   */
  static final ThreadLocal<Context> current = new ThreadLocal<>();

  @Override
  public Context current() {
    Context tracker = current.get();
    return tracker == null ? Context.ROOT : tracker;
  }

  @Override
  public void detach(Context toDetach, Context toRestore) {
    // A mismatch is only logged with a stack trace. The detach still happens.
    if (current() != toDetach) {
      logger.log(
          Level.SEVERE, "Context was not attached when detaching", new Throwable().fillInStackTrace());
    }
    if (toRestore != Context.ROOT) {
      current.set(toRestore);
    } else {
      current.set(null);
    }
  }

  @Override
  public Context doAttach(Context newExecutionTracker) {
    // The previous tracker is returned so the caller can hand it back to detach.
    Context previous = current();
    current.set(newExecutionTracker);
    return previous;
  }
}
