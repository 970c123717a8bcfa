/*
 * Selects WorkManager work specs whose constraints require the battery not to be low, using the
 * battery-not-low tracker. The constraint counts as active when the tracked value is false.
 */
package unnamed;

import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import android.content.Context;

public class FeatureFlagFilter extends SelectionFilter<Boolean> {

    public FeatureFlagFilter(Context context, TaskExecutor taskExecutor) {
        // Follows the battery-not-low tracker from Trackers.
        super(Trackers.getInstance(context, taskExecutor).getBatteryNotLowTracker());
    }

    @Override
    boolean matches(final WorkSpec workSpec) {
        return workSpec.constraints.requiresBatteryNotLow();
    }

    @Override
    boolean isActive(final Boolean value) {
        // Inverts the tracker value: true only when the tracker reports false.
        return !value;
    }
}
