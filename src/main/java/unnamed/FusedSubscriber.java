package unnamed;

import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.internal.fuseable.QueueSubscription;
import io.reactivex.internal.fuseable.ConditionalSubscriber;
import org.reactivestreams.Subscription;

/**
 * Base class for fusion-capable subscribers that wrap a downstream conditional subscriber.
 * @param <T> the input value type
 * @param <R> the output value type
 */
public abstract class FusedSubscriber<T, R>
        implements ConditionalSubscriber<T>, QueueSubscription<R> {
    /** The downstream subscriber. */
    protected final ConditionalSubscriber<? super R> actual;

    /** The upstream subscription. */
    protected Subscription subscription;

    /** The upstream queue subscription. */
    protected QueueSubscription<T> queue;

    /** Flag indicating the terminal state. */
    protected boolean done;

    /** The established fusion mode. */
    protected int sourceMode;

    /**
     * Construct a FusedSubscriber by wrapping the given actual ConditionalSubscriber.
     * @param actual the actual downstream subscriber, not null (not verified)
     */
    public FusedSubscriber(ConditionalSubscriber<? super R> actual) {
        this.actual = actual;
    }

    @Override
    public void onError(Throwable throwable) {
        // After a terminal event, later errors go to RxJavaPlugins and never reach downstream a
        // second time.
        if (done) {
            RxJavaPlugins.onError(throwable);
            return;
        }
        done = true;
        actual.onError(throwable);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onSubscribe(Subscription subscription) {
        if (SubscriptionHelper.validate(this.subscription, subscription)) {
            this.subscription = subscription;
            // The queue stays null unless upstream is a QueueSubscription. isEmpty and clear
            // delegate to it, so they need a fusable upstream.
            if (subscription instanceof QueueSubscription) {
                queue = (QueueSubscription<T>) subscription;
            }

            // Returning false means downstream never gets onSubscribe and afterSubscribe is not
            // called.
            if (beforeDownstream()) {

                actual.onSubscribe(this);

                // Runs after downstream's onSubscribe has returned, so downstream may already have
                // requested or cancelled.
                afterSubscribe();
            }
        }
    }

    /**
     * Called after this has been subscribed by the actual subscriber.
     */
    protected void afterSubscribe() {
        //default is no-op
    }

    /**
     * Called before this has been subscribed by the actual subscriber.
     * @return false to skip calling the {@code actual}'s {@code onSubscribe}
     */
    protected boolean beforeDownstream() {
        return true;
    }

    /**
     * Common failure handling: ensure the upstream is cancelled and report the error.
     * @param t the failure cause
     */
    protected final void fail(Throwable t) {
        // Fatal errors are rethrown before anything else. Other errors cancel upstream first, then
        // go through onError, which honours done.
        Exceptions.throwIfFatal(t);
        subscription.cancel();
        onError(t);
    }

    /**
     * Attempt to transitive fusion if the upstream is a QueueSubscription indeed.
     * Fusion is not passed on when bit 4 of the requested mode is set.
     * @param mode the transitive mode requested
     * @return the established fusion mode if &gt; 0, 0 if no transition possible
     */
    protected final int transitiveBoundaryFusion(int mode) {
        QueueSubscription qs = queue;
        // For example, mode 3 is passed upstream, but mode 7 (3 | 4) returns 0 without asking
        // upstream.
        if (qs != null && (mode & 4) == 0) {
            int m = qs.requestFusion(mode);
            if (m != 0) {
                // sourceMode is updated only when fusion is established and keeps its old value on
                // 0.
                sourceMode = m;
            }
            return m;
        }
        return 0;
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        actual.onComplete();
    }

    @Override
    public void cancel() {
        subscription.cancel();
    }

    @Override
    public final boolean offer(R e) {
        // Values only come from upstream, so offering into this queue view is rejected.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public void clear() {
        queue.clear();
    }

    @Override
    public void request(long n) {
        subscription.request(n);
    }
}
