/*
 * Abstract source of timestamps; each subclass decides what getTimestamp returns.
 */
package unnamed;

public abstract class TimeSource {
    public TimeSource() {
    }

    public abstract long getTimestamp();
}
