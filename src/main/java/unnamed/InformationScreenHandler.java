/*
 * Shows the safety information dialog for each SafetyPopupShowEvent. The event is received on the
 * main thread and passed to the inherited handleEvent. createFragment supplies a new
 * InformationDialogFragment and does not read the event's contents.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the safety information (InformationDialogFragment, the top layer) when it is due.
 */
public final class InformationScreenHandler extends FragmentShowHandler<SafetyPopupShowEvent, InformationDialogFragment> {

    public InformationScreenHandler() {
        super(InformationDialogFragment.class);
    }

    /**
     * Delivery on the main thread because showing a fragment touches the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SafetyPopupShowEvent event) {
        handleEvent(event);
    }

    @Override
    protected InformationDialogFragment createFragment(SafetyPopupShowEvent event) {
        return InformationDialogFragment.Companion.create();
    }
}
