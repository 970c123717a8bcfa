/*
 * Listens on the main thread for DriverAreaEvent and hands each event to the base handler. That
 * handler gets the fragment class, a type test that accepts only REPORTED_ISSUES, and a factory
 * that makes a fresh ReportedIssuesFragment.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the driver's reported issues (ReportedIssuesFragment, layer two) for
 * DriverAreaEvent(REPORTED_ISSUES).
 */
public final class ReportedIssuesShowHandler extends FragmentShowHandler<DriverAreaEvent, ReportedIssuesFragment> {

    public ReportedIssuesShowHandler() {
        super(ReportedIssuesFragment.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(DriverAreaEvent event) {
        // Throws at once on a null event, before the base handler sees it.
        Intrinsics.checkNotNullParameter(event, "event");
        handleEvent(event);
    }

    @Override
    protected boolean shouldShow(DriverAreaEvent event) {
        return event.getType() == EventTypes.REPORTED_ISSUES;
    }

    @Override
    protected ReportedIssuesFragment createFragment(DriverAreaEvent event) {
        return new ReportedIssuesFragment();
    }
}
