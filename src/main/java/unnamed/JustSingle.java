/*
 * A Maybe that emits one fixed value: each subscriber gets an already-disposed handle and then the
 * value at once, and call exposes the same value for scalar fusion.
 */
package unnamed;

import io.reactivex.internal.fuseable.ScalarCallable;
import io.reactivex.disposables.Disposables;
import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

public final class JustSingle<T> extends Maybe<T> implements ScalarCallable<T> {
    final T value;

    public JustSingle(T value) {
        this.value = value;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {

        observer.onSubscribe(Disposables.disposed());

        observer.onSuccess(value); // signal a value
    }

    @Override
    public T call() {
        return value;
    }
}
