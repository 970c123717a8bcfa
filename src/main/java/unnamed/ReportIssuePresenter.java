/*
 * Runs issue-report submission as a chain of event-bus messages, some of which this presenter also
 * receives. onSubmit stores the description and screenshots, shows loading and posts
 * PreSignedUrlRequest; a received URL becomes a CreateAttachmentEvent, whose background handler
 * zips copied screenshots plus a feedback file under "report_issue" and posts an
 * UploadAttachmentEvent. After the upload is confirmed, a ReportIssueEvent carries reservation id,
 * zip name, title, description and tag. Failure and success handlers clean the working folders and
 * report results through the abstract callbacks, and success dismisses the view after three
 * seconds. initialize must run before submission; reset undoes its registration.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.norrono.driver.kit.model.MdFeedbackMessage;
import com.norrono.driver.kit.model.MdScreenshot;
import com.norrono.driver.kit.model.ShowFeedbackEvent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ReportIssuePresenter extends BasePresenter2 {

    public static final Companion companion = new Companion(null);

    private final ScreenshotView view;
    /**
     * Starts empty and is replaced by whatever list onSubmit receives; the background URL handler
     * reads it, so it holds the last submitted screenshots.
     */
    private List<MdScreenshot> screenshots;

    private String description = "";

    /**
     * Created only in initialize; the success handler throws if it is still null.
     */
    private Handler handler;

    /**
     * Set when a zip path is chosen and cleared by reset; its presence decides whether
     * clearFolders deletes "report_issue", and the upload-confirmed handler requires it to be
     * non-null.
     */
    private File attachmentFile;

    public abstract String getReservationId();

    public abstract String getTag();

    public abstract void reportResult(
            String str);

    /**
     * A null title makes onSubmit a no-op, and the upload-confirmed handler treats it as required.
     */
    public abstract String getTitle();

    public abstract void attachmentResult(String str);

    protected final List<MdScreenshot> getScreenshots() {
        return this.screenshots;
    }

    public ReportIssuePresenter(ScreenshotView screenshotView) {
        super();
        Intrinsics.checkNotNullParameter(screenshotView, "view");
        this.view = screenshotView;

        // A fresh mutable list, so getScreenshots never returns null even before any submit.
        this.screenshots = new ArrayList<>();
    }

    public final void initialize() {
        // Registration happens before the Handler exists; reset reverses it with unregister().
        register();

        // The no-argument Handler binds to the calling thread's Looper, so initialize must be
        // called on a thread that has one, and the delayed dismiss runs on that thread.
        this.handler = new Handler();
    }

    public final void onSubmit(String str, List<MdScreenshot> list) {
        Intrinsics.checkNotNullParameter(str, "description");
        Intrinsics.checkNotNullParameter(list, "screenshots");
        // Without a title nothing happens at all: loading is not shown and the previous
        // description and screenshots stay in place.
        if (getTitle() == null) {
            return;
        }

        this.view.showLoading();
        // Stored before the request is posted, because the URL-received handler and the
        // upload-confirmed handler read these fields later.
        this.description = str;
        this.screenshots = list;
        AppEventBus.INSTANCE.post(new PreSignedUrlRequest());
        AppEventBus.INSTANCE.post(new ResetEvent());
    }

    /**
     * Called from the delayed lambda in the success handler; the close event is posted before the
     * view itself is dismissed.
     */
    private static final void dismissView(ReportIssuePresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        AppEventBus.INSTANCE.post(new CloseReportIssueEvent());
        presenter.view.dismiss();
    }

    private final void clearFolders() {
        // "report_issue" is removed only once an attachment path was assigned, while "merged/" is
        // removed on every call.
        if (this.attachmentFile != null) {
            ReportIssueFiles.INSTANCE.deleteDirectory(this.view.getContext(), "report_issue");
        }
        ReportIssueFiles.INSTANCE.deleteDirectory(this.view.getContext(), "merged/");
    }

    private final File getFeedbackFile() {
        return ReportIssueFiles.INSTANCE.createFeedbackFile(this.view.getContext());
    }

    /**
     * Copies each screenshot Uri into a file, skipping copies that return null, then appends the
     * feedback file last if one was created. With three screenshots where one copy fails, the
     * result is two screenshot files followed by the feedback file; an empty list yields just the
     * feedback file, or nothing.
     */
    private final List<File> collectFiles(List<MdScreenshot> list) throws IOException {
        ArrayList<File> arrayList = new ArrayList<>();
        Iterator<MdScreenshot> iterator = list.iterator();
        while (iterator.hasNext()) {
            Uri uri = iterator.next().getUri();
            File file = ReportIssueFiles.INSTANCE.copyUriToFile(this.view.getContext(), uri);
            if (file != null) {
                arrayList.add(file);
            }
        }
        File file = getFeedbackFile();
        if (file != null) {

            arrayList.add(file);
        }


        return arrayList;
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Adds the screenshot returned for request 5001
        if (requestCode == 5001 && resultCode == Activity.RESULT_OK) {
            // A missing Intent or a null data Uri leaves the view unchanged.
            Uri uri = null;
            if (data != null) {
                uri = data.getData();
            }

            if (uri != null) {
                ReportIssueFiles reportIssueFiles = ReportIssueFiles.INSTANCE;
                Context context = this.view.getContext();
                // The screenshot goes only to the view; this.screenshots changes only when
                // onSubmit passes the list back in.
                this.view.showScreenshot(new MdScreenshot(reportIssueFiles.getFileName(context, uri), uri));
            }
        }
    }

    /**
     * Receives the error events this presenter posts itself, on the main thread, and turns them
     * into short feedback with the event's own text and message type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(ShowReportIssueErrorMessageEvent showReportIssueErrorMessageEvent) {
        Intrinsics.checkNotNullParameter(showReportIssueErrorMessageEvent, "event");
        this.view.hideLoading();
        AppEventBus.INSTANCE.post(new ShowFeedbackEvent(new MdFeedbackMessage(showReportIssueErrorMessageEvent.getMessage(), MdFeedbackMessage.ErrorType.UNKNOWN, null, MdFeedbackMessage.Duration.SHORT, showReportIssueErrorMessageEvent.getMessageType(), null)));
    }

    public final void reset() {
        this.attachmentFile = null;
        unregister();
    }

    /**
     * Runs on a background thread and hands the URL, the current screenshot list and the file name
     * to the CreateAttachmentEvent handler below.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(PreSignedUrlReceivedEvent presignedUrlReceivedEvent) {
        Intrinsics.checkNotNullParameter(presignedUrlReceivedEvent, "event");
        AppEventBus.INSTANCE.post(new CreateAttachmentEvent(presignedUrlReceivedEvent.getPreSignedUrl(), this.screenshots, presignedUrlReceivedEvent.getFileName()));
    }

    /**
     * Only loading is cleared here; no message or result callback follows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(PreSignedUrlFailedEvent preSignedUrlFailedEvent) {
        Intrinsics.checkNotNullParameter(preSignedUrlFailedEvent, "event");
        this.view.hideLoading();
    }

    /**
     * Runs in the background. The zip is named by the event and placed in the "report_issue"
     * directory; attachmentFile is set before zipping so later cleanup and the upload-confirmed
     * handler can find it.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(CreateAttachmentEvent event) throws IOException {
        Intrinsics.checkNotNullParameter(event, "event");
        ReportIssueFiles reportIssueFiles = ReportIssueFiles.INSTANCE;
        File directory = reportIssueFiles.getDirectory(this.view.getContext(), "report_issue");
        File file = new File(directory, event.getFileName());
        this.attachmentFile = file;
        String path = file.getPath();
        Intrinsics.checkNotNullExpressionValue(path, "file.path");
        // Both a non-null zip result and a non-null request body are needed to upload; any null
        // falls through to the error path.
        if (reportIssueFiles.zipFiles(path, collectFiles(event.getScreenshots())) != null) {
            RequestBody body = reportIssueFiles.createRequestBody(file);
            if (body != null) {
                AppEventBus.INSTANCE.post(new UploadAttachmentEvent(event.getPartName(), body));
                return;
            }
        }
        // The error event is handled on the main thread, which hides loading; the failure is also
        // logged, but attachmentResult is not called on this path.
        AppEventBus eventBus = AppEventBus.INSTANCE;
        String string = this.view.getContext().getString(StringIds2.generic_upload_failed);
        Intrinsics.checkNotNullExpressionValue(string, "view.getContext().getStr\u2026ng.generic_upload_failed)");
        eventBus.post(new ShowReportIssueErrorMessageEvent(string, MdFeedbackMessage.MessageType.ERROR));
        Logger2.getInstance().error("ReportIssuePresenter", this.view.getContext().getString(StringIds2.generic_upload_failed));
    }

    /**
     * Runs in the background. Both checkNotNull calls throw if reset cleared attachmentFile or the
     * title became null; only the zip's file name, not its path, is sent. Loading stays visible
     * until a report succeeded or failed event arrives.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(AttachmentUploadedEvent attachmentUploadedEvent) {
        Intrinsics.checkNotNullParameter(attachmentUploadedEvent, "event");
        AppEventBus eventBus = AppEventBus.INSTANCE;
        String reservationId = getReservationId();

        Intrinsics.checkNotNull(this.attachmentFile);
        File file = this.attachmentFile;
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "attachmentFile!!.name");
        String title = getTitle();
        Intrinsics.checkNotNull(title);
        String str = this.description;
        eventBus.post(new ReportIssueEvent(reservationId, name, title, str, getTag()));
        attachmentResult("success");
    }

    /**
     * Loading is hidden indirectly, because the posted error event reaches the main-thread error
     * handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(AttachmentUploadFailedEvent attachmentUploadFailedEvent) {
        Intrinsics.checkNotNullParameter(attachmentUploadFailedEvent, "event");
        clearFolders();
        AppEventBus eventBus = AppEventBus.INSTANCE;
        String string = this.view.getContext().getString(StringIds2.generic_upload_failed);
        Intrinsics.checkNotNullExpressionValue(string, "view.getContext().getStr\u2026ng.generic_upload_failed)");
        eventBus.post(new ShowReportIssueErrorMessageEvent(string, MdFeedbackMessage.MessageType.ERROR));
        attachmentResult("failure");
    }

    /**
     * No feedback message is shown for this failure; only loading, the result callback and folder
     * cleanup are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(ReportIssueFailedEvent reportIssueFailedEvent) {
        Intrinsics.checkNotNullParameter(reportIssueFailedEvent, "event");
        this.view.hideLoading();
        reportResult("failure");
        clearFolders();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(ReportIssueSucceededEvent reportIssueSucceededEvent) {
        Intrinsics.checkNotNullParameter(reportIssueSucceededEvent, "event");
        this.view.hideLoading();
        clearFolders();
        AppEventBus.INSTANCE.post(new ShowFeedbackEvent(new MdFeedbackMessage(this.view.getContext().getString(StringIds2.report_issue_success), MdFeedbackMessage.ErrorType.UNKNOWN, null, MdFeedbackMessage.Duration.SHORT, MdFeedbackMessage.MessageType.SUCCESS, null)));
        reportResult("success");

        Handler handler = this.handler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mHandler");
        }
        // The view closes 3000 ms after the success message is posted, on the Handler's thread.
        handler.postDelayed(() -> dismissView(this), 3000L);
    }

    /**
     * Holds no state; the public constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
