/*
 * Completable that waits for a Maybe source and, on success, maps the value to a
 * CompletableSource, subscribes to it and relays its completion or error downstream. If the Maybe
 * completes empty, downstream completes at once. One FlatMapObserver serves both stages. It holds
 * the active upstream Disposable in its AtomicReference, which is swapped when the inner source
 * subscribes, so disposing it cancels whichever stage is running.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.Completable;
import io.reactivex.MaybeObserver;
import io.reactivex.CompletableObserver;
import io.reactivex.MaybeSource;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapCompletable<T> extends Completable {
    final MaybeSource<T> source;
    final Function<? super T, ? extends CompletableSource> mapper;

    public FlatMapCompletable(MaybeSource<T> source, Function<? super T, ? extends CompletableSource> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        FlatMapObserver<T> parent = new FlatMapObserver<>(observer, this.mapper);
        // Downstream gets the disposable before the source is subscribed, so it can cancel before
        // any event arrives.
        observer.onSubscribe(parent);
        source.subscribe(parent);
    }

    static final class FlatMapObserver<T> extends AtomicReference<Disposable> implements MaybeObserver<T>, CompletableObserver, Disposable {
        private static final long serialVersionUID = -2177128922851101253L;
        final CompletableObserver downstream;
        final Function<? super T, ? extends CompletableSource> mapper;

        FlatMapObserver(CompletableObserver downstream, Function<? super T, ? extends CompletableSource> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Uses replace rather than set because a second onSubscribe arrives from the inner
            // Completable after the Maybe has finished; if already disposed, the incoming
            // disposable is disposed at once.
            DisposableHelper.replace(this, d);
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(this.get());
        }

        @Override
        public void onSuccess(T value) {
            CompletableSource c;
            try {
                // A null mapper result is turned into a NullPointerException with this message and
                // delivered through onError.
                c = ObjectHelper.requireNonNull(mapper.apply(value), "The mapper returned a null CompletableSource");
            } catch (Throwable error) {
                // Fatal JVM errors are rethrown; all others go downstream as errors.
                Exceptions.throwIfFatal(error);
                this.onError(error);
                return;
            }
            // Skips the inner subscription if downstream disposed during the mapping.
            if (!isDisposed()) {
                c.subscribe(this);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Handles errors from both the Maybe and the inner Completable.
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            // Completion here comes either from an empty Maybe or from the inner Completable.
            downstream.onComplete();
        }
    }
}
