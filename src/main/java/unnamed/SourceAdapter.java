/*
 * Turns a CompletableSource into a Maybe that never emits a value. Each subscriber gets its own
 * DownstreamObserver, which forwards the upstream Disposable, completion and error, and itself
 * serves as the Disposable the downstream holds.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;

/**
 * Adapts a CompletableSource: the observer receives only its completion or error
 * signal and can dispose the upstream through the wrapper.
 *
 * @param <T> the element type of the resulting sequence
 */
public final class SourceAdapter<T> extends Maybe<T> {

    final CompletableSource source;

    public SourceAdapter(CompletableSource source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        CompletableSource obs = this.source;

        obs.subscribe(new DownstreamObserver<T>(observer));
    }

    static final class DownstreamObserver<T> implements CompletableObserver, Disposable {

        final MaybeObserver<? super T> downstream;

        Disposable upstream;

        DownstreamObserver(MaybeObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable s) {
            // A second onSubscribe is rejected, leaving the first upstream in place.
            if (DisposableHelper.validate(upstream, s)) {
                this.upstream = s;

                // The downstream receives this wrapper rather than the raw upstream, so dispose
                // and isDisposed pass through here.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onError(Throwable t) {
            // The reference is replaced with DISPOSED before signalling, so isDisposed reports
            // true once a terminal event has been sent.
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            upstream = DisposableHelper.DISPOSED;
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
