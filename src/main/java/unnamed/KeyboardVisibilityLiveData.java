/*
 * Reports soft-keyboard visibility for one activity by measuring its content view against the
 * visible window frame. The activity is held only through a weak reference. The content view and
 * listener are resolved on activation and dropped on deactivation, so nothing from the view tree
 * is kept while there are no active observers.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.LiveData;

import java.lang.ref.WeakReference;

/**
 * Emits OPEN or CLOSED on each global layout. onActive() attaches the layout listener and onInactive() removes it.
 */
public final class KeyboardVisibilityLiveData extends LiveData<KeyboardState> {
    private WeakReference<Activity> activityRef;
    private View anchorView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private KeyboardVisibilityLiveData() {
    }

    /**
     * Does nothing if the activity reference is missing or cleared. Each activation creates a new
     * listener, and detachListener removes that same instance.
     */
    private final void attachListener() {
        WeakReference<Activity> ref = this.activityRef;
        if (ref != null) {
            Activity activity = ref.get();
            if (activity != null) {
                if (this.anchorView == null) {
                    // android.R.id.content is the activity's content root, looked up only when no
                    // anchor is cached.
                    this.anchorView = activity.findViewById(android.R.id.content);
                }

                this.layoutListener = () -> updateKeyboardState(this);
                View anchor = this.anchorView;
                anchor.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
            }
        }

    }

    // The keyboard counts as open when it covers more than 15% of the content height.
    private static final void updateKeyboardState(KeyboardVisibilityLiveData this$0) {
        Rect rect = new Rect();
        View anchor = this$0.anchorView;
        anchor.getWindowVisibleDisplayFrame(rect);
        anchor = this$0.anchorView;
        // heightDiff is the part of the view below the visible frame's bottom. Example: height
        // 2000 and a visible bottom of 1200 give 800, which is above 300 (15%), so the state is
        // OPEN.
        int heightDiff = anchor.getHeight() - rect.bottom;
        if ((double) heightDiff > (double) anchor.getHeight() * 0.15D) {
            // setValue is called directly because global layout callbacks run on the main thread.
            this$0.setValue(KeyboardState.OPEN);
        } else {
            this$0.setValue(KeyboardState.CLOSED);
        }

    }

    private final void detachListener() {
        if (this.anchorView != null) {
            ViewTreeObserver observer = this.anchorView.getViewTreeObserver();
            if (observer != null) {
                observer.removeOnGlobalLayoutListener(this.layoutListener);
            }
        }

        // Cleared so the next activation looks up the content view again.
        this.anchorView = null;
        this.layoutListener = null;
    }

    @Override
    protected void onActive() {
        super.onActive();
        this.attachListener();
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        this.detachListener();
    }

    public KeyboardVisibilityLiveData(Activity activity) {
        this();
        // activityRef is always null right after this(), so the guard falls through and the given
        // activity is always stored.
        WeakReference<Activity> ref = this.activityRef;
        if (ref != null) {
            Activity current = ref.get();
            if (current != null) {
                return;
            }
        }

        this.activityRef = new WeakReference<>(activity);
    }
}
