package unnamed;

public final class ContinuationCancelHandler extends sm0 {

    public final kf<?> continuation;

    public ContinuationCancelHandler(kf<?> continuation) {
        this.continuation = continuation;
    }

    @Override
    public Object invoke(Object cause) {
        // The argument is cast to Throwable, so any other type throws ClassCastException.
        q((Throwable) cause);
        return je2.a;
    }

    // Hands the cancellation cause derived from this node to the continuation.
    @Override
    public void q(Throwable cause) {
        kf<?> continuation = this.continuation;
        continuation.C(continuation.r(r()));
    }
}
