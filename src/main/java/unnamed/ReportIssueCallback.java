/*
 * Reports the outcome of submitting an issue on the application event bus: success posts a
 * succeeded event, and failure runs the inherited error handling before posting a failed event.
 */
package unnamed;

import com.norrono.driver.kit.model.response.MdBaseResponse;
import kotlin.jvm.internal.Intrinsics;

public final class ReportIssueCallback extends ErrorHandlingCallback<MdBaseResponse> {
    @Override
    public void onFailure(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        super.onFailure(error);
        AppEventBus.INSTANCE.post(new ReportIssueFailedEvent());
    }

    ReportIssueCallback(String res, String bres) {
        super(res, bres, false, 4, null);
    }

    @Override
    public void onSuccess(MdBaseResponse result) {
        Intrinsics.checkNotNullParameter(result, "result");
        AppEventBus.INSTANCE.post(new ReportIssueSucceededEvent());
    }
}
