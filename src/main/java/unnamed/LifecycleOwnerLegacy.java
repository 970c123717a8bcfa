package unnamed;

import androidx.lifecycle.LifecycleRegistry;

/**
 * Deprecated owner that exposes its lifecycle.
 */
@Deprecated
public interface LifecycleOwnerLegacy extends LifecycleHolder {

    /**
     * Implementations return their own LifecycleRegistry instance.
     */
    LifecycleRegistry getLifecycle();
}
