package unnamed;

import java.util.concurrent.CancellationException;

public final class ScopeUtilsKt {

 /**
  * Cancels the job of this scope with an optional cancellation [cause].
  * Throws [IllegalStateException] if the scope does not have a job in it.
  */
 public static final void cancelScope(ConfigProvider scope, CancellationException cause) {
  Job job = scope.getContext().get(Job.Key);
  if (job == null) {
   throw new IllegalStateException(("Scope cannot be cancelled because it does not have a job: " + scope).toString());
  } else {
   job.cancel(cause);
  }
 }

 /**
  * Creates a scope wrapping the given [context], adding a new job if the context has none.
  */
 public static final ConfigProvider scopeOf(final Config context) {
  // A context that already carries a job is used as is, so cancelling the scope cancels that job.
  return new CoroutineScopeImpl(context.get(Job.Key) == null ? context.plus(JobsKt.Job$default(null, 1, null)) : context);
 }

 public static final ConfigProvider createScope() {
  // A supervisor job means a failing child does not cancel its siblings or the scope.
  return new CoroutineScopeImpl(SupervisorKt.SupervisorJob$default(null, 1, null).plus(ProviderRegistry.getNavigationProvider()));
 }

 /**
  * Same as {@link #cancelScope(ConfigProvider, CancellationException)}; the cause is dropped
  * when bit 0 of the mask is set.
  */
 public static void cancelScope(ConfigProvider scope, CancellationException cause, int mask, Object marker) {
  if ((mask & 1) != 0) {
   cause = null;
  }

  cancelScope(scope, cause);
 }

 public static final boolean isScopeActive(final ConfigProvider scope) {
  Job job = scope.getContext().get(Job.Key);
  // A scope without a job counts as active. cancelScope refuses such scopes.
  return job != null ? job.isActive() : true;
 }
}
