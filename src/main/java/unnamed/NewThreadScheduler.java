/*
 * An RxJava Scheduler whose createWorker returns a new ScheduledWorker built from the thread
 * factory passed in. The no-argument constructor uses one shared named factory instead.
 */
package unnamed;

import io.reactivex.Scheduler;

import java.util.concurrent.ThreadFactory;

public final class NewThreadScheduler extends Scheduler {

    private static final NamedThreadFactory defaultThreadFactory;
    final ThreadFactory threadFactory;

    static {
        // The rx2.newthread-priority system property, default Thread.NORM_PRIORITY, is clamped to
        // 1..10; for example 15 becomes 10 and 0 becomes 1.
        int priority = Math.max(1, Math.min(10, Integer.getInteger("rx2.newthread-priority", Thread.NORM_PRIORITY)));
        defaultThreadFactory = new NamedThreadFactory("RxNewThreadScheduler", priority);
    }

    public NewThreadScheduler() {
        this(defaultThreadFactory);
    }

    public NewThreadScheduler(ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new ScheduledWorker(threadFactory);
    }
}
