/*
 * Runs execute with the given gRPC Context attached, then detaches it and restores the previous
 * context even if execute throws.
 */
package unnamed;

import io.grpc.Context;

abstract class TrackedTask implements Runnable {

    private final Context tracker;

    protected TrackedTask(Context tracker) {
        this.tracker = tracker;
    }

    public abstract void execute();

    @Override
    public final void run() {
        Context previous = tracker.attach();
        try {
            execute();
        } finally {
            tracker.detach(previous);
        }
    }
}
