package unnamed;

/**
 * A continuation that can be resumed with a value for a given dispatch context and can register a
 * cancellation callback.
 */
public interface DispatchableContinuation<T> extends Continuation2<T> {
   void resumeWithValue(DispatchContext dispatchedTo, T value);

   void invokeOnCancellation(Function1<? super Throwable, VoidValue> callback);
}
