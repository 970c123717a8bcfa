/*
 * Contract for a LifecycleHolder that also provides a SavedStateRegistry.
 */
package unnamed;

import androidx.savedstate.SavedStateRegistry;

public interface SavedStateRegistryOwner extends LifecycleHolder {

    SavedStateRegistry getSavedStateRegistry();

}
