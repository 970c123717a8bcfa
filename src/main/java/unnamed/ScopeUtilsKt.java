package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.Dispatchers;

import java.util.concurrent.CancellationException;

public final class ScopeUtilsKt {

 /**
  * Cancels the job of this scope with an optional cancellation [cause].
  * Throws [IllegalStateException] if the scope does not have a job in it.
  */
 public static final void cancelScope(CoroutineScope scope, CancellationException cause) {
  Job job = scope.getCoroutineContext().get(Job.Key);
  if (job == null) {
   throw new IllegalStateException(("Scope cannot be cancelled because it does not have a job: " + scope).toString());
  } else {
   job.cancel(cause);
  }
 }

 /**
  * Creates a scope wrapping the given [context], adding a new job if the context has none.
  */
 public static final CoroutineScope scopeOf(final CoroutineContext context) {
  // A context that already carries a job is used as is, so cancelling the scope cancels that job.
  return new CoroutineScopeImpl(context.get(Job.Key) == null ? context.plus(JobKt.Job(null)) : context);
 }

 public static final CoroutineScope createScope() {
  // A supervisor job means a failing child does not cancel its siblings or the scope.
  return new CoroutineScopeImpl(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));
 }

 /**
  * Same as {@link #cancelScope(CoroutineScope, CancellationException)}; the cause is dropped
  * when bit 0 of the mask is set.
  */
 public static void cancelScope(CoroutineScope scope, CancellationException cause, int mask, Object marker) {
  if ((mask & 1) != 0) {
   cause = null;
  }

  cancelScope(scope, cause);
 }

 public static final boolean isScopeActive(final CoroutineScope scope) {
  Job job = scope.getCoroutineContext().get(Job.Key);
  // A scope without a job counts as active. cancelScope refuses such scopes.
  return job != null ? job.isActive() : true;
 }
}
