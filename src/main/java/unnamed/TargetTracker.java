/*
 * Keeps a weakly held set of Glide targets and passes each lifecycle callback on to every target.
 * Because the set is backed by a WeakHashMap, a target that is no longer referenced elsewhere can
 * drop out after garbage collection without being removed. Each callback walks a snapshot copy, so
 * targets can be added or removed while it runs.
 */
package unnamed;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.manager.LifecycleListener;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class TargetTracker implements LifecycleListener {
    /**
     * Duplicates collapse: adding the same target twice keeps a single entry.
     */
    private final Set<Target<?>> targets = Collections
            .newSetFromMap(new WeakHashMap<Target<?>, Boolean>());

    @Override
    public void onDestroy() {
        // Walks a snapshot copy, so a target that adds or removes targets inside its callback does
        // not disturb the loop.
        for (final Target<?> target : Util.getSnapshot(targets)) {
            target.onDestroy();
        }
    }

    @Override
    public void onStart() {
        for (final Target<?> target : Util.getSnapshot(targets)) {
            target.onStart();
        }
    }

    @Override
    public void onStop() {
        for (final Target<?> target : Util.getSnapshot(targets)) {
            target.onStop();
        }
    }

    public void clearTargets() {
        targets.clear();
    }

    public List<Target<?>> getTargets() {
        // Returns a copy, so changes to the returned list do not affect the tracked set.
        return Util.getSnapshot(targets);
    }

    public void addTarget(Target<?> lifecycleTarget) {
        targets.add(lifecycleTarget);
    }

    public void removeTarget(Target<?> lifecycleTarget) {
        targets.remove(lifecycleTarget);
    }

}
