/*
 * Receives item selection and deselection callbacks, each carrying a lifecycle listener.
 */
package unnamed;

import com.bumptech.glide.manager.LifecycleListener;

public interface SelectionListener {
    void onItemSelected(LifecycleListener viewListener);
    void onItemDeselected(LifecycleListener viewListener);
}
