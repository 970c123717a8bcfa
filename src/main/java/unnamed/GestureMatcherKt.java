/*
 * Extension function that reports whether a gesture library recognises a gesture as the driver
 * gesture.
 */
package unnamed;

import android.gesture.Gesture;
import android.gesture.GestureLibrary;
import android.gesture.Prediction;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class GestureMatcherKt {
    public static final boolean isDriverGesture(GestureLibrary $this$isDriverGesture, Gesture gesture) {
        Intrinsics.checkNotNullParameter($this$isDriverGesture, "<this>");
        Intrinsics.checkNotNullParameter(gesture, "gesture");
        ArrayList predictions = $this$isDriverGesture.recognize(gesture);
        Prediction prediction;
        // Only the top prediction counts: it must be named "myDriver" and score at least 1.4. An
        // empty prediction list gives false.
        return (predictions.size() > 0 && Intrinsics.areEqual((prediction = (Prediction)predictions.get(0)).name, "myDriver") && prediction.score >= 1.4);
    }
}
