package unnamed;

import com.norrono.driver.kit.model.response.MdAllIssues;

public final class AllIssuesCallback extends ErrorHandlingCallback<MdAllIssues> {
    @Override
    public void onFailure(Throwable error) {
        vl0.f(error, "error");
        // Base failure handling runs before the failure event is posted.
        super.onFailure(error);
        AppEventBus.INSTANCE.post(new AllIssuesFailedEvent());
    }

    AllIssuesCallback(String res, String bres) {
        super(res, bres, false, 4, null);
    }

    @Override
    public void onSuccess(MdAllIssues result) {
        vl0.f(result, "result");
        // Only the issues list is forwarded, not the whole response.
        AppEventBus.INSTANCE.post(new AllIssuesReceivedEvent(result.getIssues()));
    }
}
