package unnamed;

/**
 * Deprecated owner that exposes its lifecycle.
 */
@Deprecated
public interface LifecycleOwnerLegacy extends LifecycleHolder {

    /**
     * Implementations return their own androidx.lifecycle.i instance.
     */
    androidx.lifecycle.i getLifecycle();
}
