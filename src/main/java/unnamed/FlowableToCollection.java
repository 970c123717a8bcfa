/*
 * Gathers every item a Publisher emits into one collection and delivers it as a single success
 * value, or forwards the error instead. subscribeActual asks the supplier for a new collection for
 * each subscriber, then subscribes a CollectSubscriber to the source. That subscriber requests
 * without bound, adds each item and, on completion, hands the collection to the SingleObserver.
 */
package unnamed;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class FlowableToCollection<T, U extends Collection<? super T>> extends SingleBase<U> implements SingleProvider<U> {

	final Publisher<T> source;

	final Callable<U> collectionSupplier;

	public FlowableToCollection(Publisher<T> source) {
		this(source, Suppliers.<T>arrayList());
	}

	@Override
	protected void subscribeActual(SingleObserver<? super U> observer) {
		U coll;
		try {
			// If the supplier returns null or throws, the observer gets the error here and the
			// source is never subscribed.
			coll = ObjectHelper.requireNonNull(collectionSupplier.call(), "The collectionSupplier returned a null collection. Null values are generally not allowed in 2.x operators and sources.");
		} catch (Throwable e) {
			Exceptions.throwIfFatal(e);
			Dispatcher.error(e, observer);
			return;
		}
		source.subscribe(new CollectSubscriber<T, U>(observer, coll));
	}

	static final class CollectSubscriber<T, U extends Collection<? super T>> implements FlowableSubscriber<T>, Disposable {
		final SingleObserver<? super U> downstream;

		U collection;

		Subscription upstream;

		CollectSubscriber(SingleObserver<? super U> actual, U collection) {
			downstream = actual;
			this.collection = collection;
		}

		@Override
		public void dispose() {
			// Cancelling first and then storing the CANCELLED marker is what makes isDisposed
			// report true afterwards.
			upstream.cancel();
			upstream = SubscriptionHelper.CANCELLED;
		}

		@Override
		public boolean isDisposed() {
			return upstream == SubscriptionHelper.CANCELLED;
		}

		@Override
		public void onSubscribe(Subscription s) {
			if (SubscriptionHelper.validate(this.upstream, s)) {
				this.upstream = s;

				// The downstream gets its Disposable before any request is made, so it can dispose
				// before items arrive.
				downstream.onSubscribe(this);

				// Long.MAX_VALUE asks for an unbounded stream, so items are never throttled.
				s.request(Long.MAX_VALUE);
			}
		}

		@Override
		public void onNext(T t) {
			collection.add(t);
		}

		@Override
		public void onError(Throwable t) {
			// Drops the partly filled collection so it is not held after a failure.
			collection = null;
			upstream = SubscriptionHelper.CANCELLED;
			downstream.onError(t);
		}

		@Override
		public void onComplete() {
			upstream = SubscriptionHelper.CANCELLED;
			downstream.onSuccess(collection);
		}
	}

	public FlowableToCollection(Publisher<T> source,
			Callable<U> collectionSupplier) {
		this.source = source;
		this.collectionSupplier = collectionSupplier;
	}

	@Override
	public Publisher<U> create() {
		// Exposes the same source and supplier as a Publisher of the collection, passed through
		// the onAssembly hook.
		return PluginHooks.onAssembly(new FlowableCollect<>(source, collectionSupplier));
	}
}
