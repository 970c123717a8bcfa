/*
 * Drives a contact-support screen through AppEventBus: it posts events that log alert actions,
 * open the support area, request a support call and confirm a ride, and handles result events on
 * the main thread. onSupportResult shows loading and then either reports a missing number or
 * requests a call; the matching handlers hide loading and either close the view or show a warning
 * dialog. onStart and onStop call register and unregister from the base class.
 */
package unnamed;

import com.norrono.driver.kit.model.EventLogger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.Intrinsics;

public final class ContactSupportPresenter extends BasePresenter2 {

    /**
     * The screen being driven; used for the loading state, for closing, and as the Context of
     * dialogs.
     */
    private final CheckCallActionView view;

    public ContactSupportPresenter(CheckCallActionView view) {

        super();
        Intrinsics.checkNotNullParameter(view, "view");

        this.view = view;
    }

    /**
     * Logs the support choice first, then posts navigation to the contact-support area with a
     * vertical animation and a cancel icon.
     */
    public final void requestContactSupport() {
        AppEventBus.INSTANCE.post(new RideConfirmationAlertEvent(EventLogger.ParamValue.CONTACT_SUPPORT));
        AppEventBus.INSTANCE.post(new DriverAreaEvent(EventTypes.CONTACT_SUPPORT, FeatureLoadingAnimation.VERTICAL, BaseToolbarFragment.NavigationIcon.CANCEL, null));
    }


    public final void onStart() {
        register();
    }

    public final void onStop() {
        unregister();
    }


    /**
     * Posts a warning dialog whose button label comes from StringRes.dialogButton; the event
     * constructor takes the description before the title.
     */
    private void showDialog(String title, String description) {
        AppEventBus.INSTANCE.post(
                new WarningDialogEvent(
                        view.getContext(),
                        description,
                        title,
                        Environment2.Companion.getString(StringRes.dialogButton),
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        false,
                        false,
                        4080,
                        null
                )
        );
    }

    /**
     * Null means no number was found: SupportNumberMissingEvent reaches both of its handlers
     * below, one closing the view and one hiding loading. Otherwise a call is requested and a
     * CONFIRM alert is logged, and loading stays on until a call result event arrives.
     */
    public final void onSupportResult(String phoneNumber) {
        this.view.showLoading();
        if (phoneNumber == null) {
            AppEventBus.INSTANCE.post(new SupportNumberMissingEvent());
        } else {
            AppEventBus.INSTANCE.post(new CallSupportEvent(phoneNumber));
            AppEventBus.INSTANCE.post(new RideConfirmationAlertEvent(EventLogger.ParamValue.CONFIRM));
        }

    }

    /**
     * One of two subscribers for SupportNumberMissingEvent; this one closes the view, while the
     * onEvent overload hides loading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void oneEvent(SupportNumberMissingEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");

        (this.view).close();
    }

    /**
     * A failed request and a failed call end the same way: loading off, then the same error
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(RequestFailedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.view.hideLoading();
        this.showDialog(Environment2.Companion.getString(StringRes.dialogTitle), Environment2.Companion.getString(StringRes.dialogMessage));
    }

    /**
     * A finished call turns loading off and closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void oneEvent(CallSupportFinishedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");

        (this.view).hideLoading();
        (this.view).close();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(CallSupportFailedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.view.hideLoading();
        this.showDialog(Environment2.Companion.getString(StringRes.dialogTitle), Environment2.Companion.getString(StringRes.dialogMessage));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(SupportNumberMissingEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.view.hideLoading();
    }


    /**
     * The driver confirms the ride: the reservation [reservationId] is confirmed on the server
     * (ConfirmRideEvent).
     */
    public final void confirm(String reservationId) {
        AppEventBus.INSTANCE.post(new ConfirmRideEvent(reservationId));
    }

    /**
     * Only logs a CLOSE alert action; it does not close the view.
     */
    public final void sendCloseEvent() {
        AppEventBus.INSTANCE.post(new RideConfirmationAlertEvent(EventLogger.ParamValue.CLOSE));
    }
}
