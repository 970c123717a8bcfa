/*
 * Bus subscriber that turns issue-report requests into calls on MdReportIssueManager. Each of its
 * four handlers runs on a background thread, adds the driver id from DriverPreferences where the
 * call needs it, and passes a fresh callback holding the generic API and network error messages;
 * those callbacks then post success or failure events back on the bus. The handlers cover fetching
 * a pre-signed URL, uploading an attachment, submitting the report and listing all reported
 * issues.
 */
package unnamed;

import com.norrono.driver.kit.manager.reportissue.MdReportIssueManager;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import kotlin.jvm.internal.Intrinsics;

public final class ReportIssueSubscriber extends EventSubscriber {
    private final MdReportIssueManager reportIssueManager;
    private final DriverPreferences driverPreferences;
    private final String genericApiErrorMessage;
    private final String genericNetworkErrorMessage;

    /**
     * Nothing from the request event is used; only the stored driver id is sent.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(PreSignedUrlRequest event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.reportIssueManager.getPreSignedUrlForReportIssue(this.driverPreferences.getDriverId(), new PreSignedUrlCallback(this.genericApiErrorMessage, this.genericNetworkErrorMessage));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(UploadAttachmentEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Uploads the event's request body to the event's URL; no driver id is involved in this
        // call.
        MdReportIssueManager manager = this.reportIssueManager;
        String url = event.getUrl();
        RequestBody body = event.getPart();
        AttachmentUploadCallback callback = new AttachmentUploadCallback(this.genericApiErrorMessage, this.genericNetworkErrorMessage);
        manager.uploadAttachments(url, body, callback);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(ReportIssueEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Reservation, file name, title, description and tag come from the event; the driver id is
        // read from preferences when the event is handled.
        MdReportIssueManager manager = this.reportIssueManager;
        String reservationId = event.getReservationId();
        String fileName = event.getFileName();
        String title = event.getTitle();
        String description = event.getDescription();
        int driverId = this.driverPreferences.getDriverId();
        String tag = event.getTag();
        ReportIssueCallback callback = new ReportIssueCallback(this.genericApiErrorMessage, this.genericNetworkErrorMessage);
        manager.reportIssue(reservationId, fileName, title, description, driverId, tag, callback);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(AllIssuesRequest event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.reportIssueManager.getAllReportedIssues(this.driverPreferences.getDriverId(), new AllIssuesCallback(this.genericApiErrorMessage, this.genericNetworkErrorMessage));
    }

    /**
     * All four arguments are required, and the two message strings are handed to every callback
     * this subscriber creates.
     */
    public ReportIssueSubscriber(MdReportIssueManager reportIssueManager, DriverPreferences driverPreferences, String genericApiErrorMessage, String genericNetworkErrorMessage) {
        Intrinsics.checkNotNullParameter(reportIssueManager, "reportIssueManager");
        Intrinsics.checkNotNullParameter(driverPreferences, "driverPreferences");
        Intrinsics.checkNotNullParameter(genericApiErrorMessage, "genericApiErrorMessage");
        Intrinsics.checkNotNullParameter(genericNetworkErrorMessage, "genericNetworkErrorMessage");
        this.reportIssueManager = reportIssueManager;
        this.driverPreferences = driverPreferences;
        this.genericApiErrorMessage = genericApiErrorMessage;
        this.genericNetworkErrorMessage = genericNetworkErrorMessage;
    }
}
