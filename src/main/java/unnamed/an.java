/*
 * Five constants, CONNECTING, READY, TRANSIENT_FAILURE, IDLE and SHUTDOWN, with ordinals 0 to 4 in
 * that order.
 */
package unnamed;

public enum an {
    CONNECTING,
    READY,
    TRANSIENT_FAILURE,
    IDLE,
    SHUTDOWN
}
