/*
 * Turns a Single into a Maybe that keeps the success value only if the predicate accepts it. Each
 * subscriber gets its own FilterObserver. That observer passes errors through unchanged, sends an
 * accepted value to onSuccess and ends with onComplete when the value is rejected.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.disposables.Disposable;
import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.Predicate;

public final class FilterMaybe<T> extends Maybe<T> {
    final SingleSource<T> source;
    final Predicate<? super T> predicate;

    public FilterMaybe(SingleSource<T> source, Predicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        // The source is subscribed again for every downstream observer.
        this.source.subscribe(new FilterObserver<>(observer, this.predicate));
    }

    static final class FilterObserver<T> implements SingleObserver<T>, Disposable {
        final MaybeObserver<? super T> downstream;
        final Predicate<? super T> predicate;
        Disposable upstream;

        FilterObserver(MaybeObserver<? super T> downstream, Predicate<? super T> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }

        @Override
        public void dispose() {
            Disposable disposable = this.upstream;
            // The field is set to DISPOSED before the upstream is disposed, so isDisposed reports
            // true from then on.
            this.upstream = DisposableHelper.DISPOSED;
            disposable.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void onError(Throwable th) {
            this.downstream.onError(th);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // Only the first disposable is accepted. The downstream then receives this observer as
            // its Disposable, so its dispose calls come through this class.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            boolean passes;
            try {
                passes = this.predicate.test(value);
            } catch (Throwable th) {
                // Fatal errors are rethrown; any other exception from the predicate ends the Maybe
                // with onError.
                Exceptions.throwIfFatal(th);
                this.downstream.onError(th);
                return;
            }
            // With the predicate v > 0, a value of 5 is emitted, while -1 completes with no value.
            if (passes) {
                this.downstream.onSuccess(value);
            } else {
                this.downstream.onComplete();
            }
        }
    }
}
