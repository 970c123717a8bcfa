/*
 * Suspends the calling coroutine for a number of milliseconds by handing a cancellable
 * continuation to the Delay supplied by the context's interceptor, or to a default Delay when the
 * interceptor does not provide one.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.Delay;

public final class DelayKt {
    public static final Object delay(long timeMillis, Continuation<? super Unit> completion) {
        // Zero or negative delays finish at once without suspending.
        if (timeMillis <= 0L) {
            return Unit.INSTANCE;
        } else {
            CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(completion), 1);
            cancellable.initCancellability();
            // For Long.MAX_VALUE nothing is scheduled, so no timer ever resumes the continuation.
            if (timeMillis < Long.MAX_VALUE) {
                getDelay(cancellable.getContext()).scheduleResumeAfterDelay(timeMillis, cancellable);
            }

            Object result = cancellable.getResult();
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                DebugProbesKt.probeCoroutineSuspended(completion);
            }

            Object suspended = result;
            // Any result other than the suspension marker is replaced with Unit.
            result = result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? suspended : Unit.INSTANCE;
            return result;
        }
    }

    public static final Delay getDelay(CoroutineContext context) {
        CoroutineContext.Element element = context.get(ContinuationInterceptor.Key);
        return element instanceof Delay ? (Delay) element : DefaultExecutorKt.getDefaultDelay();
    }
}
