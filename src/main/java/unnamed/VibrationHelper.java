/*
 * Plays a fixed vibration pattern when start and stop events arrive from an event bus, and
 * suspends it across activity pause and resume. Each start cancels any running vibration first. On
 * pause it records whether one was active, and on resume it replays it with the last repeat
 * setting.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import kotlin.jvm.internal.Intrinsics;

public final class VibrationHelper extends EventSubscriber {
    private final Context appContext;
    /**
     * Set on every pause and cleared once a resume has replayed the vibration.
     */
    private boolean pendingVibrate;
    private boolean repeatVibration;
    private Vibrator vibrator;
    private boolean wasVibrating;

    public VibrationHelper(Context context) {
        Intrinsics.checkNotNullParameter(context, "applicationContext");
        this.appContext = context;
        this.repeatVibration = true;
    }

    /**
     * The vibrator is fetched again on each start, and a non-null field afterwards is what marks a
     * vibration as active.
     */
    private final void startVibration(boolean repeat) {
        Vibrator vibrator;
        Vibrator vibrator2 = this.vibrator;
        if (vibrator2 != null) {
            vibrator2.cancel();
        }
        this.repeatVibration = repeat;
        this.vibrator = (Vibrator) this.appContext.getSystemService("vibrator");
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator = this.vibrator;
            if (vibrator != null) {
                // Timings alternate off and on durations in milliseconds, starting with a 0 ms
                // delay. Repeat index 0 loops from the start until cancelled, and -1 plays once;
                // the pre-26 branch passes the same arguments to the older overload.
                vibrator.vibrate(VibrationEffect.createWaveform(new long[]{0L, 400L, 800L, 600L, 800L, 800L, 800L, 1000L}, repeat ? 0 : -1));
            }
        } else {
            vibrator = this.vibrator;
            if (vibrator != null) {
                vibrator.vibrate(new long[]{0, 400, 800, 600, 800, 800, 800, 1000}, repeat ? 0 : -1);
            }
        }
    }

    private final void stopVibration() {
        Vibrator vibrator = this.vibrator;
        if (vibrator != null) {
            vibrator.cancel();
        }
        this.vibrator = null;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(StartVibrationEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        startVibration(event.isRepeating());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(StopVibrationEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        stopVibration();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(ActivityLifecycleTrigger event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (event.isOnResume()) {
            if (this.wasVibrating && this.pendingVibrate) {
                startVibration(this.repeatVibration);
                this.pendingVibrate = false;
            }
        } else if (event.isOnPause()) {
            boolean z = false;
            // Only stopVibration clears the field, so a one-shot pattern that has already finished
            // still counts as vibrating and is replayed on resume.
            if (this.vibrator != null) {
                z = true;
            }
            this.wasVibrating = z;
            stopVibration();
            this.pendingVibrate = true;
        }
    }
}
