/*
 * Adapts a single-result source to a Flowable. The bridging subscriber stores the value and emits
 * it, followed by completion, only once the value has arrived and a positive request has been
 * made, in whichever order those two happen.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class SingleToFlowable<T> extends Flowable<T> {
    private final ResultHolder<T> source;

    public SingleToFlowable(ResultHolder<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        source.subscribe(new SingleToFlowableSubscriber<>(subscriber));
    }

    static class SingleToFlowableSubscriber<T> implements ResultObserver<T>, Subscription {
        private Disposable disposable;
        private final Subscriber<? super T> subscriber;
        private final AtomicInteger state = new AtomicInteger(); // bit 1: value held, bit 2: requested
        private T value;

        SingleToFlowableSubscriber(Subscriber<? super T> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.disposable = d;
            subscriber.onSubscribe(this);
        }

        @Override
        public void onError(Throwable e) {
            subscriber.onError(e);
        }

        @Override
        public void onSuccess(T t) {
            // The value is stored before the bit is set, so the compare-and-set publishes it to a
            // thread that sees bit 1.
            value = t;
            // Emits if a request came first: state 2 becomes 3, and the old state has bit 2 set.
            if ((setState(1) & 2) != 0) {
                emit();
            }
        }

        // Sets the bit and returns the state before; a loop, since getAndAccumulate needs API 24.
        private int setState(int bit) {
            for (;;) {
                int s = state.get();
                if (state.compareAndSet(s, s | bit)) {
                    return s;
                }
            }
        }

        private void emit() {
            // Clears the held value before delivering it, so this bridge no longer references it.
            T v = value;
            value = null;
            subscriber.onNext(v);
            subscriber.onComplete();
        }

        @Override
        public void cancel() {
            // Needs onSubscribe to have run first, since the disposable is set there.
            disposable.dispose();
        }

        /**
         * Emits only if the old state is exactly 1, meaning a value is held and nothing was
         * requested yet. When the value comes first the state goes from 1 to 3; repeat requests
         * then see 3 and do nothing.
         */
        @Override
        public void request(long n) {
            // The single value is delivered once a positive amount has been requested.
            if (n > 0 && (setState(2) & 3) == 1) {
                emit();
            }
        }

        @Override
        public void onComplete() {
            subscriber.onComplete();
        }
    }
}
