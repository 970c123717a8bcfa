/*
 * Declares a hook that resumes a cancellable coroutine continuation after a given number of
 * milliseconds.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

public interface Delay {
    void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation<? super Unit> continuation);
}
