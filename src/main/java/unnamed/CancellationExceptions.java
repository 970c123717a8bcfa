/*
 * Helper that builds a CancellationException carrying both a message and a cause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancellationExceptions {
   public static final CancellationException createCancellationException(String message, Throwable cause) {
      CancellationException exception = new CancellationException(message);
      // CancellationException has no constructor that takes a cause, so initCause attaches it;
      // initCause may be called only once per exception.
      exception.initCause(cause);
      return exception;
   }
}
