/*
 * Emits a fixed array's elements to RxJava 2 subscribers with backpressure, and also supports
 * synchronous queue fusion. Each subscriber gets its own subscription, so one array can serve many
 * subscribers independently. Pending demand lives in the AtomicLong that BasicQueueSubscription
 * extends. The first request that lifts demand from zero starts emission: unbounded demand
 * (Long.MAX_VALUE) takes fastPath, and any other amount takes slowPath. A fused consumer instead
 * pulls with poll, and every route moves through the shared index field. A null element ends the
 * stream with a NullPointerException.
 */
package unnamed;

import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.Flowable;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.ConditionalSubscriber;
import io.reactivex.internal.subscriptions.BasicQueueSubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import org.reactivestreams.Subscriber;

public final class ArrayFlowable<T> extends Flowable<T> {
    /**
     * Stored without copying; every subscription reads this same array instance.
     */
    final T[] array;

    public ArrayFlowable(T[] tArr) {
        this.array = tArr;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> subscriber) {
        // Conditional subscribers get a subscription that calls tryOnNext and counts only accepted
        // items against demand; all other subscribers get the plain onNext version.
        if (subscriber instanceof ConditionalSubscriber) {
            subscriber.onSubscribe(new ArrayConditionalSubscription((ConditionalSubscriber) subscriber, this.array));
        } else {
            subscriber.onSubscribe(new ArraySubscription(subscriber, this.array));
        }
    }

    static abstract class ArraySubscriptionBase<T> extends BasicQueueSubscription<T> {
        private static final long serialVersionUID = -2252972430506210021L;
        final T[] array;
        /**
         * Volatile so that a cancel from another thread reaches the emitting loop. The loop checks
         * it before each element and before onComplete, and cancel does nothing except set it.
         */
        volatile boolean cancelled;
        /**
         * Next unread slot. poll advances it, clear pushes it to the end, and slowPath saves it
         * when it pauses, so a later request resumes where emission stopped.
         */
        int index;

        abstract void fastPath();

        abstract void slowPath(long j);

        @Override
        public final void cancel() {
            this.cancelled = true;
        }

        @Override
        public final int requestFusion(int i) {
            // Grants only synchronous fusion: ANY (3) yields SYNC (1), and ASYNC (2) alone yields
            // 0, which means no fusion.
            return i & 1;
        }

        @Override
        public final void clear() {
            // Marks the source exhausted, so isEmpty turns true and poll returns null from then
            // on.
            this.index = this.array.length;
        }

        @Override
        public final boolean isEmpty() {
            return this.index == this.array.length;
        }

        ArraySubscriptionBase(T[] tArr) {
            this.array = tArr;
        }

        @Override
        public final T poll() {
            // In sync fusion the consumer pulls here without making requests. A null return
            // signals the end, and a null array element throws instead of being delivered.
            int i = this.index;
            T[] tArr = this.array;
            if (i == tArr.length) {
                return null;
            }
            this.index = i + 1;
            return (T) ObjectHelper.requireNonNull(tArr[i], "array element is null");
        }

        @Override
        public final void request(long j) {
            // Zero or negative amounts fail validate and start nothing.
            if (SubscriptionHelper.validate(j)) {
                // add returns the previous demand and caps the sum at Long.MAX_VALUE. Only the
                // call that lifts demand from zero starts a drain. Later requests, including
                // reentrant ones made from onNext, just raise the counter for the running loop to
                // pick up.
                if (BackpressureHelper.add(this, j) == 0) {
                    if (j == Long.MAX_VALUE) {
                        fastPath();
                    } else {
                        slowPath(j);
                    }
                }
            }
        }
    }

    static final class ArraySubscription<T> extends ArraySubscriptionBase<T> {
        private static final long serialVersionUID = 2587302975077663557L;
        final Subscriber<? super T> subscriber;

        ArraySubscription(Subscriber<? super T> subscriber, T[] tArr) {
            super(tArr);
            this.subscriber = subscriber;
        }

