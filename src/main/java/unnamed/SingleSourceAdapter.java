package unnamed;

/**
 * Adapts a SingleProvider to a Flowable. Each subscriber gets its own SourceObserver as its
 * subscription.
 */
public final class SingleSourceAdapter<T> extends Flowable<T> {
   final SingleProvider<? extends T> source;

   public SingleSourceAdapter(SingleProvider<? extends T> source) {
      this.source = source;
   }

   @Override
   public void subscribeActual(Subscriber<? super T> subscriber) {
      this.source.subscribe(new SingleSourceAdapter.SourceObserver<>(subscriber));
   }

   static final class SourceObserver<T> extends SingleItemSubscription<T> implements SingleListener<T> {
      private static final long serialVersionUID = 187782011903685568L;
      Disposable disposable;

      SourceObserver(Subscriber<? super T> downstream) {
         super(downstream);
      }

      @Override
      public void cancel() {
         // Cancelling also disposes the upstream. The disposable is only set in onSubscribe, so
         // that call must come before cancel.
         super.cancel();
         this.disposable.dispose();
      }

      @Override
      public void onError(Throwable e) {
         this.subscriber.onError(e);
      }

      @Override
      public void onSubscribe(Disposable d) {
         // validate rejects a second onSubscribe, so only the first disposable is kept and
         // downstream is told once.
         if (DisposableChecks.validate(this.disposable, d)) {
            this.disposable = d;
            this.subscriber.onSubscribe(this);
         }

      }

      @Override
      public void onSuccess(T value) {
         this.emit(value);
      }
   }
}
