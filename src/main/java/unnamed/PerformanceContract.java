package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A screen that handles the back press itself: MainActivity asks the topmost visible one first.
 */
public interface PerformanceContract {
    Fragment asFragment();

    /** True when the screen consumed the back press. */
    boolean onBackPressed();
}
