/*
 * Routes a finished DispatchTask back into its continuation, either by handing it to a dispatcher,
 * by running it on the thread's unconfined event loop, or by resuming it directly. dispatch picks
 * the route, resumeTask turns the task's state into a result and resumes, and runUnconfined wraps
 * resumeTask in the event loop's use count. The integer mode is read through isCancellableMode and
 * isReusableMode.
 */
package unnamed;

public final class DispatchHelper {
   public static final <T> void dispatch(DispatchTask<? super T> task, int mode) {
      Continuation2<? super T> delegate = task.getDelegate();
      // mode 4 resumes the task in place without dispatching
      boolean modeIsUndispatched;
      if (mode == 4) {
         modeIsUndispatched = true;
      } else {
         modeIsUndispatched = false;
      }

      boolean delegateIsWrapper;
      // The dispatcher path is taken only when the new mode and the task's resumeMode are both
      // cancellable or both not. For example, mode 1 with resumeMode 2 gives true on both sides
      // and qualifies, while mode 0 with resumeMode 1 falls through to a direct resume.
      if (!modeIsUndispatched && delegate instanceof ContinuationWrapper && isCancellableMode(mode) == isCancellableMode(task.resumeMode)) {
         delegateIsWrapper = true;
      } else {
         delegateIsWrapper = false;
      }

      if (delegateIsWrapper) {
         ContinuationWrapper wrapper = (ContinuationWrapper)delegate;
         DispatchContext dispatcher = wrapper.dispatcher;
         ExecutionContext executionContext = delegate.getContext();
         // When the dispatcher declines, the task still runs now, but through the thread's event
         // loop so that nested unconfined resumes queue up instead of recursing.
         if (dispatcher.isDispatchNeeded(executionContext)) {
            dispatcher.dispatch(executionContext, task);
         } else {
            runUnconfined(task);
         }
      } else {
         resumeTask(task, delegate, modeIsUndispatched);
      }

   }

   public static final <T> void resumeTask(DispatchTask<? super T> task, Continuation2<? super T> delegate, boolean undispatched) {
      Object takenState = task.getState();
      // A non-null exceptional result wins, and the resume carries a failure. Otherwise the same
      // taken state is read as the success value.
      Throwable throwable = task.getExceptionalResult(takenState);
      Object value;
      if (throwable != null) {
         value = ResultKt.createFailure(throwable);
      } else {
         value = task.getSuccessfulResult(takenState);
      }

      Object result = ResultWrapper.constructor_impl(value);
      if (undispatched) {
         ContinuationWrapper wrapper = (ContinuationWrapper)delegate;
         Continuation2 continuation = wrapper.continuation;
         Object state = wrapper.state;
         ExecutionContext context = continuation.getContext();
         // NO_THREAD_ELEMENTS means the context needed no update, so no undispatched coroutine is
         // started and coroutine stays null.
         Object oldValue = ThreadContextKt.updateThreadContext(context, state);
         UndispatchedScope coroutine;
         if (oldValue != ThreadContextKt.NO_THREAD_ELEMENTS) {
            coroutine = UndispatchedCoroutine.startUndispatched(continuation, context, oldValue);
         } else {
            coroutine = null;
         }

         try {
            wrapper.continuation.resumeWith(result);
         } finally {
            // The old thread context is always put back when no coroutine was started. When one
            // was, it decides through needsRestore.
            if (coroutine == null || coroutine.needsRestore()) {
               ThreadContextKt.restoreThreadContext(context, oldValue);
            }

         }

      } else {
         delegate.resumeWith(result);
      }
   }

   private static final void runUnconfined(DispatchTask<?> task) {
      EventLoop eventLoop = EventLoopHolder.INSTANCE.getEventLoop();
      if (eventLoop.isUnconfinedLoopActive()) {
         eventLoop.dispatchUnconfined(task);
      } else {
         // The use count is raised before the inline resume and lowered exactly once on each exit
         // path.
         eventLoop.incrementUseCount(true);

         try {
            resumeTask(task, task.getDelegate(), true);

            // drains the queued unconfined tasks
            while(eventLoop.processUnconfinedEvent()) {
            }
         } catch (Throwable e) {
            try {
               task.handleFatalException(e, (Throwable)null);
            } finally {
               eventLoop.decrementUseCount(true);
            }

            // Returning here skips the later decrement, which already ran in the finally block.
            return;
         }

         eventLoop.decrementUseCount(true);
      }
   }

   /**
    * Modes 1 and 2 count as cancellable; every other value, including 4, does not.
    */
   public static final boolean isCancellableMode(int mode) {
      boolean result;
      switch(mode) {
      case 1:
         result = true;
         break;
      case 2:
         result = true;
         break;
      default:
         result = false;
      }

      return result;
   }

   /**
    * Only mode 2 is reusable, so every reusable mode is also cancellable.
    */
   public static final boolean isReusableMode(int mode) {
      boolean result;
      switch(mode) {
      case 2:
         result = true;
         break;
      default:
         result = false;
      }

      return result;
   }
}
