/*
 * Emits one fixed value, either on the first valid request or through poll when fused, with the
 * inherited integer as state: 0 untaken, 1 taken, 2 cancelled.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class ScalarSubscription<T> extends AtomicInteger
        implements QueueSubscription<T> {
    private static final long serialVersionUID = -3830916580126663321L;

    final Subscriber<? super T> subscriber;

    final T value;

    public ScalarSubscription(Subscriber<? super T> subscriber, T value) {
        this.subscriber = subscriber;
        this.value = value;
    }

    @Override
    public void request(long n) {
        // compareAndSet(0, 1) lets only the first valid request emit.
        if (RequestChecks.isValidRequest(n) && compareAndSet(0, 1)) {
            Subscriber<? super T> subscriber = this.subscriber;
            subscriber.onNext(value);
            // A cancel made during onNext sets 2, which skips onComplete.
            if (get() != 2) {
                subscriber.onComplete();
            }
        }
    }

    @Override
    public void cancel() {
        lazySet(2);
    }

    @Override
    public boolean offer(T e) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public T poll() {
        // Returns the value once, then null.
        if (get() == 0) {
            lazySet(1);
            return value;
        }
        return null;
    }

    @Override
    public boolean isEmpty() {
        return get() != 0;
    }

    @Override
    public void clear() {
        lazySet(1); // make sure poll returns null
    }

    @Override
    public int requestFusion(int mode) {
        // Keeps the lowest bit: 3 yields 1, 2 yields 0.
        return mode & 1;
    }
}
