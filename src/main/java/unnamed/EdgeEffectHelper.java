/*
 * Creates and drives EdgeEffect overscroll effects, choosing on each call between the Android S
 * distance API and the older pull API. On S and later each call goes through EdgeEffectApi21,
 * whose try blocks fall back to the older form if the newer call throws. Below S, creation ignores
 * attributes, getDistance reports 0 and pulls go through onPull.
 */
package unnamed;

import androidx.core.os.BuildCompat;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public final class EdgeEffectHelper {
    public static EdgeEffect create(Context context, AttributeSet attrs) {
        // Below S the AttributeSet is dropped and the plain Context constructor is used.
        if (BuildCompat.isAtLeastS()) {
            return EdgeEffectHelper.EdgeEffectApi21.create(context, attrs);
        } else {
            return new EdgeEffect(context);
        }
    }

    public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance,
                                       float displacement) {
        if (BuildCompat.isAtLeastS()) {
            return EdgeEffectHelper.EdgeEffectApi21.onPullDistance(edgeEffect, deltaDistance, displacement);
        }
        // Pre-S path: the pull is applied and the whole deltaDistance is reported as consumed.
        onPull(edgeEffect, deltaDistance, displacement);
        return deltaDistance;
    }

    public static float getDistance(EdgeEffect edgeEffect) {
        if (BuildCompat.isAtLeastS()) {
            return EdgeEffectHelper.EdgeEffectApi21.getDistance(edgeEffect);
        } else {
            return 0.0F;
        }
    }

    // Calls that may be missing at runtime; each falls back when they fail.
    private static class EdgeEffectApi21 {
        public static EdgeEffect create(Context context, AttributeSet attrs) {
            try {
                return new EdgeEffect(context, attrs);
            } catch (Throwable ignored) {
                return new EdgeEffect(context);
            }
        }

        public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance,
                                           float displacement) {
            try {
                return edgeEffect.onPullDistance(deltaDistance, displacement);
            } catch (Throwable ignored) {
                // On this fallback the pull is still applied through onPull, but 0 is returned
                // rather than a consumed distance.
                edgeEffect.onPull(deltaDistance, displacement);
                return 0;
            }
        }

        public static float getDistance(EdgeEffect edgeEffect) {
            try {
                return edgeEffect.getDistance();
            } catch (Throwable ignored) {
                return 0.0F;
            }

        }
    }

    public static void onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        // From API 21 the two-argument onPull is used, which also takes the touch displacement;
        // earlier levels receive only the distance.
        if (Build.VERSION.SDK_INT >= 21) {
            edgeEffect.onPull(deltaDistance, displacement);
        } else {
            edgeEffect.onPull(deltaDistance);
        }
    }
}
