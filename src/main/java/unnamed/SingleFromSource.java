/*
 * Turns an EmitterSource into a ResultHolder. Each subscription wraps the observer in a
 * CreateObserver and gives it to the source. The source reports through onSuccess, onError and
 * onComplete, which forward to ObserverBase's success, fail and complete.
 */
package unnamed;

public final class SingleFromSource<T> extends ResultHolder<T> {
   final EmitterSource<T> source;

   public SingleFromSource(EmitterSource<T> source) {
      this.source = source;
   }

   @Override
   protected void subscribeActual(ResultObserver<? super T> observer) {
      this.source.subscribe(toObserver(observer));
   }

   public static <T> SingleEmitter<T> toObserver(ResultObserver<? super T> observer) {
      return new SingleFromSource.CreateObserver<>(observer);
   }

   static final class CreateObserver<T> extends ObserverBase<T> implements SingleEmitter<T> {
      private static final long serialVersionUID = 7603343402964826922L;
      Disposable upstream;

      CreateObserver(ResultObserver<? super T> downstream) {
         super(downstream);
      }

      @Override
      public void onSubscribe(Disposable upstream) {
         // Accepts the first upstream only. Downstream then gets this wrapper as its disposable
         // handle.
         if (DisposableHelper.validate(this.upstream, upstream)) {
            this.upstream = upstream;
            this.downstream.onSubscribe(this);
         }

      }

      @Override
      public void dispose() {
         super.dispose();
         // Needs onSubscribe to have run first; otherwise upstream is null and this throws
         // NullPointerException.
         this.upstream.dispose();
      }

      @Override
      public void onError(Throwable e) {
         this.fail(e);
      }

      @Override
      public void onComplete() {
         this.complete();
      }

      @Override
      public void onSuccess(T value) {
         this.success(value);
      }
   }
}
