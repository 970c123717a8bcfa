/*
 * A Single that gives every subscriber the same stored value, synchronously, at subscribe time.
 */
package unnamed;

import io.reactivex.disposables.Disposables;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

public final class SingleJust<T> extends Single<T> {
    final T value;

    public SingleJust(T value) {
        this.value = value;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        // Nothing can be cancelled, so the observer receives an already-disposed handle and then
        // the value, on the subscribing thread.
        observer.onSubscribe(Disposables.disposed());
        observer.onSuccess(value);
    }
}
