package unnamed;

import android.os.SystemClock;

/**
 * Elapsed-time helpers based on SystemClock.elapsedRealtimeNanos.
 */
public final class ElapsedClock {

    /**
     * Equals 1e-6, so multiplying a nanosecond count by it yields milliseconds.
     */
    private static final double nanosToMillis = 1.0 / Math.pow(10.0, 6);

    /**
     * @return the elapsed realtime in nanoseconds
     */
    public static long nanosRealtime() {
        return SystemClock.elapsedRealtimeNanos();
    }

    /**
     * Returns the milliseconds elapsed since the given elapsed realtime in nanoseconds.
     */
    public static double millisSince(long referenceTimeNanos) {
        // Subtracts in long before widening to double; for example, 2,500,000 ns elapsed gives 2.5
        // ms.
        double diff = nanosRealtime() - referenceTimeNanos;
        return nanosToMillis * diff;
    }
}
