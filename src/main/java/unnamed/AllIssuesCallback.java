/*
 * Receives the result of the all-issues request and republishes it on the application event bus: a
 * success posts the returned issue list, and a failure runs the inherited error handling before
 * posting a failure event.
 */
package unnamed;

import com.norrono.driver.kit.model.response.MdAllIssues;
import kotlin.jvm.internal.Intrinsics;

public final class AllIssuesCallback extends ErrorHandlingCallback<MdAllIssues> {
    @Override
    public void onFailure(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        super.onFailure(error);
        AppEventBus.INSTANCE.post(new AllIssuesFailedEvent());
    }

    AllIssuesCallback(String res, String bres) {
        super(res, bres, false, 4, null);
    }

    @Override
    public void onSuccess(MdAllIssues result) {
        Intrinsics.checkNotNullParameter(result, "result");
        AppEventBus.INSTANCE.post(new AllIssuesReceivedEvent(result.getIssues()));
    }
}
