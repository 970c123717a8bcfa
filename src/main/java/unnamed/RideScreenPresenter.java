/*
 * Presenter for a single ride's screen that keeps the view and the ride and forwards simple UI
 * toggles to the view. It talks to the rest of the app by posting events on AppEventBus and
 * through main-thread handlers for RideStatusEvent and UpdateRideStateFailedEvent. A state change
 * starts in updateRideState, which shows progress and posts an analytics event plus an
 * UpdateRideStateEvent; the base onRideUpdate or the failure handler hides progress again.
 * Failures go to Companion.showErrorMessage, which picks feedback, a warning dialog or a
 * ReservationEvent from the error constant, and vehicleIds can limit which vehicle an update
 * carries.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.norrono.driver.kit.model.EventLogger;
import com.norrono.driver.kit.model.MdFeedbackMessage;
import com.norrono.driver.kit.model.MdRide;
import com.norrono.driver.kit.model.MdRideStatus;
import com.norrono.driver.kit.model.MdRideType;
import com.norrono.driver.kit.model.MdTransportationDetails;
import com.norrono.driver.kit.model.MdTransportationType;
import com.norrono.driver.kit.model.MdVehicleInfo;
import com.norrono.driver.kit.model.ShowFeedbackEvent;

import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public abstract class RideScreenPresenter extends BasePresenter2 {
    /**
     * Single instance holding showErrorMessage, created through the marker constructor with a null
     * argument.
     */
    public static final Companion Companion = new Companion(null);
    private final RideView view;
    private final MdRide ride;
    /**
     * Optional allow-list checked by updateRideState; null means no restriction. It is set from
     * outside through setVehicleIds.
     */
    private List<Integer> vehicleIds;

    public RideScreenPresenter(RideView rideView, MdRide mdRide) {
        Intrinsics.checkNotNullParameter(rideView, "view");
        Intrinsics.checkNotNullParameter(mdRide, "ride");
        this.view = rideView;
        this.ride = mdRide;
    }

    public void setVatInvoiceMessageVisible(boolean enabled) {
        this.view.setVatInvoiceMessageVisible(enabled);
    }

    public void hideLoading() {
        this.view.setLoadingVisibility(View.GONE);
    }

    public void dismissDialog() {
        this.view.hideBanner();
    }

    /**
     * Asks for confirmation before cancelling. The dialog gets a RideCallback for the ride passed
     * in, not necessarily this.ride, which posts the refresh, reservation and end-active-ride
     * events.
     */
    protected final void showConfirmDialog(MdRide mdRide) {
        Intrinsics.checkNotNullParameter(mdRide, "ride");
        AppEventBus eventBus = AppEventBus.INSTANCE;
        Context context = this.view.getContext();
        Environment2 localizer = Environment2.INSTANCE;
        String title = localizer.getString(StringIds4.ride_cancel_confirm_title);
        String message = localizer.getString(StringIds4.ride_cancel_confirm_message);
        String positiveText = localizer.getString(StringIds4.yes);
        eventBus.post(new WarningDialogEvent(context, message, title, positiveText, new RideCallback(mdRide), null, null, null, null, false, false, false, 3552, null));
    }

    /**
     * Main-thread handler for ride status changes. It only forwards, so subclasses customize
     * through the overridable onRideUpdate while this method stays final.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(RideStatusEvent rideStatusEvent) {
        Intrinsics.checkNotNullParameter(rideStatusEvent, "event");
        onRideUpdate(rideStatusEvent);
    }

    public void onRideUpdate(RideStatusEvent rideStatusEvent) {
        Intrinsics.checkNotNullParameter(rideStatusEvent, "event");
        // Ends the progress started by updateRideState; an override that skips super leaves it
        // visible.
        this.view.hideProgress(false, null);
    }

    /**
     * Posts, in this order: an analytics open event, a contact-support event carrying the ride's
     * analytics bundle, then a driver-area event for CONTACT_SUPPORT.
     */
    public final void postRideEvents() {
        AppEventBus eventBus = AppEventBus.INSTANCE;
        eventBus.post(new AnalyticsContactSupportOpenEvent(EventLogger.ParamValue.RIDE_DETAIL_VIEW));
        eventBus.post(new RideDetailContactSupportEvent(buildAnalyticsBundle()));
        eventBus.post(new DriverAreaEvent(EventTypes.CONTACT_SUPPORT, FeatureLoadingAnimation.VERTICAL, BaseToolbarFragment.NavigationIcon.CANCEL, null));
    }

    public void onRefresh() {
        refresh();
    }

    public void onRetry() {
        release();
    }

    /**
     * Applies defaults chosen by defaultsMask: bit 8 nulls primaryValue and bit 16 nulls
     * secondaryValue, and the other arguments pass through. For example, mask 24 calls
     * updateRideState(status, v, c, null, null). A non-null superMarker throws
     * UnsupportedOperationException.
     */
    public static void updateRideState$default(RideScreenPresenter rideScreenPresenter, MdRideStatus mdRideStatus, int vehicleId, int checkedVehicleId, Integer primaryValue, Integer secondaryValue, int defaultsMask, Object superMarker) {
        if (superMarker == null) {
            if ((defaultsMask & 8) != 0) {
                primaryValue = null;
            }
            if ((defaultsMask & 16) != 0) {
                secondaryValue = null;
            }
            rideScreenPresenter.updateRideState(mdRideStatus, vehicleId, checkedVehicleId, primaryValue, secondaryValue);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateRideState");
    }

    protected final void updateRideState(MdRideStatus mdRideStatus, int vehicleId, int checkedVehicleId, Integer primaryValue, Integer secondaryValue) {
        // A null status does nothing: no progress, no analytics and no update event.
        if (mdRideStatus != null) {
            // Progress shown here is hidden by onRideUpdate or by the UpdateRideStateFailedEvent
            // handler.
            this.view.showProgress(false, null);
            AppEventBus eventBus = AppEventBus.INSTANCE;
            Bundle buildAnalyticsBundle = buildAnalyticsBundle();
            String value = EventLogger.ParamName.TRANSITION_TO.getValue();
            // Locale.ROOT keeps the lowercased value independent of the device locale, so
            // analytics values match across devices.
            String lowerCase = mdRideStatus.name().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
            // The bundle carries the current ride state plus the target state under TRANSITION_TO.
            buildAnalyticsBundle.putString(value, lowerCase);
            eventBus.post(new RideDetailRideStateActionEvent(buildAnalyticsBundle));
            String reservationId = this.ride.getReservationId();
            Integer selectedVehicleId;
            MdVehicleInfo vehicleInfo;
            // The passed vehicle is used unless an id list is set that lacks the checked id
            if (vehicleId != -1) {
                List<Integer> list = this.vehicleIds;
                if (list == null || list.contains(Integer.valueOf(checkedVehicleId))) {
                    selectedVehicleId = vehicleId;
                } else {
                    vehicleInfo = this.ride.getVehicleInfo();
                    selectedVehicleId = vehicleInfo != null ? Integer.valueOf(vehicleInfo.getVehicleId()) : null;
                }
            } else {
                vehicleInfo = this.ride.getVehicleInfo();
                selectedVehicleId = vehicleInfo != null ? Integer.valueOf(vehicleInfo.getVehicleId()) : null;
            }
            // Posted after the analytics event; the two optional values pass through unchanged.
            eventBus.post(new UpdateRideStateEvent(reservationId, selectedVehicleId, mdRideStatus, primaryValue, secondaryValue));
        }
    }

    /**
     * Builds a fresh Bundle on each call, so a caller can add keys, as updateRideState does,
     * without affecting bundles in other events.
     */
    protected final Bundle buildAnalyticsBundle() {
        String str;
        Bundle bundle = new Bundle();
        String value = EventLogger.ParamName.RIDE_STATE.getValue();
        // Ride status and type are dereferenced directly, so both must be non-null here.
        String lowerCase = this.ride.getStatus().name().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
        bundle.putString(value, lowerCase);
        value = EventLogger.ParamName.RIDE_TYPE.getValue();
        String name2 = this.ride.getType().name().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(name2, "this as java.lang.String).toLowerCase()");
        bundle.putString(value, name2);
        value = EventLogger.ParamName.TRANSPORTATION_TYPE.getValue();
        // Transportation type is stored by its enum name as is, not lowercased. When the details
        // or the type are missing, the key is still written with a null value.
        MdTransportationDetails transportationDetails = this.ride.getTransportationDetails();
        if (transportationDetails != null) {
            MdTransportationType type = transportationDetails.getType();
            if (type != null) {
                str = type.name();
                bundle.putString(value, str);
                return bundle;
            }
        }
        str = null;
        bundle.putString(value, str);
        return bundle;
    }

    /**
     * Picks the texts describing which requisites the ride needs, depending on the ride type.
     */
    public final Pair<String, String> getRequisitesTexts() {
        // The early return of empty texts happens only when all three flags are explicitly FALSE.
        // Null requisites or a null flag skip this shortcut and fall into the type checks below.
        RideRequisites requisites = this.ride.getRequisites();
        if (requisites != null ? Intrinsics.areEqual(requisites.getExtraTimeBlocked(), Boolean.FALSE) : false) {
            RideRequisites requisites1 = this.ride.getRequisites();
            if (requisites1 != null ? Intrinsics.areEqual(requisites1.getExtraWaitingTimeBlocked(), Boolean.FALSE) : false) {
                RideRequisites requisites2 = this.ride.getRequisites();
                if (requisites2 != null ? Intrinsics.areEqual(requisites2.getExtraMileageBlocked(), Boolean.FALSE) : false) {
                    return new Pair<>("", "");
                }
            }
        }
        Pair<String, String> texts;
        // DISTANCE rides look only at the mileage and waiting-time flags. Both TRUE gives the
        // distance-common texts, waiting alone the common texts, mileage alone the distance texts.
        // Example: mileage TRUE and waiting FALSE yields the distance title and message.
        if (this.ride.getType() == MdRideType.DISTANCE) {
            RideRequisites requisites1 = this.ride.getRequisites();
            if (requisites1 != null ? Intrinsics.areEqual(requisites1.getExtraMileageBlocked(), Boolean.TRUE) : false) {
                RideRequisites requisites2 = this.ride.getRequisites();
                if (requisites2 != null ? Intrinsics.areEqual(requisites2.getExtraWaitingTimeBlocked(), Boolean.TRUE) : false) {
                    Environment2 localizer = Environment2.INSTANCE;
                    return new Pair<>(localizer.getString(StringIds4.requisites_distance_common_title), localizer.getString(StringIds4.requisites_distance_common_message));
                }
            }
            RideRequisites requisites2 = this.ride.getRequisites();
            if (requisites2 != null ? Intrinsics.areEqual(requisites2.getExtraWaitingTimeBlocked(), Boolean.TRUE) : false) {
                Environment2 localizer = Environment2.INSTANCE;
                texts = new Pair<>(localizer.getString(StringIds4.requisites_common_title), localizer.getString(StringIds4.requisites_common_message));
            } else {
                RideRequisites requisites3 = this.ride.getRequisites();
                if (requisites3 != null ? Intrinsics.areEqual(requisites3.getExtraMileageBlocked(), Boolean.TRUE) : false) {
                    Environment2 localizer = Environment2.INSTANCE;
                    texts = new Pair<>(localizer.getString(StringIds4.requisites_distance_title), localizer.getString(StringIds4.requisites_distance_message));
                } else {
                    texts = new Pair<>("", "");
                }
            }
        } else {
            // Other ride types look only at the waiting-time and extra-time flags. Extra time,
            // with or without waiting, yields the other texts, and waiting alone yields the common
            // texts.
            RideRequisites requisites1 = this.ride.getRequisites();
            if (requisites1 != null ? Intrinsics.areEqual(requisites1.getExtraWaitingTimeBlocked(), Boolean.TRUE) : false) {
                RideRequisites requisites2 = this.ride.getRequisites();
                if (requisites2 != null ? Intrinsics.areEqual(requisites2.getExtraTimeBlocked(), Boolean.TRUE) : false) {
                    Environment2 localizer = Environment2.INSTANCE;
                    return new Pair<>(localizer.getString(StringIds4.requisites_other_title), localizer.getString(StringIds4.requisites_other_message));
                }
            }
            RideRequisites requisites2 = this.ride.getRequisites();
            if (requisites2 != null ? Intrinsics.areEqual(requisites2.getExtraWaitingTimeBlocked(), Boolean.TRUE) : false) {
                Environment2 localizer = Environment2.INSTANCE;
                texts = new Pair<>(localizer.getString(StringIds4.requisites_common_title), localizer.getString(StringIds4.requisites_common_message));
            } else {
                RideRequisites requisites3 = this.ride.getRequisites();
                if (requisites3 != null ? Intrinsics.areEqual(requisites3.getExtraTimeBlocked(), Boolean.TRUE) : false) {
                    Environment2 localizer = Environment2.INSTANCE;
                    texts = new Pair<>(localizer.getString(StringIds4.requisites_other_title), localizer.getString(StringIds4.requisites_other_message));
                } else {
                    // When no flag relevant to the type is TRUE, including when requisites are
                    // null, the result is an empty pair.
                    texts = new Pair<>("", "");
                }
            }
        }
        return texts;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(UpdateRideStateFailedEvent updateRideStateFailedEvent) {
        Intrinsics.checkNotNullParameter(updateRideStateFailedEvent, "event");
        // Progress is hidden first, so it also ends when the event carries no message.
        this.view.hideProgress(false, null);
        final MdFeedbackMessage message = updateRideStateFailedEvent.getMessage();
        if (message != null) {
            String errorConstant = message.getErrorConstant();
            // A driver deactivation shows a fixed localized long message instead of the server's.
            // All other errors go through showErrorMessage with a retry that closes the screen
            // (view.dismissRide()).
            if (errorConstant != null && errorConstant.equals("deactivated_driver_assignment_error")) {
                AppEventBus eventBus = AppEventBus.INSTANCE;
                String string = this.view.getContext().getString(StringIds4.error_docs_expired_accept_error);
                Intrinsics.checkNotNullExpressionValue(string, "view.getContext().getStr\u2026ocs_expired_accept_error)");
                // The server's message is dropped, and a new LONG error message of UNKNOWN type is
                // built from the localized string.
                eventBus.post(new ShowFeedbackEvent(new MdFeedbackMessage(string, MdFeedbackMessage.ErrorType.UNKNOWN, null, MdFeedbackMessage.Duration.LONG, MdFeedbackMessage.MessageType.ERROR, null)));
            } else {
                // Local class capturing the enclosing presenter; it reaches the view through the
                // static getView accessor.
                final class RetryAction extends Lambda<Unit> implements Function0<Unit> {
                    RetryAction() {
                        super(0);
                    }

                    public final void runRetry() {
                        RideScreenPresenter.getView(RideScreenPresenter.this).dismissRide();
                    }

                    @Override
                    public Unit invoke() {
                        runRetry();
                        return Unit.INSTANCE;
                    }
                }
                // Passing the ride's reservation id makes Companion also post a ReservationEvent
                // for error constants it has no case for.
                Companion.showErrorMessage(this.view.getContext(), message, this.ride.getReservationId(), new RetryAction());
            }
        }
    }

    /**
     * Static accessor used by RetryAction; the view field itself stays private.
     */
    public static final RideView getView(RideScreenPresenter presenter) {
        return presenter.view;
    }

    /**
     * The Kotlin callers' form of Companion.showErrorMessage (the Companion is a Java class here):
     * no reservation is loaded again afterwards.
     */
    public static void showErrorMessage(Context context, MdFeedbackMessage errorMessage, Function0<Unit> callback) {
        Companion.showErrorMessage(context, errorMessage, null, callback);
    }

    public abstract void onRideLoaded();

    public abstract void bindData();

    public final List<Integer> getVehicleIds() {
        return this.vehicleIds;
    }

    public final void setVehicleIds(List<Integer> list) {
        this.vehicleIds = list;
    }

    public void hideActions() {
        this.view.showBanner(View.GONE, DrawableIds.rideBannerCompleted, StringIds.rideBannerCompleted);
    }

    public static final class Companion {
        /**
         * Routes an error by its errorConstant. The two deactivation constants post the message as
         * feedback, while ride_canceled and access_restricted post a localized warning dialog
         * given a wrapper around callback; each of these returns at once. A null or unlisted
         * constant posts the feedback and, when reservationId is non-null, a ReservationEvent.
         * Example: ride_canceled with id R1 posts only the dialog, while an unlisted constant with
         * R1 posts feedback and then ReservationEvent(R1).
         */
        public final void showErrorMessage(Context context, MdFeedbackMessage errorMessage, String reservationId, Function0<Unit> callback) {
            String errorConstant = errorMessage.getErrorConstant();
            if (errorConstant != null) {
                switch (errorConstant) {
                    case "deactivated_vehicle_assignment_error":
                        AppEventBus.INSTANCE.post(new ShowFeedbackEvent(errorMessage));
                        return;
                    case "ride_canceled": {
                        Environment2 localizer = Environment2.INSTANCE;
                        AppEventBus.INSTANCE.post(new WarningDialogEvent(context, localizer.getString(StringIds4.error_ride_canceled), null, localizer.getString(StringIds4.ok), new RideCanceledCallback(callback), null, null, null, null, false, false, false, 3556, null));
                        return;
                    }
                    case "deactivated_driver_assignment_error":
                        AppEventBus.INSTANCE.post(new ShowFeedbackEvent(errorMessage));
                        return;
                    case "access_restricted": {
                        Environment2 localizer = Environment2.INSTANCE;
                        AppEventBus.INSTANCE.post(new WarningDialogEvent(context, localizer.getString(StringIds4.error_access_restricted), null, localizer.getString(StringIds4.ok), new AccessRestrictedCallback(callback), null, null, null, null, false, false, false, 3556, null));
                        return;
                    }
                    default:
                        break;
                }
            }
            AppEventBus eventBus = AppEventBus.INSTANCE;
            eventBus.post(new ShowFeedbackEvent(errorMessage));
            if (reservationId != null) {
                eventBus.post(new ReservationEvent(reservationId));
            }
        }

        private Companion() {
        }

        /**
         * Marker constructor through which the outer class creates Companion; the marker is
         * ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Mask defaults: bit 4 nulls reservationId and bit 8 nulls callback. For example, mask 4
         * keeps the callback but drops the id, so no ReservationEvent follows.
         */
        public static void showErrorMessage$default(Companion companion, Context context, MdFeedbackMessage message, String reservationId, Function0<Unit> callback, int defaultsMask, Object superMarker) {
            companion.showErrorMessage(context, message, (defaultsMask & 4) != 0 ? null : reservationId, (defaultsMask & 8) != 0 ? null : callback);
        }
    }
}
