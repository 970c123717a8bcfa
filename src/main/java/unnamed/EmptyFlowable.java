/*
 * Singleton Flowable that emits nothing: each subscriber immediately gets a completion signal
 * through EmptySubscription, and as a ScalarCallable its call() returns null, which RxJava treats
 * as an empty source.
 */
package unnamed;

import io.reactivex.internal.fuseable.ScalarCallable;
import org.reactivestreams.Subscriber;
import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.Flowable;

public final class EmptyFlowable extends Flowable<Object> implements ScalarCallable<Object> {
    public static final Flowable<Object> INSTANCE = new EmptyFlowable();

    private EmptyFlowable() {
    }

    @Override
    public Object call() {
        return null;
    }

    @Override
    public void subscribeActual(Subscriber<? super Object> subscriber) {
        EmptySubscription.complete(subscriber);
    }
}
