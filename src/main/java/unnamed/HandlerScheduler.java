/*
 * RxJava Scheduler that runs work on an Android Handler. scheduleDirect posts each task straight
 * to the handler. createWorker returns a HandlerWorker, which posts messages tagged with itself so
 * it can cancel all of its own pending tasks in one call. Every task is wrapped in a HandlerTask;
 * that wrapper is the Disposable handed back, and disposing it removes it from the handler queue.
 * Delays are converted to whole milliseconds before posting.
 */
package unnamed;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.disposables.Disposables;
import io.reactivex.disposables.Disposable;
import io.reactivex.Scheduler;

import android.os.Handler;
import android.os.Message;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

final class HandlerScheduler extends Scheduler {
    private final Handler handler;

    /**
     * disposed is volatile so that a dispose on another thread is seen by isDisposed. Disposing
     * only removes a task that is still queued; it does not stop one that is already running.
     */
    private static final class HandlerTask implements Runnable, Disposable {
        private volatile boolean disposed;
        private final Handler handler;
        private final Runnable runnable;

        HandlerTask(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public void dispose() {
            this.disposed = true;
            this.handler.removeCallbacks(this);
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public void run() {
            // Errors are routed to RxJavaPlugins.onError instead of propagating into the Handler's
            // looper.
            try {
                this.runnable.run();
            } catch (Throwable th) {
                RxJavaPlugins.onError(th);
            }
        }
    }

    private static final class HandlerWorker extends Scheduler.Worker {
        private volatile boolean disposed;
        private final Handler handler;

        HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public Disposable schedule(Runnable runnable, long j, TimeUnit timeUnit) {
            Objects.requireNonNull(runnable, "run == null");
            Objects.requireNonNull(timeUnit, "unit == null");
            if (this.disposed) {
                return Disposables.disposed();
            }
            // The plugin hook may replace the runnable, so the returned one is what gets wrapped
            // and queued.
            runnable = RxJavaPlugins.onSchedule(runnable);
            HandlerTask handlerTask = new HandlerTask(this.handler, runnable);
            // Tag the message with this worker so dispose() can drop all of its pending work
            Message obtain = Message.obtain(this.handler, handlerTask);
            obtain.obj = this;
            // toMillis truncates, so a 500 microsecond delay becomes 0 ms and the task runs as
            // soon as the queue reaches it.
            this.handler.sendMessageDelayed(obtain, timeUnit.toMillis(j));
            // This re-check catches a dispose that ran in the meantime and whose
            // removeCallbacksAndMessages may have missed this message. In that case the task is
            // removed here and a disposed handle is returned.
            if (!this.disposed) {
                return handlerTask;
            }
            this.handler.removeCallbacks(handlerTask);
            return Disposables.disposed();
        }

        @Override
        public void dispose() {
            this.disposed = true;
            this.handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }
    }

    HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public Disposable scheduleDirect(Runnable runnable, long j, TimeUnit timeUnit) {
        Objects.requireNonNull(runnable, "run == null");
        Objects.requireNonNull(timeUnit, "unit == null");
        runnable = RxJavaPlugins.onSchedule(runnable);
        HandlerTask handlerTask = new HandlerTask(this.handler, runnable);
        this.handler.postDelayed(handlerTask, timeUnit.toMillis(j));
        return handlerTask;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new HandlerWorker(this.handler);
    }
}
