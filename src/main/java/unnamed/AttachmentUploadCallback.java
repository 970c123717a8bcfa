/*
 * Turns the outcome of an attachment upload into bus events, posting an uploaded event on success
 * and an upload-failed event on failure.
 */
package unnamed;

import com.norrono.driver.kit.model.response.MdBaseResponse;
import kotlin.jvm.internal.Intrinsics;

public final class AttachmentUploadCallback extends ErrorHandlingCallback<MdBaseResponse> {
    AttachmentUploadCallback(String res, String bres) {
        super(res, bres, false, 4, null);
    }

    @Override
    public void onSuccess(MdBaseResponse result) {
        AppEventBus.INSTANCE.post(new AttachmentUploadedEvent());
    }

    @Override
    public void onFailure(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Only posts the event; the inherited onFailure handling is not run here.
        AppEventBus.INSTANCE.post(new AttachmentUploadFailedEvent());
    }
}
