/*
 * Maps the single value of an upstream Maybe to a new MaybeSource and relays that inner source's
 * outcome downstream. The outer observer keeps the upstream Disposable in a field and the inner
 * one in its own AtomicReference, which the inner observer fills once on subscription; dispose
 * clears both. Upstream errors and empty completion go straight downstream. A success subscribes
 * an InnerObserver, whose success, error or completion ends the sequence.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class MaybeFlatMap<T, R> extends AbstractMaybeWithUpstream<T, R> {
    final Function<? super T, ? extends MaybeSource<? extends R>> mapper;

    public MaybeFlatMap(MaybeSource<T> source, Function<? super T, ? extends MaybeSource<? extends R>> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super R> observer) {
        source.subscribe(new FlatMapMaybeObserver<>(observer, mapper));
    }

    static final class FlatMapMaybeObserver<T, R>
    extends AtomicReference<Disposable> implements MaybeObserver<T>, Disposable {

        private static final long serialVersionUID = 4375739915521278546L;

        final MaybeObserver<? super R> downstream;

        final Function<? super T, ? extends MaybeSource<? extends R>> mapper;

        Disposable upstream;

        static final class InnerObserver<R> implements MaybeObserver<R> {

            final FlatMapMaybeObserver<?, R> parent;

            InnerObserver(FlatMapMaybeObserver<?, R> parent) {
                this.parent = parent;
            }

            @Override
            public void onSubscribe(Disposable d) {
                // setOnce stores the inner Disposable in the parent, so disposing the parent also
                // reaches the inner source.
                DisposableHelper.setOnce(parent, d);
            }

            @Override
            public void onSuccess(R t) {
                parent.downstream.onSuccess(t);
            }

            @Override
            public void onError(Throwable e) {
                parent.downstream.onError(e);
            }

            @Override
            public void onComplete() {
                parent.downstream.onComplete();
            }
        }

        FlatMapMaybeObserver(MaybeObserver<? super R> downstream,
                             Function<? super T, ? extends MaybeSource<? extends R>> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate accepts only the first upstream Disposable, so downstream sees onSubscribe
            // at most once and gets this observer as its handle.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void onSuccess(T value) {
            MaybeSource<? extends R> ms;

            try {
                // A mapper exception or a null result goes to onError instead of being thrown;
                // fatal errors are rethrown first by throwIfFatal.
                ms = ObjectHelper.requireNonNull(mapper.apply(value), "The mapper returned a null MaybeSource");
            } catch (Exception ex) {
                Exceptions.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }

            // Skips the subscription when downstream disposed during the mapper call, so no inner
            // source starts after cancellation.
            if (!isDisposed()) {
                ms.subscribe(new InnerObserver<>(this));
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
