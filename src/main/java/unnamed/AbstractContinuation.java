/*
 * Bridges a coroutine to a job: the continuation is its own job and scope, so resuming it drives
 * the job's completion and the outcome reaches overridable hooks. The constructor can link to the
 * parent job found in the given context, then stores a context that includes this object.
 * resumeWith turns the result into a completion state. onCompletionInternal later routes the final
 * state to onSuccess or onCancelled.
 */
package unnamed;

public abstract class AbstractContinuation<T> extends JobSupport implements Continuation<T>, CoroutineScope {
   private final CoroutineContext context;

   public AbstractContinuation(CoroutineContext context, boolean initParentJob, boolean active) {
      super(active);
      if (initParentJob) {
         this.initParentJob(context.get(Job.Key));
      }

      // Adding this object makes it the Job element seen by code running in this context; the
      // parent lookup above must read the context before this replacement.
      this.context = context.plus(this);
   }

   @Override
   public boolean isActive() {
      return super.isActive();
   }

   protected void onSuccess(T value) {
   }

   protected void onCancelled(Throwable cause, boolean handled) {
   }

   @Override
   public final void handleOnCompletionException(Throwable exception) {
      CoroutineExceptionHandlerKt.handleCoroutineException(this.context, exception);
   }

   @Override
   protected String cancellationExceptionMessage() {
      String name = DebugStringsKt.getClassSimpleName(this);
      return name + " was cancelled";
   }

   @Override
   protected final void onCompletionInternal(Object state) {
      if (state instanceof CompletedExceptionally) {
         this.onCancelled(((CompletedExceptionally)state).cause, ((CompletedExceptionally)state).getHandled());
      } else {
         this.onSuccess((T) state);
      }

   }

   @Override
   public final void resumeWith(Object result) {
      Object state = this.makeCompletingOnce(CompletionStateKt.toState$default(result, null, 1, null));
      // While completion is waiting for children, nothing is forwarded yet; resumeWithValue only
      // gets a state returned by any other outcome.
      if (state != JobSupportKt.COMPLETING_WAITING_CHILDREN) {
         this.resumeWithValue(state);
      }

   }

   protected void resumeWithValue(Object value) {
      this.afterCompletion(value);
   }

   public final <R> void startWith(CoroutineStart start, R receiver, Function2<? super R, ? super Continuation<? super T>, ? extends Object> block) {
      start.invoke(block, receiver, this);
   }

   @Override
   public String nameString() {
      String name = CoroutineContextKt.getCoroutineName(this.context);
      return name == null ? super.nameString() : "\"" + name + "\":" + super.nameString();
   }

   @Override
   public final CoroutineContext getContext() {
      return this.context;
   }

   @Override
   public CoroutineContext getCoroutineContext() {
      return this.context;
   }
}
