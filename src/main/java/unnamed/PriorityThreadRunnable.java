/*
 * Lowers the thread it runs on to Android's background priority, then runs the wrapped task on
 * that same thread.
 */
package unnamed;

import android.os.Process;

class PriorityThreadRunnable implements Runnable {
    final ResourceThreadFactory factory;
    final Runnable runnable;

    @Override
    public void run() {
        // Set before the task starts, so all of it runs at that priority.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        runnable.run();
    }

    PriorityThreadRunnable(ResourceThreadFactory factory, Runnable runnable) {
        this.factory = factory;
        this.runnable = runnable;
    }
}
