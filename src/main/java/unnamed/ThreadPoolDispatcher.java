/*
 * Coroutine dispatcher that stores pool sizes, an idle keep-alive and a name. It builds one
 * CoroutineScheduler from them at construction and hands each runnable to it.
 */
package unnamed;

import kotlinx.coroutines.scheduling.CoroutineScheduler;

/**
 * Coroutine dispatcher backed by a {@link CoroutineScheduler}.
 */
public class ThreadPoolDispatcher extends CoroutineDispatcher {

    private final int corePoolSize;
    private final int maxPoolSize;
    private final long idleWorkerKeepAliveNs;
    private final String schedulerName;
    private CoroutineScheduler coroutineScheduler;

    public ThreadPoolDispatcher(int corePoolSize,
                                  int maxPoolSize,
                                  long idleWorkerKeepAliveNs,
                                  String schedulerName) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.idleWorkerKeepAliveNs = idleWorkerKeepAliveNs;
        this.schedulerName = schedulerName;

        // The scheduler is created once here and reused for every dispatch.
        this.coroutineScheduler = createScheduler();
    }

    private CoroutineScheduler createScheduler() {
        return new CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName);
    }

    @Override
    public void dispatch(Config config, Runnable runnable) {
        // The config argument is ignored. Mask 6 sets bits 2 and 4, so taskContext and
        // tailDispatch take their defaults and the null and false passed here are not used.
        CoroutineScheduler.dispatch$default(coroutineScheduler, runnable, null, false, 6, null);
    }

    /**
     * Unlike dispatch, this passes the task context and tail flag straight to the scheduler.
     */
    public final void dispatchWithContext(Runnable runnable, TaskContext taskContext, boolean tailDispatch) {
        coroutineScheduler.dispatch(runnable, taskContext, tailDispatch);
    }
}
