/*
 * Runs the return flow for one reservation through the event bus. It requests penalty data, keeps
 * the reasons, fees and currency that come back, and turns user choices into submit, cancel and
 * navigation events. start must run first so the presenter is registered for the replies; until
 * ReturnPenaltiesLoadedEvent arrives, the fees stay 0 and the currency stays empty. Dialogs are
 * requested by posting WarningDialogEvent with actions that post further events, and an
 * unauthorized-return error leads to showReturnDialog.
 */
package unnamed;

import android.content.Context;

import com.norrono.driver.kit.model.MdFeedbackMessage;
import com.norrono.driver.kit.model.Penalty;
import com.norrono.driver.kit.model.ShowFeedbackEvent;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ReturnPenaltyPresenter extends BasePresenter2 {
    public static final Companion Companion = new Companion(null);

    /**
     * Supplies the Context for dialogs and strings, and receives the loading and reason-display
     * calls.
     */
    private final ReturnReasonsView view;
    private final String reservationId;

    /**
     * Both fee fields stay 0 until a loaded event sets them. estimatedPenaltyFees feeds the
     * confirm dialog and finalHandlingFees feeds the penalty-details event.
     */
    private float estimatedPenaltyFees;
    private float finalHandlingFees;
    private String currency;
    /**
     * Each loaded event adds to this list and nothing clears it, so a second load appends its
     * penalties after the first.
     */
    private ArrayList<Penalty> penalties;

    public ReturnPenaltyPresenter(  ReturnReasonsView view, String reservationId) {
        this.view = view;
        this.reservationId = reservationId;
        penalties = new ArrayList();
        currency = "";
    }


    public final void start() {
        // Registering before posting the request lets the loaded or failed reply reach this
        // presenter.
        register();
        view.showLoading();
        postEvent(new ReturnPenaltiesRequestEvent(reservationId));
    }

    /**
     * Only submitReturnFrom calls this, from the confirm action of the penalty dialog; the success
     * and error handlers below hide the loading again.
     */
    private final void submitReturn(final int reasonId, final String reason, final String customReason) {
        view.showLoading();
        postEvent(new ReturnRideSubmitEvent(reservationId, reason));
        postEvent(new ReturnSubmitEvent(reservationId, reasonId, customReason));
    }

    public final void setAgreed(boolean isAgreed) {
        postEvent(new ReturnRideCloseEvent(reservationId, isAgreed));
        postEvent(new OpenActivityEvent(ReturnReasonsFragment.class));
    }

    /**
     * The popup event is posted on every call, before either dialog.
     */
    public final void submitReason(final int reasonId, final String reason, final String customReason, boolean canRetry) {
        Context localeName;
        postEvent(new ReturnRideSubmitPopUpEvent(reservationId, reason));

        // The warning case needs canRetry true and a customReason that is null, empty or
        // whitespace only. For example, canRetry true with "  " shows the missing-reason message,
        // while canRetry false always leads to the penalty dialog.
        if (canRetry && ((customReason != null) && !StringsKt.isBlank(customReason) ? 0 : 1) != 0 ) {
            localeName = this.view.getContext();
            String string = Environment2.INSTANCE.getString(StringIds3.missingReasonMessage);
            String string1 = Environment2.INSTANCE.getString(StringIds3.ok);

            // Only a message and an OK label are passed here, with no action for the button.
            postEvent(new WarningDialogEvent(localeName, string, null, string1, null, null, null, null, null, false, false, false, 4084, null));
        } else {
            localeName = this.view.getContext();
            Environment2 environment = Environment2.INSTANCE;
            String retryAction = environment.getString(StringIds3.returnPenaltyTitle);
            // The estimated fee is formatted with the stored currency and put into the localized
            // message; before any load it uses 0 and an empty currency.
            String localeName1 = this.view.getContext().getString(StringIds3.returnPenaltyMessage, MoneyFormatKt.formatCurrency(this.estimatedPenaltyFees, this.currency, 2));
            String localeName2 = environment.getString(StringIds3.confirmReturn);
            String localeName3 = environment.getString(StringIds3.cancel);

            // The local action classes capture this presenter and the final parameters, so a
            // dialog button can post or submit later without extra fields.
            final class OnCancelAction extends Lambda implements Function0 {
                OnCancelAction() {
                    super(0);
                }

                public final void perform() {
                    // Cancelling posts only this event; no return is submitted and loading is not
                    // shown.
                    ReturnPenaltyPresenter.this.postEvent(new ReturnRideSubmitPopUpCancelEvent());
                }

                @Override
                public Object invoke() {
                    this.perform();
                    return Unit.INSTANCE;
                }
            };

            OnCancelAction cancelAction = new OnCancelAction();

            final class OnRetryAction extends Lambda implements Function0 {
                OnRetryAction() {
                    super(0);
                }

                public final void perform() {
                    // Submits with the same reasonId, reason and customReason that the dialog was
                    // opened for.
                    submitReturnFrom(ReturnPenaltyPresenter.this, reasonId, reason, customReason);
                }

                @Override
                public Object invoke() {
                    this.perform();
                    return Unit.INSTANCE;
                }
            }
            OnRetryAction retryAction2 = new OnRetryAction();
            // The cancel label is passed next to cancelAction, and the confirm label next to the
            // action that submits the return.
            postEvent(new WarningDialogEvent(localeName, localeName1, retryAction, localeName3, cancelAction, localeName2, retryAction2, null, null, false, false, false, 3968, null));
        }
    }

    // Lets the retry action reach the private submitReturn.
    public static final void submitReturnFrom(ReturnPenaltyPresenter presenter, int reasonId, String reason, String customReason) {
        presenter.submitReturn(reasonId, reason, customReason);
    }

    public final String getReservationId() {
        return reservationId;
    }

    public final void showReturnDialog() {
        // The not-possible event is posted before the dialog is requested.
        postEvent(new ReturnRideNotPossibleEvent(reservationId));
        final class OnConfirmAction extends Lambda implements Function0 {
            OnConfirmAction() {
                super(0);
            }

            public final void perform() {
                ReturnPenaltyPresenter presenter = ReturnPenaltyPresenter.this;
                // Cancels the return for this reservation, then asks for ReturnReasonsFragment to
                // be opened.
                presenter.postEvent(new ReturnCancelEvent(presenter.getReservationId()));
                ReturnPenaltyPresenter.this.postEvent(new OpenActivityEvent(ReturnReasonsFragment.class));
            }

            @Override
            public Object invoke() {
                this.perform();
                return Unit.INSTANCE;
            }
        };

        OnConfirmAction confirmAction = new OnConfirmAction();

        Context context = this.view.getContext();
        String title = Environment2.INSTANCE.getString(StringIds3.returnUnauthorizedTitle);
        String message = Environment2.INSTANCE.getString(StringIds3.returnUnauthorizedMessage);
        String button = Environment2.INSTANCE.getString(StringIds3.ok);
        postEvent(new WarningDialogEvent(context, message, title, button, confirmAction, null, null, null, null, false, false, false, 3552, null));
    }

    public final void showPenaltyDetails() {
        // Sends the accumulated penalties with the handling fee and currency; before a load these
        // are an empty list, 0 and an empty string.
        postEvent(new ReturnRideCancellationPolicyEvent(reservationId, penalties, finalHandlingFees, currency));
    }

    public final void cancelReturn() {
        // Because it unregisters first, this presenter receives none of the bus events that
        // follow, including any reply to this request.
        unregister();
        this.view.showLoading();
        postEvent(new CancelReturnRequestedEvent(reservationId));
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onEvent(ReturnPenaltiesLoadedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.view.hideLoading();
        // The reasons shown here come from the same payload whose penalties, currency and fees are
        // stored below.
        this.view.showReasons(event.getDay().getReasons());
        this.penalties.addAll(event.getDay().getPenalty());
        this.currency = event.getDay().getCurrency();
        this.estimatedPenaltyFees = event.getDay().getEstimatedPenaltyFees();
        this.finalHandlingFees = event.getDay().getFinalHandlingFees();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onEvent(ReturnPenaltiesFailedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // This handler only hides loading: no reasons are shown, and the fees and currency keep
        // their current values.
        this.view.hideLoading();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onEvent(RideReturnSuccessEvent event) {
        this.view.hideLoading();
        Context localeName = this.view.getContext();
        String localeName2 = this.view.getContext().getString(StringIds3.returnSuccessTitle);
        // The fine from the event is formatted with the currency stored at load time.
        String localeName14 = this.view.getContext().getString(StringIds3.returnSuccessMessage, MoneyFormatKt.formatCurrency(event.getFine(), this.currency, 2));
        String localeName3 = Environment2.INSTANCE.getString(StringIds3.ok);
        final class OnAcceptedAction extends Lambda implements Function0 {
            OnAcceptedAction() {
                super(0);
            }

            /**
             * Asks for ReturnReasonsFragment and then RideDetailsFragment to be opened, in that
             * order.
             */
            public final void perform() {
                ReturnPenaltyPresenter.this.postEvent(new OpenActivityEvent(ReturnReasonsFragment.class));
                ReturnPenaltyPresenter.this.postEvent(new OpenActivityEvent(RideDetailsFragment.class));
            }

            @Override
            public Object invoke() {
                this.perform();
                return Unit.INSTANCE;
            }
        };

        OnAcceptedAction onAcceptedAction = new OnAcceptedAction();
        postEvent(new WarningDialogEvent(localeName, localeName14, localeName2, localeName3, onAcceptedAction, null, null, null, null, false, false, false, 3552, null));
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onEvent(ErrorFeedback event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.view.hideLoading();
        MdFeedbackMessage message = event.getFeedbackMessage();
        // A null message skips the comparison and takes the generic branch.
        if (message != null && Intrinsics.areEqual(message.getErrorConstant(), "ride_give_back_unauthorized")) {
            showReturnDialog();
        } else {
            MdFeedbackMessage feedbackMessage = event.getFeedbackMessage();
            // If the event has no message, a fallback is built from the generic error text as an
            // unknown, short, error-type message.
            postEvent(new ShowFeedbackEvent(feedbackMessage != null ? feedbackMessage : new MdFeedbackMessage(Environment2.INSTANCE.getString(StringIds3.genericError), MdFeedbackMessage.ErrorType.UNKNOWN, null, MdFeedbackMessage.Duration.SHORT, MdFeedbackMessage.MessageType.ERROR, null)));
        }
    }


    /**
     * Has no members; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
