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
    private final FirebaseRemoteConfig firebaseRemoteConfig;

    public RidePerformanceShowHandler(FirebaseRemoteConfig firebaseRemoteConfig) {
        super(PerformanceFragment.class);
        Intrinsics.checkNotNullParameter(firebaseRemoteConfig, "firebaseRemoteConfig");
        this.firebaseRemoteConfig = firebaseRemoteConfig;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(ShowRidePerformanceEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        handleEvent(event);
    }

    @Override
    protected PerformanceFragment createFragment(ShowRidePerformanceEvent event) {
        boolean reportIssueEnabled = this.firebaseRemoteConfig.getBoolean("report_issue_enabled");
        long reportIssueDisabledSeconds = this.firebaseRemoteConfig.getLong("report_issue_disabled_seconds");
        if (event.getResponse() != null) {
            return PerformanceFragment.Factory.newPerformanceInstance(event.getResponse(), event.getFeatureLoadingAnimation(),
                    reportIssueEnabled, reportIssueDisabledSeconds);
        }
        return PerformanceFragment.Factory.newReservationInstance(event.getReservationId(), event.getFeatureLoadingAnimation(),
                reportIssueEnabled, reportIssueDisabledSeconds);
    }
}
