/*
 * Ties a Runnable's Future to Disposable through one atomic slot that holds either the live Future
 * or a DONE or CANCELLED sentinel. setFuture and dispose race on that slot with compare-and-set. A
 * Future set after disposal is cancelled at once, and dispose cancels whichever Future is already
 * in place.
 */
package unnamed;

import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

abstract class FutureDisposable extends AtomicReference<Future<?>> implements Disposable {
   private static final long serialVersionUID = 1811839108042568751L;
   /**
    * The sentinels are compared only by identity, and either one makes isDisposed return true.
    */
   protected static final FutureTask<Void> DONE = new FutureTask(Functions.EMPTY_RUNNABLE, (Object)null);
   protected static final FutureTask<Void> CANCELLED = new FutureTask(Functions.EMPTY_RUNNABLE, (Object)null);
   protected final Runnable runnable;
   /**
    * Compared with the current thread, so a Future is cancelled with interrupt only when the
    * cancelling thread is a different one.
    */
   protected Thread runner;

   FutureDisposable(Runnable runnable) {
      this.runnable = runnable;
   }

   public final void setFuture(Future<?> future) {
      Future current;
      // The loop retries until the CAS succeeds, because dispose may swap in CANCELLED between get
      // and compareAndSet.
      do {
         current = (Future)this.get();
         if (current == DONE) {
            break;
         }

         if (current == CANCELLED) {
            boolean interrupt = this.runner != Thread.currentThread();
            future.cancel(interrupt);
            break;
         }
      } while(!this.compareAndSet(current, future));

   }

   @Override
   public final void dispose() {
      Future current = (Future)this.get();
      if (current != DONE) {
         Future cancelled = CANCELLED;
         // Only the caller whose CAS installs CANCELLED cancels the old Future, so that Future is
         // cancelled at most once. A null slot means no Future has been set yet, and setFuture
         // will cancel it when one arrives.
         if (current != cancelled && this.compareAndSet(current, cancelled) && current != null) {
            boolean interrupt = this.runner != Thread.currentThread();
            current.cancel(interrupt);
         }
      }

   }

   @Override
   public final boolean isDisposed() {
      Future current = (Future)this.get();
      return current == DONE || current == CANCELLED;
   }
}
