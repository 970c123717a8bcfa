package unnamed;

/**
 * Emits true if the source completes without a value, and false if it yields one. Errors pass
 * through.
 */
public final class SingleIsEmpty<T> extends e12<Boolean> implements ec0<Boolean> {
    final iv0<T> source;

    public SingleIsEmpty(iv0<T> source) {
        this.source = source;
    }

    @Override
    public ou0<Boolean> b() {
        return cs1.m(new zu0<>(this.source));
    }

    @Override
    protected void subscribeActual(i12<? super Boolean> observer) {
        this.source.a(new IsEmptyObserver<>(observer));
    }

    /**
     * Every terminal signal marks upstream as DISPOSED before notifying downstream, so isDisposed
     * reports true during the downstream callback.
     */
    static final class IsEmptyObserver<T> implements ev0<T>, Disposable {
        final i12<? super Boolean> downstream;
        Disposable upstream;

        IsEmptyObserver(i12<? super Boolean> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
            this.upstream = ew.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            this.upstream = ew.DISPOSED;
            this.downstream.onSuccess(Boolean.TRUE);
        }

        @Override
        public void onError(Throwable error) {
            this.upstream = ew.DISPOSED;
            this.downstream.a(error);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // Downstream receives this observer only when ew.h accepts the incoming disposable.
            if (ew.h(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.b(this);
            }
        }

        @Override
        public void onSuccess(T t) {
            this.upstream = ew.DISPOSED;
            this.downstream.onSuccess(Boolean.FALSE);
        }
    }
}
