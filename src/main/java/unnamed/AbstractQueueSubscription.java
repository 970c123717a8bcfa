/*
 * Base for queue-style subscriptions that extends AtomicInteger, giving subclasses an atomic int
 * state, and rejects every offer call with UnsupportedOperationException.
 */
package unnamed;

import io.reactivex.internal.fuseable.QueueSubscription;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractQueueSubscription<T> extends AtomicInteger implements QueueSubscription<T> {
   private static final long serialVersionUID = -6671519529404341862L;

   @Override
   public final boolean offer(T value) {
      throw new UnsupportedOperationException("Should not be called!");
   }
}
