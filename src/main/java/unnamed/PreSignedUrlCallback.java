/*
 * Handles the response to a pre-signed URL request for issue reports. On success it posts the
 * returned URL together with the file name on the application event bus; on failure it runs the
 * inherited error handling first and then posts a failure event.
 */
package unnamed;

import com.norrono.driver.kit.model.response.MdReportIssuePreSignedUrlResponseModel;
import kotlin.jvm.internal.Intrinsics;

public final class PreSignedUrlCallback extends ErrorHandlingCallback<MdReportIssuePreSignedUrlResponseModel> {
    @Override
    public void onFailure(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        super.onFailure(error);
        AppEventBus.INSTANCE.post(new PreSignedUrlFailedEvent());
    }

    PreSignedUrlCallback(String res, String bres) {
        super(res, bres, false, 4, null);
    }

    @Override
    public void onSuccess(MdReportIssuePreSignedUrlResponseModel result) {
        Intrinsics.checkNotNullParameter(result, "result");
        AppEventBus bus = AppEventBus.INSTANCE;
        String preSignedUrl = result.getPreSignedUrl();
        String fileName = result.getFileName();
        bus.post(new PreSignedUrlReceivedEvent(preSignedUrl, fileName));
    }
}
