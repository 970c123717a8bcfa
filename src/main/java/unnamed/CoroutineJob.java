/*
 * Coroutine Job that also exposes the CancellationException describing how it completed.
 */
package unnamed;

import kotlinx.coroutines.Job;

import java.util.concurrent.CancellationException;

public interface CoroutineJob extends Job {
    CancellationException getCompletionCause();
}
