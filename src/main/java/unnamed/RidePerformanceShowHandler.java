package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows a ride's performance (PerformanceFragment, layer one) for each ShowRidePerformanceEvent:
 * loaded by its reservation id, or at once from the response the event carries. Reporting an issue
 * about a target is offered while remote config's report_issue_enabled is on, and only within
 * report_issue_disabled_seconds after the ride.
 */
public final class RidePerformanceShowHandler extends FragmentShowHandler<ShowRidePerformanceEvent, PerformanceFragment> {
    public RidePerformanceShowHandler() {
        super(PerformanceFragment.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(ShowRidePerformanceEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        handleEvent(event);
    }

    @Override
    protected PerformanceFragment createFragment(ShowRidePerformanceEvent event) {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        boolean reportIssueEnabled = firebaseRemoteConfig.getBoolean("report_issue_enabled");
        long reportIssueDisabledSeconds = firebaseRemoteConfig.getLong("report_issue_disabled_seconds");
        if (event.getResponse() != null) {
            return PerformanceFragment.Factory.newPerformanceInstance(event.getResponse(), event.getFeatureLoadingAnimation(),
                    reportIssueEnabled, reportIssueDisabledSeconds);
        }
        return PerformanceFragment.Factory.newReservationInstance(event.getReservationId(), event.getFeatureLoadingAnimation(),
                reportIssueEnabled, reportIssueDisabledSeconds);
    }
}
