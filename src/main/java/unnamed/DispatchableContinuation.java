/*
 * Continuation that can be resumed with a value on a given dispatcher and can register
 * cancellation callbacks.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineDispatcher;

public interface DispatchableContinuation<T> extends Continuation<T> {
   void resumeWithValue(CoroutineDispatcher dispatchedTo, T value);

   void invokeOnCancellation(Function1<? super Throwable, VoidValue> callback);
}
