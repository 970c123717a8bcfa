/*
 * Keeps a Maybe's success value only when the predicate accepts it. FilterObserver sits between
 * source and downstream. It relays subscription, error and completion unchanged and turns a
 * rejected value into completion.
 */
package unnamed;

/**
 * Filters the MaybeSource if the predicate returns true.
 *
 * @param <T> the value type
 */
public final class MaybeFilter<T> extends SingleOperatorBase<T, T> {

    final Predicate<? super T> predicate;

    public MaybeFilter(MaybeSource<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        source.subscribe(new FilterObserver<T>(observer, predicate));
    }

    static final class FilterObserver<T> implements MaybeObserver<T>, Disposable {

        final MaybeObserver<? super T> downstream;

        final Predicate<? super T> predicate;

        Disposable upstream;

        FilterObserver(MaybeObserver<? super T> downstream, Predicate<? super T> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second subscription by disposing it, so upstream is set only
            // once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            Disposable d = this.upstream;
            // DISPOSED is stored before the old upstream is disposed, so isDisposed reads true
            // from then on.
            this.upstream = DisposableHelper.DISPOSED;
            d.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSuccess(T value) {
            boolean b;

            try {
                b = predicate.test(value);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // A throwing predicate becomes the downstream error, and the value is not
                // delivered.
                downstream.onError(ex);
                return;
            }

            if (b) {
                downstream.onSuccess(value);
            } else {
                // A rejected value ends the Maybe empty. With x > 0, for example, 5 is emitted and
                // -1 completes without a value.
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
