/*
 * Hands one value to a single subscriber once both that value and a request have arrived, in
 * either order and possibly on different threads. emit and request race through compare-and-set on
 * the inherited int state, and whichever finds the other already present delivers onNext, then
 * onComplete. Cancel and the fused states stop this normal path. In fused mode the subscriber
 * instead polls the value after emit marks it ready.
 */
package unnamed;

import io.reactivex.internal.subscriptions.BasicIntQueueSubscription;

import org.reactivestreams.Subscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

/**
 * A Subscription that holds a single value and emits it, followed by completion,
 * once the value is available and has been requested.
 * <p>
 * States: 0 = no request, no value; 1 = value, no request; 2 = request, no value;
 * 3 = request and value; 4 = cancelled; 8 = fused, empty; 16 = fused, value ready;
 * 32 = fused, value consumed.
 *
 * @param <T> the value type
 */
public class SingleItemSubscription<T> extends BasicIntQueueSubscription<T> {
    private static final long serialVersionUID = -2151279923272604993L;

    protected final Subscriber<? super T> downstream;
    /**
     * Parked here between emit and request, or between a fused emit and poll; cleared once handed
     * over or cancelled.
     */
    protected T value;

    public SingleItemSubscription(Subscriber<? super T> downstream) {
        this.downstream = downstream;
    }

    /**
     * Cancel is terminal: later emit and request calls see 4 and do nothing, and a cancel during
     * onNext suppresses onComplete.
     */
    @Override
    public void cancel() {
        set(4);
        this.value = null;
    }

    @Override
    public final void clear() {
        lazySet(32);
        value = null;
    }

    public final void emit(T r) {
        int state = get();
        do {
            if (state == 8) {
                value = r;
                lazySet(16);
                final Subscriber<? super T> subscriber = this.downstream;
                subscriber.onNext(r);
                if (get() != 4) {
                    subscriber.onComplete();
                }
                return;
            }
            // Any state other than 0 or 2 means a value is already held, the subscription is
            // cancelled, or fusion has moved on, so r is dropped.
            if ((state & ~2) != 0) {
                return;
            }
            if (state == 2) {
                lazySet(3);
                final Subscriber<? super T> subscriber = this.downstream;
                subscriber.onNext(r);
                if (get() != 4) {
                    subscriber.onComplete();
                }
                return;
            }

            // No request yet, so the value is parked and the state moved from 0 to 1. If a request
            // or cancel changed the state meanwhile, the loop rereads it, delivering on 2 or
            // clearing the value on 4.
            value = r;
            if (compareAndSet(0, 1)) {
                return;
            }
            state = get();
        } while (state != 4);
        value = null;
    }

    @Override
    public final void request(long k) {
        if (SubscriptionHelper.validate(k)) {
            for (;;) {
                int state = get();
                // Only states 0 and 1 need action; a recorded request, a delivery, a cancel or a
                // fused state makes further requests no-ops.
                if ((state & ~1) != 0) {
                    return;
                }
                if (state == 1) {
                    // Winning the move from 1 to 3 makes this call the only one that delivers the
                    // parked value.
                    if (compareAndSet(1, 3)) {
                        T r = value;
                        if (r != null) {
                            value = null;
                            final Subscriber<? super T> subscriber = this.downstream;
                            subscriber.onNext(r);
                            if (get() != 4) {
                                subscriber.onComplete();
                            }
                        }
                    }
                    return;
                }
                // Records the request. If emit parked a value first, the compare-and-set fails and
                // the loop retries, finding state 1.
                if (compareAndSet(0, 2)) {
                    break;
                }
            }
        }
    }

    @Override
    public final int requestFusion(int mode) {
        // Only asynchronous fusion (bit 2) is granted; a request for synchronous fusion alone gets
        // 0, meaning no fusion.
        if ((mode & 2) != 0) {
            lazySet(8);
            return 2;
        }
        return 0;
    }

    @Override
    public final boolean isEmpty() {
        return get() != 16;
    }

    @Override
    public final T poll() {
        if (get() == 16) {
            // Moving to 32 makes the value readable once; later polls return null and isEmpty
            // stays true.
            lazySet(32);
            T v = value;
            value = null;
            return v;
        }
        return null;
    }

}
