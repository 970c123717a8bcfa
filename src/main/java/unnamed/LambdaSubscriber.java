/*
 * Adapts four callbacks to a Flowable subscriber and stores the upstream Subscription in the
 * object itself. Swapping that reference to SubscriptionHelper.CANCELLED marks termination or
 * cancellation. Because of this, only the first of onError and onComplete runs its callback. Later
 * errors go to RxJavaPlugins, later completions are dropped, and dispose simply cancels.
 */
package unnamed;

import org.reactivestreams.Subscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.disposables.Disposable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A Subscriber implementation based on lambda callbacks that supports cancellation.
 *
 * @param <T> the value type
 */
public final class LambdaSubscriber<T> extends AtomicReference<Subscription> implements
FlowableSubscriber<T>, Subscription, Disposable {

    private static final long serialVersionUID = -7251123623727029452L;
    final Action onCompleteAction;

    final Consumer<? super Subscription> onSubscribeAction;

    final Consumer<? super Throwable> onErrorAction;

    final Consumer<? super T> onNextAction;

    public LambdaSubscriber(Consumer<? super T> onNextAction, Consumer<? super Throwable> onErrorAction, Action onCompleteAction, Consumer<? super Subscription> onSubscribeAction) {
        this.onNextAction = onNextAction;
        this.onErrorAction = onErrorAction;
        this.onCompleteAction = onCompleteAction;
        this.onSubscribeAction = onSubscribeAction;
    }

    @Override
    public void onError(Throwable t) {
        final Object activeSubscription = get();

        final Subscription CANCELLED = SubscriptionHelper.CANCELLED;

        if(activeSubscription != CANCELLED) {
            // The CANCELLED marker is stored before the callback runs. This makes isDisposed
            // already true inside the callback, and a re-entrant terminal signal is not delivered
            // a second time.
            lazySet(CANCELLED);
            try {
                onErrorAction.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // A non-fatal failure in the error handler is reported together with the original
                // error rather than thrown back upstream.
                RxJavaPlugins.onError(new CompositeException(t, e));
            }
        } else {
            RxJavaPlugins.onError(t);
        }
    }

    @Override
    public void onNext(T value) {
        if(!isDisposed()) {
            try {
                onNextAction.accept(value);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // Cancelling the upstream directly leaves the stored reference unchanged. The
                // following onError therefore still finds it live and runs onErrorAction.
                this.get().cancel();
                onError(e);
            }
        }
    }

    @Override
    public void onSubscribe(Subscription s) {
        // setOnce stores s only if nothing is stored yet. If a subscription is already there, it
        // cancels s and onSubscribeAction is skipped.
        if(SubscriptionHelper.setOnce(this, s)) {
            try {
                // The callback receives this rather than s, so request and cancel from it go
                // through the stored reference.
                onSubscribeAction.accept(this);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                s.cancel();
                onError(e);
            }
        }
    }

    @Override
    public void onComplete() {
        final Object activeSubscription = get();
        final Subscription CANCELLED = SubscriptionHelper.CANCELLED;

        if (activeSubscription != CANCELLED) {
            lazySet(CANCELLED);
            try {
                onCompleteAction.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }
    }

    @Override
    public void cancel() {
        SubscriptionHelper.cancel(this);
    }

    @Override
    public void dispose() {
        cancel();
    }

    @Override
    public boolean isDisposed() {
        return get() == SubscriptionHelper.CANCELLED;
    }

    /**
     * Demand is forwarded to the stored subscription, so calls must come after onSubscribe. Once
     * CANCELLED is stored, the request is ignored.
     */
    @Override
    public void request(long n) {
       get().request(n);
    }

}
