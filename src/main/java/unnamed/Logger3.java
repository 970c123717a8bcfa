/*
 * Single-method contract for receiving a log entry made of priority, tag, message and throwable.
 */
package unnamed;

public interface Logger3 {
    void log(int priority, String tag, String msg, Throwable tr);
}
