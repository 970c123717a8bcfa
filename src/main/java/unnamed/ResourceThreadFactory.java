/*
 * Creates named threads whose tasks are wrapped in PriorityThreadRunnable, so each runs at
 * background priority.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

class ResourceThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(new PriorityThreadRunnable(this, runnable),
                "glide-active-resources");
    }
}
