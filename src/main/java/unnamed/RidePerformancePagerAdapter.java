/*
 * Serves four ride-performance pages. Each page is a fragment built once in the constructor from
 * the same response data and callback, so paging returns the same instances rather than creating
 * new ones.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norrono.driver.kit.model.response.MdRidePerformanceResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RidePerformancePagerAdapter extends FragmentPagerAdapter {

    private final RidePerformanceOverviewFragment performanceFragment;
    private final RidePerformanceSummaryFragment feedbackFragment;
    private final RidePerformanceDetailsFragment thirdFragment;
    private final RidePerformanceReportFragment fallbackFragment;

    public static final Companion companion = new Companion(null);


    public RidePerformancePagerAdapter(FragmentManager fragmentManager, MdRidePerformanceResponse performanceData, PerformanceCallback listener, FeatureLoadingAnimation featureLoadingAnimation)
    {
        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT: only the visible page is resumed.
        super(fragmentManager, 1);
        this.performanceFragment = RidePerformanceOverviewFragment.Companion.newInstance(performanceData, listener);
        // This page alone also receives the loading animation.
        this.feedbackFragment = RidePerformanceSummaryFragment.Companion.create(performanceData, listener, featureLoadingAnimation);
        this.thirdFragment = RidePerformanceDetailsFragment.Companion.newInstance(performanceData, listener);
        this.fallbackFragment = RidePerformanceReportFragment.Companion.newInstance(performanceData, listener);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 2 map directly. Any other position, including 3, the last of getCount's
        // four, returns fallbackFragment.
        switch(position) {
            case 0:
                return this.performanceFragment;
            case 1:
                return this.feedbackFragment;
            case 2:
                return this.thirdFragment;
        }

        return this.fallbackFragment;
    }


    @Override
    public int getCount() {
        // Must stay in step with getItem: four pages, with position 3 served by the default
        // branch.
        return 4;
    }

    /**
     * Exposes the details page so callers can reach it without going through getItem.
     */
    public final RidePerformanceDetailsFragment getThirdFragment() {
        return this.thirdFragment;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
