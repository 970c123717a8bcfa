package unnamed;

import android.content.Context;

public class FeatureFlagFilter extends SelectionFilter<Boolean> {

    public FeatureFlagFilter(Context context, TaskExecutor taskExecutor) {
        // Reads through the disk cache from RepositoryProvider.
        super(RepositoryProvider.getInstance(context, taskExecutor).getDiskCache());
    }

    @Override
    boolean matches(final WorkSpec workSpec) {
        // A work spec matches when it requires the battery not to be low.
        return workSpec.constraints.requiresBatteryNotLow();
    }

    @Override
    boolean negate(final Boolean value) {
        // A false value counts as the negated state.
        return !value;
    }
}
