package unnamed;

/**
 * Scope that wraps a fixed context.
 */
public final class CoroutineScopeImpl implements ConfigProvider {
   /**
    * Fixed at construction; i() always returns this same object.
    */
   private final Config coroutineContext;

   public CoroutineScopeImpl(Config coroutineContext) {
      this.coroutineContext = coroutineContext;
   }

   @Override
   public Config i() {
      return this.coroutineContext;
   }

   @Override
   public String toString() {
      // Goes through i(), so it prints whatever i() returns.
      return "CoroutineScope(coroutineContext=" + this.i() + ')';
   }
}
