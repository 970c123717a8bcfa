/*
 * Keeps a weakly held set of lifecycle listeners and broadcasts start, stop and destroy to them.
 * onItemDeselected registers a listener and immediately replays the current state to it;
 * onItemSelected unregisters it.
 */
package unnamed;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.manager.LifecycleListener;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

class LifecycleTracker implements SelectionListener {
    /**
     * Backed by a WeakHashMap, so a listener that nothing else references can drop out without
     * being removed.
     */
    private final Set<LifecycleListener> listeners = Collections.newSetFromMap(new WeakHashMap());
    private boolean isStarted;
    private boolean isDestroyed;

    @Override
    public void onItemSelected(LifecycleListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onItemDeselected(LifecycleListener listener) {
        listeners.add(listener);
        // Destroyed takes precedence over started, since destroy never resets isStarted; a late
        // listener then gets only onDestroy.
        if (isDestroyed) {
            listener.onDestroy();
        } else if (isStarted) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    void destroy() {
        isDestroyed = true;
        for (LifecycleListener onDestroy : Util.getSnapshot(listeners)) {
            onDestroy.onDestroy();
        }
    }

    void start() {
        isStarted = true;
        for (LifecycleListener onStart : Util.getSnapshot(listeners)) {
            onStart.onStart();
        }
    }

    void stop() {
        isStarted = false;
        for (LifecycleListener onStop : Util.getSnapshot(listeners)) {
            onStop.onStop();
        }
    }
}
