package unnamed;

public interface Delay {
    /**
     * Implementations resume the continuation after timeMillis milliseconds.
     */
    void scheduleResumeAfterDelay(long timeMillis, jf<? super je2> continuation);
}
