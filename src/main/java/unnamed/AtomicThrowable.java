package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds errors in one atomic slot; ThrowableHelper does the combining.
 */
public final class AtomicThrowable extends AtomicReference<Throwable> {
   private static final long serialVersionUID = 3949248817947090603L;

   public boolean addThrowable(Throwable error) {
      return ThrowableHelper.addThrowable(this, error);
   }

   public Throwable terminate() {
      // The result comes from ThrowableHelper.terminate.
      return ThrowableHelper.terminate(this);
   }
}
