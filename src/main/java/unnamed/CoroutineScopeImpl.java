package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * Scope that wraps a fixed context.
 */
public final class CoroutineScopeImpl implements CoroutineScope {
   /**
    * Fixed at construction; getCoroutineContext() always returns this same object.
    */
   private final CoroutineContext coroutineContext;

   public CoroutineScopeImpl(CoroutineContext coroutineContext) {
      this.coroutineContext = coroutineContext;
   }

   @Override
   public CoroutineContext getCoroutineContext() {
      return this.coroutineContext;
   }

   @Override
   public String toString() {
      // Goes through getCoroutineContext(), so it prints whatever getCoroutineContext() returns.
      return "CoroutineScope(coroutineContext=" + this.getCoroutineContext() + ')';
   }
}
