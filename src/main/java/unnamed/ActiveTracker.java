/*
 * Turns per-object active/inactive updates into two callbacks. onFirstActive fires when the set of
 * active objects goes from empty to non-empty, and onLastInactive fires when it goes back to
 * empty.
 */
package unnamed;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * A simple utility class that takes in active set updates and converts them into single begin/end
 * callbacks.
 */
public abstract class ActiveTracker<T> {
    /**
     * Membership is by identity, so two equal but distinct objects count as separate entries.
     */
    private final Set<T> identitySet = Collections.newSetFromMap(new IdentityHashMap<T, Boolean>());

    protected abstract void onFirstActive();
    protected abstract void onLastInactive();
    public final boolean hasActive() { return !identitySet.isEmpty(); }

    public final boolean containsAny(Object... ts) {
        for (Object t : ts) {
            if (identitySet.contains(t)) {
                return true;
            }
        }
        return false;
    }

    public final void setActive(T t, boolean isActive) {
        boolean wereActive = !identitySet.isEmpty();
        if (isActive) {
            identitySet.add(t);
            // Adding a second object, or one already in the set, fires nothing.
            if (!wereActive) {
                onFirstActive();
            }
        } else {
            boolean removed = identitySet.remove(t);
            // Removing an object that is not in the set fires nothing, even if the set is empty.
            if (removed && identitySet.isEmpty()) {
                onLastInactive();
            }
        }
    }
}
