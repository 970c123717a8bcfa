/*
 * Receives IssueHolder events from the EventBus and passes each to the inherited handleEvent. It
 * overrides createFragment to build an IssueModel from the holder's issue.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;

public final class IssueEventAdapter extends FragmentShowHandler<IssueHolder, IssueModel> {
    public IssueEventAdapter() {
        super(IssueModel.class);
    }

    @Subscribe
    public void onCapturedEvent(IssueHolder event) {
        super.handleEvent(event);
    }

    @Override
    protected IssueModel createFragment(IssueHolder event) {
        return IssueModel.FACTORY.newInstance(event.getIssue());
    }
}
