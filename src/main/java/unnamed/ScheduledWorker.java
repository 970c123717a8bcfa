/*
 * RxJava worker that runs tasks on its own scheduled executor, built by PurgingPoolFactory. Every
 * task first goes through RxJavaPlugins.onSchedule. Rejected submissions are passed to
 * RxJavaPlugins.onError rather than thrown. The volatile disposed flag is set once, by whichever
 * of dispose and shutdown runs first.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.disposables.Disposable;
import io.reactivex.Scheduler;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.internal.schedulers.ScheduledRunnable;
import io.reactivex.internal.schedulers.ScheduledDirectTask;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class ScheduledWorker extends Scheduler.Worker {
  /**
   * Volatile, so a dispose on one thread is seen by schedule calls on other threads.
   */
  volatile boolean disposed;
  private final ScheduledExecutorService executor;

  public ScheduledWorker(ThreadFactory threadFactory) {
    this.executor = PurgingPoolFactory.newScheduledExecutor(threadFactory);
  }

  @Override
  public Disposable schedule(Runnable action, long delayTime, TimeUnit unit) {
    if (this.disposed) {
      // After disposal, scheduling runs nothing and returns the shared EmptyDisposable.INSTANCE.
      return EmptyDisposable.INSTANCE;
    }
    return scheduleActual(action, delayTime, unit, null);
  }

  public ScheduledRunnable scheduleActual(Runnable run, long delayTime, TimeUnit unit, DisposableContainer parent) {
    Future<?> f;
    Runnable decoratedRun = RxJavaPlugins.onSchedule(run);
    ScheduledRunnable sr = new ScheduledRunnable(decoratedRun, parent);
    // When parent is given but add returns false, nothing is submitted and sr is returned
    // unscheduled.
    if (parent == null || parent.add(sr)) {
      try {
        // A zero or negative delay submits immediately and ignores unit, which is why schedule
        // can pass null.
        if (delayTime <= 0) {
          f = this.executor.submit((Callable) sr);
        } else {
          f = this.executor.schedule((Callable) sr, delayTime, unit);
        }
        // Holding the future lets disposing sr cancel the pending run.
        sr.setFuture(f);
      } catch (RejectedExecutionException ex) {
        // A rejected task is removed from parent so the container does not keep a task that will
        // never run.
        if (parent != null) {
          parent.remove(sr);
        }
        RxJavaPlugins.onError(ex);
      }
    }
    return sr;
  }

  @Override
  public void dispose() {
    if (!this.disposed) {
      this.disposed = true;
      // shutdownNow also tries to stop tasks that are running and drops queued ones.
      this.executor.shutdownNow();
    }
  }

  public Disposable scheduleDirect(Runnable run, long delayTime, TimeUnit unit) {
    Future<?> f;
    Runnable decoratedRun = RxJavaPlugins.onSchedule(run);
    ScheduledDirectTask task = new ScheduledDirectTask(decoratedRun);
    try {
      if (delayTime <= 0) {
        f = this.executor.submit(task);
      } else {
        f = this.executor.schedule(task, delayTime, unit);
      }
      task.setFuture(f);
      return task;
    } catch (RejectedExecutionException ex) {
      RxJavaPlugins.onError(ex);
      // Unlike scheduleActual, a rejection here returns EmptyDisposable instead of the task.
      return EmptyDisposable.INSTANCE;
    }
  }

  public void shutdown() {
    if (!this.disposed) {
      this.disposed = true;
      // Unlike dispose, shutdown lets tasks already submitted finish.
      this.executor.shutdown();
    }
  }

  @Override
  public Disposable schedule(Runnable action) {
    return schedule(action, 0, null);
  }

  @Override
  public boolean isDisposed() {
    return this.disposed;
  }
}
