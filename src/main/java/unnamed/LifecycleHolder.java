package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * Provides access to an Android {@link Lifecycle}.
 */
public interface LifecycleHolder {
    /**
     * Returns the lifecycle whose state this holder exposes.
     */
    Lifecycle getLifecycle();
}
