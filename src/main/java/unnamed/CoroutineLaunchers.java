/*
 * Starts coroutines and switches their context. launch builds a coroutine on a context merged from
 * the scope and the given context. launchWithDefaults fills defaulted arguments from a bit mask.
 * withContext runs a block on a merged context and returns either its result or the suspension
 * marker.
 */
package unnamed;

final class CoroutineLaunchers {
    public static final Task launch(TaskScope taskScope, TaskContext context, StartMode startMode, TwoArgFunction<? super TaskScope, ? super SuspendContinuation<? super VoidValue>, ? extends Object> block) {
        TaskContext newCoroutineContext = ContextUtils.newCoroutineContext(taskScope, context);
        // A lazy start mode gets a ScopedCoroutine that keeps a reference to the block. Any other
        // mode gets an IndependentCoroutine with the flag true, and the block is only handed over
        // at start.
        CoroutineBase coroutine = startMode.isLazy() ? new ScopedCoroutine(newCoroutineContext, block) : new IndependentCoroutine(newCoroutineContext, true);
        coroutine.start(startMode, coroutine, block);
        return coroutine;
    }

    // Bit 0 of the mask selects the default context, bit 1 the default start mode
    public static Task launchWithDefaults(TaskScope taskScope, TaskContext context, StartMode startMode, TwoArgFunction block, int i, Object obj) {
        // Example: i = 3 replaces both the context and the start mode, while i = 2 replaces only
        // the start mode; obj is never read.
        if ((i & 1) != 0) {
            context = DefaultSettings.DEFAULT_CONTEXT;
        }
        if ((i & 2) != 0) {
            startMode = StartMode.DEFAULT;
        }
        return CoroutineBuilders.launch(taskScope, context, startMode, block);
    }

    public static final <T> Object withContext(TaskContext newContext, TwoArgFunction<? super TaskScope, ? super SuspendContinuation<? super T>, ? extends Object> block, SuspendContinuation<? super T> continuation) {
        TaskContext context = continuation.getContext();
        TaskContext mergeContexts = ContextUtils.mergeContexts(context, newContext);
        // The check runs on the merged context before any of the three branches below creates a
        // coroutine object.
        JobChecks.ensureActive(mergeContexts);
        Object startUndispatchedOrReturn;
        // This is reference equality: merging gave back the caller's own context object, so the
        // block starts undispatched in the caller's frame.
        if (mergeContexts == context) {
            SameContextCoroutine scopeCoroutine = new SameContextCoroutine(mergeContexts, continuation);
            startUndispatchedOrReturn = CoroutineIntrinsics.startUndispatchedOrReturn(scopeCoroutine, scopeCoroutine, block);
        } else if (NullChecks.areEqual(mergeContexts.get(DispatchInterceptor.KEY), context.get(DispatchInterceptor.KEY))) {
            // Same dispatcher: run in place with the new thread context
            DirectCoroutine directCoroutine = new DirectCoroutine(mergeContexts, continuation);
            Object updateThreadContext = ThreadContexts.updateThreadContext(mergeContexts, null);
            // The try/finally restores the earlier thread context even when starting the block
            // throws.
            try {
                startUndispatchedOrReturn = CoroutineIntrinsics.startUndispatchedOrReturn(directCoroutine, directCoroutine, block);
            } finally {
                ThreadContexts.restoreThreadContext(mergeContexts, updateThreadContext);
            }
        } else {
            DispatchingCoroutine dispatchingCoroutine = new DispatchingCoroutine(mergeContexts, continuation);
            CoroutineStarters.start(block, dispatchingCoroutine, dispatchingCoroutine, null, 4, null);
            startUndispatchedOrReturn = dispatchingCoroutine.awaitResult();
        }
        // The suspended marker means the result will arrive later through the continuation; the
        // probe is reported only in that case.
        if (startUndispatchedOrReturn == SuspendMarkers.getCoroutineSuspended()) {
            SuspendProbes.probeCoroutineSuspended(continuation);
        }
        return startUndispatchedOrReturn;
    }
}