        @Override
        void fastPath() {
            T[] tArr = this.array;
            int length = tArr.length;
            Subscriber<? super T> subscriber = this.subscriber;
            // Starts from the saved index, so unbounded demand that arrives after bounded rounds
            // continues from where those rounds stopped.
            for (int i = this.index; i != length; i++) {
                if (this.cancelled) {
                    return;
                }
                T t = tArr[i];
                if (t == null) {
                    subscriber.onError(new NullPointerException("array element is null"));
                    return;
                } else {
                    subscriber.onNext(t);
                }
            }
            if (this.cancelled) {
                return;
            }
            subscriber.onComplete();
        }

        @Override
        void slowPath(long j) {
            T[] tArr = this.array;
            int length = tArr.length;
            int i = this.index;
            Subscriber<? super T> subscriber = this.subscriber;
            while (true) {
                // j is the demand known so far and j2 the count emitted this round; when they
                // meet, the counter is read again before deciding to stop.
                long j2 = 0;
                while (true) {
                    if (j2 != j && i != length) {
                        if (this.cancelled) {
                            return;
                        }
                        T t = tArr[i];
                        if (t == null) {
                            subscriber.onError(new NullPointerException("array element is null"));
                            return;
                        } else {
                            subscriber.onNext(t);
                            j2++;
                            i++;
                        }
                    } else if (i == length) {
                        if (this.cancelled) {
                            return;
                        }
                        subscriber.onComplete();
                        return;
                    } else {
                        // Example with five elements: request(2) emits slots 0 and 1, rereads
                        // demand 2, saves index 2 and subtracts 2, leaving 0, so it returns. A
                        // later request(3) resumes at slot 2, emits slots 2 to 4 and completes. A
                        // nonzero remainder means more was requested meanwhile, so another round
                        // runs.
                        j = get();
                        if (j2 == j) {
                            this.index = i;
                            j = addAndGet(-j2);
                            if (j != 0) {
                                break;
                            } else {
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    static final class ArrayConditionalSubscription<T> extends ArraySubscriptionBase<T> {
        private static final long serialVersionUID = 2587302975077663557L;
        final ConditionalSubscriber<? super T> conditionalSubscriber;

        ArrayConditionalSubscription(ConditionalSubscriber<? super T> conditionalSubscriber, T[] tArr) {
            super(tArr);
            this.conditionalSubscriber = conditionalSubscriber;
        }

        @Override
        void fastPath() {
            T[] tArr = this.array;
            int length = tArr.length;
            ConditionalSubscriber<? super T> conditionalSubscriber = this.conditionalSubscriber;
            for (int i = this.index; i != length; i++) {
                if (this.cancelled) {
                    return;
                }
                T t = tArr[i];
                if (t == null) {
                    conditionalSubscriber.onError(new NullPointerException("array element is null"));
                    return;
                } else {
                    // With unbounded demand the accept result doesn't matter, so it is discarded.
                    conditionalSubscriber.tryOnNext(t);
                }
            }
            if (this.cancelled) {
                return;
            }
            conditionalSubscriber.onComplete();
        }

        @Override
        void slowPath(long j) {
            T[] tArr = this.array;
            int length = tArr.length;
            int i = this.index;
            ConditionalSubscriber<? super T> conditionalSubscriber = this.conditionalSubscriber;
            while (true) {
                long j2 = 0;
                while (true) {
                    if (j2 != j && i != length) {
                        if (this.cancelled) {
                            return;
                        }
                        T t = tArr[i];
                        if (t == null) {
                            conditionalSubscriber.onError(new NullPointerException("array element is null"));
                            return;
                        } else {
                            // A rejected item still advances i but not j2, so the next element
                            // fills that unit of demand. For example, request(2) over [a, b, c]
                            // with b rejected offers all three, and a and c are accepted.
                            if (conditionalSubscriber.tryOnNext(t)) {
                                j2++;
                            }
                            i++;
                        }
                    } else if (i == length) {
                        if (this.cancelled) {
                            return;
                        }
                        conditionalSubscriber.onComplete();
                        return;
                    } else {
                        j = get();
                        if (j2 == j) {
                            this.index = i;
                            j = addAndGet(-j2);
                            if (j != 0) {
                                break;
                            } else {
                                return;
                            }
                        }
                    }
                }
            }
        }
    }
}
