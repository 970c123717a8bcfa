/*
 * RetryPolicy with zero retries and zero delay, whose shouldRetry returns false for every error
 * and attempt.
 */
package unnamed;

public class NoRetryPolicy implements RetryPolicy {
   @Override
   public long getDelayBeforeRetry(int attempt) {
      return 0L;
   }

   @Override
   public int getRetryCount() {
      return 0;
   }

   @Override
   public boolean shouldRetry(Throwable error, int attempt) {
      return false;
   }
}
