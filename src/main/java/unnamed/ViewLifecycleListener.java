package unnamed;

import android.view.View;

/**
 * Listener with three callbacks, each given the view concerned.
 */
public interface ViewLifecycleListener {
    void onViewBound(View view);

    void onViewUnbound(View view);

    void onViewRecycled(View view);
}
