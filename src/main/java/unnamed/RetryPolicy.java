/*
 * Retry contract: how many retries, whether a failure on an attempt qualifies, and the delay
 * before it.
 */
package unnamed;

public interface RetryPolicy {
    long getDelayBeforeRetry(int attemptNumber);

    int getRetryCount();

    boolean shouldRetry(Throwable throwable, int attemptNumber);
}
