package unnamed;

/**
 * Turns a single-result source into a Flowable. The one value arrives as onNext, and onComplete
 * and onError are passed straight through.
 */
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

        SingleToFlowableSubscriber(Subscriber<? super T> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.disposable = d;
            // The disposable is stored before the subscriber sees this Subscription, so a cancel
            // made inside onSubscribe already has something to dispose.
            subscriber.onSubscribe(this);
        }

        @Override
        public void onError(Throwable e) {
            subscriber.onError(e);
        }

        @Override
        public void onSuccess(T t) {
            subscriber.onNext(t);
        }

        @Override
        public void cancel() {
            disposable.dispose();
        }

        @Override
        public void request(long n) {
            // The single value is delivered regardless of the requested amount.
        }

        @Override
        public void onComplete() {
            subscriber.onComplete();
        }
    }
}
