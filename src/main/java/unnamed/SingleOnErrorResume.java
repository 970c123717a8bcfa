/*
 * Single operator that passes subscription and success straight through, and on error first runs a
 * side-effect handler and then forwards the error. If the handler throws a non-fatal error, the
 * downstream gets a CompositeException that holds both the original error and the handler's error.
 */
package unnamed;

import io.reactivex.Single;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.disposables.Disposable;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;

public final class SingleOnErrorResume<T> extends Single<T> {
   final SingleSource<T> source;
   final Consumer<? super Throwable> onErrorHandler;

   public SingleOnErrorResume(SingleSource<T> source, Consumer<? super Throwable> onErrorHandler) {
      this.source = source;
      this.onErrorHandler = onErrorHandler;
   }

   @Override
   protected void subscribeActual(SingleObserver<? super T> observer) {
      // Each subscriber gets its own OnErrorObserver wrapped around it on the source.
      this.source.subscribe(new SingleOnErrorResume.OnErrorObserver(observer));
   }

   final class OnErrorObserver implements SingleObserver<T> {
      private final SingleObserver<? super T> downstream;

      OnErrorObserver(SingleObserver<? super T> downstream) {
         this.downstream = downstream;
      }

      @Override
      public void onError(Throwable error) {
         try {
            SingleOnErrorResume.this.onErrorHandler.accept(error);
         } catch (Throwable handlerError) {
            // Fatal errors such as VirtualMachineError are rethrown at once instead of being
            // combined.
            Exceptions.throwIfFatal(handlerError);
            // The original error is listed first, ahead of the handler's.
            error = new CompositeException(new Throwable[]{error, handlerError});
         }

         // The downstream always gets an error here; the handler can add to it but cannot swallow
         // it.
         this.downstream.onError(error);
      }

      @Override
      public void onSubscribe(Disposable disposable) {
         this.downstream.onSubscribe(disposable);
      }

      @Override
      public void onSuccess(T value) {
         this.downstream.onSuccess(value);
      }
   }
}
