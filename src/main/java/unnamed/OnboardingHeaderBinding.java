/*
 * Wraps an already inflated onboarding_header view: bind finds the header view by id inside the
 * given root and keeps the root for getRoot.
 */
package unnamed;

import android.view.View;

import com.norrono.driver.R;
import com.norrono.driver.base.view.header.OnboardingHeaderView;

/**
 * The views of layout onboarding_header, included in the login screens.
 */
public final class OnboardingHeaderBinding {
    private final View root;
    public final OnboardingHeaderView headerView;

    private OnboardingHeaderBinding(View root) {
        this.root = root;
        // Null when root holds no view with that id.
        this.headerView = root.findViewById(R.id.headerView);
    }

    public View getRoot() {
        return root;
    }

    public static OnboardingHeaderBinding bind(View root) {
        return new OnboardingHeaderBinding(root);
    }
}
