package unnamed;

/**
 * Builds an IssueModel from the issue carried by each IssueHolder event.
 */
public final class IssueEventAdapter extends EventAdapterBase2<IssueHolder, IssueModel> {
    public IssueEventAdapter() {
        super(IssueModel.class);
    }

    @Subscribe
    public void onCapturedEvent(IssueHolder event) {
        super.handleEvent(event);
    }

    @Override
    protected IssueModel createModel(IssueHolder event) {
        return IssueModel.FACTORY.newInstance(event.getIssue());
    }
}
