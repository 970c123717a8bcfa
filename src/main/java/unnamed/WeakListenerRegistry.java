/*
 * Keeps, for each integer event id, a set of weak references to listeners, creating the set the
 * first time an id is used.
 */
package unnamed;

import android.util.SparseIntArray;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

public class WeakListenerRegistry {
    private SparseIntArray values = new SparseIntArray();
    private HashMap<Integer, HashSet<WeakReference<Listener>>> listeners = new HashMap<>();

    public void addListener(int event, Listener listener) {
        HashSet<WeakReference<Listener>> listenerList = this.listeners.get(event);
        if (listenerList == null) {
            listenerList = new HashSet();
            this.listeners.put(event, listenerList);
        }
        // WeakReference uses identity equality, so adding the same listener twice stores two
        // entries. The registry does not keep listeners alive.
        listenerList.add(new WeakReference(listener));
    }

    /**
     * Marker type with no methods.
     */
    public interface Listener {
    }
}
