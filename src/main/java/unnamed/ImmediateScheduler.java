/*
 * Provides an RxJava Scheduler that runs work on the calling thread. Direct scheduling runs the
 * task at once, or first sleeps the calling thread through the delay. Workers instead put tasks
 * into a priority queue ordered by due time and then by a submission counter. The first thread to
 * enqueue drains that queue in a loop, while later enqueues, including ones made from inside a
 * running task, only add to it, so nested scheduling does not recurse. Delayed tasks are wrapped
 * so that, when their turn comes, they sleep until their due time.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.disposables.Disposables;

import io.reactivex.disposables.Disposable;
import io.reactivex.Scheduler;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A {@link Scheduler} that executes work immediately on the current thread.
 */
public final class ImmediateScheduler extends Scheduler {

    private static final ImmediateScheduler INSTANCE = new ImmediateScheduler();

    /**
     * Runs the task right away on the calling thread.
     */
    @Override
    public Disposable scheduleDirect(Runnable run) {
        // The task passes through RxJavaPlugins.onSchedule so installed hooks can wrap it. It has
        // finished by the time the disposable is returned, so there is nothing left to cancel.
        RxJavaPlugins.onSchedule(run).run();
        return EmptyDisposable.INSTANCE;
    }

    /**
     * Sleeps for the delay, then runs the task on the calling thread.
     */
    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        try {
            // Blocks the caller for the whole delay. If interrupted, the task is not run, the
            // interrupt flag is restored and the error goes to RxJavaPlugins.
            unit.sleep(delay);
            RxJavaPlugins.onSchedule(run).run();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            RxJavaPlugins.onError(e);
        }
        return EmptyDisposable.INSTANCE;
    }

    ImmediateScheduler() {
        // can by instantiated only within package
    }

    public static ImmediateScheduler instance() {
        return INSTANCE;
    }

    @Override
    public Worker createWorker() {
        return new QueueWorker();
    }

    static final class TimedRunnable implements Comparable<TimedRunnable> {
        final Runnable run;
        final long time;
        /**
         * Tie-breaker taken from the worker's counter, so tasks due in the same millisecond run in
         * the order they were enqueued.
         */
        final int counter;
        /**
         * Set by DisposeTask; the drain loop skips any polled task with this flag.
         */
        volatile boolean disposed;

        TimedRunnable(Runnable run, Long time, int counter) {
            this.run = run;
            this.time = time;
            this.counter = counter;
        }

        @Override
        public int compareTo(TimedRunnable that) {
            // Orders by due time first. For example, two tasks both due at 1000 with counters 3
            // and 4 compare by counter, so 3 runs first.
            int result = ObjectHelper.compare(time, that.time);
            if (result == 0) {
                return ObjectHelper.compare(counter, that.counter);
            }
            return result;
        }
    }

    static final class DelayedRunnable implements Runnable {
        private final Runnable runnable;
        private final QueueWorker worker;
        private final long execTime;

        DelayedRunnable(Runnable runnable, QueueWorker worker, long execTime) {
            this.runnable = runnable;
            this.worker = worker;
            this.execTime = execTime;
        }

        @Override
        public void run() {
            // Time is read in milliseconds, matching how QueueWorker.schedule computed execTime.
            if (!worker.disposed) {
                long t = worker.now(TimeUnit.MILLISECONDS);
                if (execTime > t) {// too early, still has some time left
                    try {
                        // The sleep happens inside the drain loop, so every later task in the
                        // queue waits with it.
                        Thread.sleep(execTime - t);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        RxJavaPlugins.onError(e);
                        return;
                    }
                }
                // Checked again after the sleep because the worker may have been disposed while
                // this thread waited.
                if (!worker.disposed) {
                    runnable.run();
                }
            }
        }
    }

    static final class QueueWorker extends Worker {
        /**
         * Only ever set, never cleared. Once it is true, enqueue returns without queuing and the
         * drain loop clears the queue.
         */
        volatile boolean disposed;
        final PriorityBlockingQueue<TimedRunnable> queue =
                new PriorityBlockingQueue<TimedRunnable>();
        /**
         * Counts enqueues not yet accounted for by the drain loop; only the caller that moves it
         * from zero becomes the draining thread.
         */
        private final AtomicInteger wip = new AtomicInteger();
        final AtomicInteger counter = new AtomicInteger();

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            // For example, a current time of 5000 ms with a 2-second delay gives execTime 7000.
            // That value sets the queue order and tells DelayedRunnable how long to sleep.
            long execTime = now(TimeUnit.MILLISECONDS) + unit.toMillis(delay);

            return enqueue(new DelayedRunnable(run, this, execTime), execTime);
        }

        Disposable enqueue(Runnable run, long execTime) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            final TimedRunnable timedRunnable = new TimedRunnable(run, execTime, counter.incrementAndGet());
            queue.add(timedRunnable);

            // Another call is already draining, possibly this same thread from inside a running
            // task, so it will pick up this entry. The returned disposable marks and removes the
            // entry if it has not run yet.
            if (wip.getAndIncrement() != 0) { // there are other runnables executing
                return Disposables.fromRunnable(new DisposeTask(timedRunnable));
            }

            // missed counts the enqueues this loop has accounted for. For example, wip is 3 after
            // two nested enqueues: the first empty poll subtracts 1, leaving 2, and the next empty
            // poll subtracts 2, reaching 0 and ending the loop.
            int missed = 1;
            for (; ; ) {
                if (disposed) {
                    // Disposal drops everything still queued, including tasks enqueued by other
                    // threads.
                    queue.clear();
                    return EmptyDisposable.INSTANCE;
                }

                TimedRunnable polled = queue.poll();
                if (polled == null) {
                    missed = wip.addAndGet(-missed);
                    if (missed == 0) {
                        break;
                    }
                } else if (!polled.disposed) {
                    polled.run.run();
                }
            }

            return EmptyDisposable.INSTANCE;
        }

        @Override
        public Disposable schedule(Runnable run) {
            // Immediate tasks take the current time as due time, so they run in submission order
            // after queued tasks already due.
            return enqueue(run, now(TimeUnit.MILLISECONDS));
        }

        @Override
        public void dispose() {
            // Does not clear the queue itself. A draining loop clears it at its next check, and a
            // sleeping delayed task checks again before it runs.
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        final class DisposeTask implements Runnable {
            final TimedRunnable timedRunnable;

            DisposeTask(TimedRunnable timedRunnable) {
                this.timedRunnable = timedRunnable;
            }

            @Override
            public void run() {
                timedRunnable.disposed = true;
                // PriorityBlockingQueue allows removal while another thread polls. The flag covers
                // the case where the drain loop has already taken the entry.
                queue.remove(timedRunnable);
            }
        }
    }
}
