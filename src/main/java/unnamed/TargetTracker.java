package unnamed;

import com.bumptech.glide.manager.LifecycleListener;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Forwards lifecycle callbacks to every registered target.
 */
public final class TargetTracker implements LifecycleListener {
    /**
     * The keys are weak references, so a target nobody else refers to drops out without a
     * removeTarget call.
     */
    private final Set<LifecycleTarget<?>> targets = Collections
            .newSetFromMap(new WeakHashMap<LifecycleTarget<?>, Boolean>());

    @Override
    public void onDestroy() {
        // Callbacks iterate the list from getSnapshot rather than the live set.
        for (final LifecycleTarget<?> target : CollectionUtils.getSnapshot(targets)) {
            target.onDestroy();
        }
    }

    @Override
    public void onStart() {
        for (final LifecycleTarget<?> target : CollectionUtils.getSnapshot(targets)) {
            target.onStart();
        }
    }

    @Override
    public void onStop() {
        for (final LifecycleTarget<?> target : CollectionUtils.getSnapshot(targets)) {
            target.onStop();
        }
    }

    public void clearTargets() {
        targets.clear();
    }

    public List<LifecycleTarget<?>> getTargets() {
        return CollectionUtils.getSnapshot(targets);
    }

    public void addTarget(LifecycleTarget<?> lifecycleTarget) {
        targets.add(lifecycleTarget);
    }

    public void removeTarget(LifecycleTarget<?> lifecycleTarget) {
        targets.remove(lifecycleTarget);
    }

}
