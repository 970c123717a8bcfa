/*
 * Gathers the ride-performance handlers for registration. The constructor keeps the shared
 * dependencies, and getSubscribers hands each handler only the ones it uses, so the managers,
 * preferences and error texts flow from the module into five new subscriber objects.
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norrono.driver.kit.manager.performance.MdRidePerformanceManager;
import com.norrono.driver.kit.manager.reportissue.MdReportIssueManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ride performance and reported issues: brings the performance requests
 * (RidePerformanceEventHandler), the report-issue requests (ReportIssueSubscriber) and the show
 * handlers of the performance screen, the reported issues and one reported issue.
 */
public final class RidePerformanceModule extends BaseModule {
    /**
     * Read by both request handlers, which receive it next to their own manager.
     */
    private final DriverPreferences driverPreferences;
    private final MdRidePerformanceManager ridePerformanceManager;
    private final MdReportIssueManager reportIssueManager;
    /**
     * Only the show handler receives remote config; the request handlers get none.
     */
    private final FirebaseRemoteConfig firebaseRemoteConfig;
    /**
     * Fallback texts passed to both request handlers, the API text before the network text in each
     * constructor call.
     */
    private final String genericApiErrorMessage;
    private final String genericNetworkErrorMessage;

    public RidePerformanceModule(DriverPreferences driverPreferences, MdRidePerformanceManager ridePerformanceManager,
                                 MdReportIssueManager reportIssueManager, FirebaseRemoteConfig firebaseRemoteConfig,
                                 String genericApiErrorMessage, String genericNetworkErrorMessage) {
        // Every dependency is checked before any field is set, so a null argument throws naming
        // its parameter and no module is built with a null dependency.
        Intrinsics.checkNotNullParameter(driverPreferences, "driverPreferences");
        Intrinsics.checkNotNullParameter(ridePerformanceManager, "ridePerformanceManager");
        Intrinsics.checkNotNullParameter(reportIssueManager, "reportIssueManager");
        Intrinsics.checkNotNullParameter(firebaseRemoteConfig, "firebaseRemoteConfig");
        Intrinsics.checkNotNullParameter(genericApiErrorMessage, "genericApiErrorMessage");
        Intrinsics.checkNotNullParameter(genericNetworkErrorMessage, "genericNetworkErrorMessage");
        this.driverPreferences = driverPreferences;
        this.ridePerformanceManager = ridePerformanceManager;
        this.reportIssueManager = reportIssueManager;
        this.firebaseRemoteConfig = firebaseRemoteConfig;
        this.genericApiErrorMessage = genericApiErrorMessage;
        this.genericNetworkErrorMessage = genericNetworkErrorMessage;
    }

    @Override
    public EventSubscriber[] getSubscribers() {
        // A new array of new handlers is built on each call, so calling it twice yields two
        // separate sets of subscribers; the module itself is not among them, as it declares no
        // subscriber method.
        return new EventSubscriber[]{
                new RidePerformanceEventHandler(this.ridePerformanceManager, this.driverPreferences,
                        this.genericApiErrorMessage, this.genericNetworkErrorMessage),
                new ReportIssueSubscriber(this.reportIssueManager, this.driverPreferences,
                        this.genericApiErrorMessage, this.genericNetworkErrorMessage),
                new RidePerformanceShowHandler(this.firebaseRemoteConfig),
                new ReportedIssuesShowHandler(),
                new IssueEventAdapter()};
    }
}
