/*
 * Observer interface with callbacks for subscription, a success value, an error and completion.
 */
package unnamed;

public interface ResultObserver<T> {
   void onError(Throwable error);

   void onSubscribe(Disposable disposable);

   void onSuccess(T value);

   void onComplete();
}
