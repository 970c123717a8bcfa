/*
 * Tests whether an event's source includes every bit of the given source mask.
 */
package unnamed;

import android.view.MotionEvent;

public final class MotionEventUtils {
    public static boolean isFromSource(MotionEvent mev, int source) {
        return (mev.getSource() & source) == source;
    }
}
