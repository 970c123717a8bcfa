/*
 * Singleton whose timestamp is System.nanoTime, which suits measuring elapsed time but is not
 * wall-clock time.
 */
package unnamed;

public final class NanoClock extends vs1 {
   public static final NanoClock INSTANCE = new NanoClock();

   private NanoClock() {
   }

   @Override
   public long getTimestamp() {
      return System.nanoTime();
   }
}
