/*
 * Supplies a per-thread Random held in a RandomThreadLocal, so threads do not share an instance.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class ThreadLocalRandomProvider extends RandomBase {
   private final RandomThreadLocal storage = new RandomThreadLocal();

   @Override
   public Random getRandom() {
      Object random = this.storage.get();
      Intrinsics.checkNotNullExpressionValue(random, "implStorage.get()");
      return (Random)random;
   }
}
