package unnamed;

import android.content.Context;

/**
 * Keeps one non-null Context for the holder's lifetime.
 */
public final class ContextHolder {
    private final Context context;

    public ContextHolder(Context context) {
        Intrinsics.f(context, "context");
        this.context = context;
    }
}
