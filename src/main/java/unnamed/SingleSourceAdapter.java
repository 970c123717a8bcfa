/*
 * Turns a single-value reactive source into a Flowable. Each subscription creates a SourceObserver
 * that listens to the source and also serves as the subscriber's subscription, passing success and
 * errors down and cancellation up.
 */
package unnamed;

import org.reactivestreams.Subscriber;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

/**
 * Adapts a SingleSource to a Flowable. Each subscriber gets its own SourceObserver as its
 * subscription.
 */
public final class SingleSourceAdapter<T> extends Flowable<T> {
   final SingleSource<? extends T> source;

   public SingleSourceAdapter(SingleSource<? extends T> source) {
      this.source = source;
   }

   @Override
   public void subscribeActual(Subscriber<? super T> subscriber) {
      this.source.subscribe(new SingleSourceAdapter.SourceObserver<>(subscriber));
   }

   static final class SourceObserver<T> extends SingleItemSubscription<T> implements SingleObserver<T> {
      private static final long serialVersionUID = 187782011903685568L;
      /**
       * Set once in onSubscribe, and disposed by cancel.
       */
      Disposable disposable;

      SourceObserver(Subscriber<? super T> downstream) {
         super(downstream);
      }

      @Override
      public void cancel() {
         super.cancel();
         this.disposable.dispose();
      }

      @Override
      public void onError(Throwable e) {
         this.downstream.onError(e);
      }

      @Override
      public void onSubscribe(Disposable d) {
         // The disposable is stored before the downstream gets its subscription, so a cancel
         // issued from inside onSubscribe already finds it set; a second disposable fails
         // validation and is not stored.
         if (DisposableHelper.validate(this.disposable, d)) {
            this.disposable = d;
            this.downstream.onSubscribe(this);
         }

      }

      @Override
      public void onSuccess(T value) {
         // The value is handed to the inherited emit rather than sent straight to onNext.
         this.emit(value);
      }
   }
}
