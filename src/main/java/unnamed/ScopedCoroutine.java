/*
 * Builds a coroutine from block at construction time, with this object as both its receiver scope
 * and its completion, and starts it cancellably when h0 is invoked.
 */
package unnamed;

final class ScopedCoroutine extends l22 {

    private final Continuation<Unit> continuation;

    public ScopedCoroutine(Config context, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        super(context, false);
        continuation = ContinuationsKt.createCoroutine(block, this, this);
    }

    // The block only runs once the coroutine is started.
    @Override
    protected void h0() {
        CancellableKt.startCoroutineCancellable(continuation, this);
    }
}
