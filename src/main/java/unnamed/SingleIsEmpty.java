/*
 * Turns a MaybeSource into a Single<Boolean>: true when the source completes with no value, false
 * when it yields one, and errors passed through. Each subscription wraps the downstream observer
 * in an IsEmptyObserver, which also serves as the downstream's Disposable. The wrapper marks its
 * upstream DISPOSED once any terminal signal arrives. fuseToMaybe provides the same check as a
 * MaybeIsEmpty.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.disposables.Disposable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.MaybeObserver;
import io.reactivex.SingleObserver;
import io.reactivex.MaybeSource;
import io.reactivex.internal.fuseable.FuseToMaybe;
import io.reactivex.internal.operators.maybe.MaybeIsEmpty;

public final class SingleIsEmpty<T> extends Single<Boolean> implements FuseToMaybe<Boolean> {
    final MaybeSource<T> source;

    public SingleIsEmpty(MaybeSource<T> source) {
        this.source = source;
    }

    @Override
    public Maybe<Boolean> fuseToMaybe() {
        // onAssembly lets any installed RxJavaPlugins hook wrap the new Maybe.
        return RxJavaPlugins.onAssembly(new MaybeIsEmpty<>(this.source));
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Boolean> observer) {
        // A fresh observer per subscription keeps upstream state separate between subscribers.
        this.source.subscribe(new IsEmptyObserver<>(observer));
    }

    static final class IsEmptyObserver<T> implements MaybeObserver<T>, Disposable {
        final SingleObserver<? super Boolean> downstream;
        Disposable upstream;

        IsEmptyObserver(SingleObserver<? super Boolean> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
            // Replacing the reference means isDisposed reports true from here on.
            this.upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            // Marking the upstream DISPOSED before signalling means isDisposed already reads true
            // inside the downstream callback.
            this.upstream = DisposableHelper.DISPOSED;
            // Completion without a value means the source was empty.
            this.downstream.onSuccess(Boolean.TRUE);
        }

        @Override
        public void onError(Throwable error) {
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onError(error);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // Downstream receives this observer only when DisposableHelper.h accepts the incoming disposable.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                // A second disposable is refused by validate, which disposes it and reports the
                // duplicate, so the first upstream is kept.
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T t) {
            this.upstream = DisposableHelper.DISPOSED;
            // The item itself is dropped, since only the presence of a value matters.
            this.downstream.onSuccess(Boolean.FALSE);
        }
    }
}
