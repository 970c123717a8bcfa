package unnamed;

abstract class TrackedTask implements Runnable {

    private final ExecutionTracker tracker;

    protected TrackedTask(ExecutionTracker tracker) {
        this.tracker = tracker;
    }

    public abstract void execute();

    @Override
    public final void run() {
        // The previous tracker is restored in finally, so it comes back even when execute throws.
        ExecutionTracker previous = tracker.attach();
        try {
            execute();
        } finally {
            tracker.detach(previous);
        }
    }
}
