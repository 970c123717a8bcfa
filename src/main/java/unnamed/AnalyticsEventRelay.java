/*
 * Turns app events posted on a greenrobot EventBus into analytics calls, fanning each one out to
 * every logger in a list given at construction. The bus picks each @Subscribe overload from the
 * type of the posted event. Most handlers take an event name from EventLogger.EventName, fill an
 * android.os.Bundle keyed by EventLogger.ParamName values, and pass both to sendEvent, which loops
 * over the loggers. Some handlers instead take the name or the whole bundle from the event itself.
 * The token-request and screen-view handlers call setUserProperties and logView on the loggers
 * directly. The logger list is the only field, and no handler relies on another having run first.
 */
package unnamed;

import android.os.Bundle;

import com.norrono.driver.kit.model.EventLogger;
import com.norrono.driver.kit.model.MdPerformanceCase;
import com.norrono.driver.kit.model.MdRide;
import com.norrono.driver.kit.model.MdTransportationDetails;
import com.norrono.driver.kit.model.MdTransportationType;
import com.norrono.driver.kit.model.response.MdRidesGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every overload uses ThreadMode.BACKGROUND. An event posted on the main thread is delivered on
 * the bus's background thread. One posted from any other thread runs directly on the posting
 * thread. Handlers should therefore not touch UI, and two handlers may run at once when events are
 * posted from several worker threads.
 */
public final class AnalyticsEventRelay extends EventSubscriber {

    /**
     * Loggers receive every event in list order. The field holds the very list passed to the
     * constructor, so later additions or removals by whoever owns that list change which loggers
     * get events.
     */
    private final List<EventLogger> eventLoggers;

    /**
     * Hands the same name and the same Bundle instance to each logger in turn. A logger that
     * changes the bundle therefore changes what later loggers see. An exception thrown by one
     * logger ends the loop, and the remaining loggers miss that event. Params may be null, and
     * many handlers below pass null when the event carries no data.
     */
    private final void sendEvent(String eventName, Bundle params) {
        for (EventLogger it : this.eventLoggers) {
            it.logEvent(eventName, params);
        }
    }

    /**
     * Logs no event. It passes the driver id from the token request to setUserProperties on every
     * logger, bypassing sendEvent. The event must carry a driver, because getDriver() is
     * dereferenced without a null check.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(TokenRequestEvent event) {
        for (EventLogger it : this.eventLoggers) {
            it.setUserProperties(event.getDriver().getDriverId());
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(OtpDoGenerateEvent event) {
        // The resend flag alone picks the name: true gives RESEND_PIN and false gives GET_PIN.
        // Neither variant carries parameters.
        if (event.isResend()) {
            sendEvent(EventLogger.EventName.RESEND_PIN.getValue(), (Bundle) null);
        } else {
            sendEvent(EventLogger.EventName.GET_PIN.getValue(), (Bundle) null);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(OtpSubmitEvent event) {
        sendEvent(EventLogger.EventName.SUBMIT_PIN.getValue(), (Bundle) null);
    }

    /**
     * Logs CONTACT_SUPPORT with a single SCREEN_SOURCE parameter taken from the source value the
     * event supplies.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(AnalyticsContactSupportOpenEvent event) {
        String eventName = EventLogger.EventName.CONTACT_SUPPORT.getValue();
        Bundle params = new Bundle();
        String key = EventLogger.ParamName.SCREEN_SOURCE.getValue();
        params.putString(key, event.getSource().getValue().toLowerCase(Locale.getDefault()));
        sendEvent(eventName, params);
    }

    /**
     * Same one-parameter pattern as the contact-support handler above, but the value is the click
     * target, stored under the CLICK key and logged as CONTACT_SUPPORT_ACTIVITY.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(ContactSupportClickEvent event) {
        String eventName = EventLogger.EventName.CONTACT_SUPPORT_ACTIVITY.getValue();
        Bundle params = new Bundle();
        String key = EventLogger.ParamName.CLICK.getValue();
        params.putString(key, event.getClickTarget().getValue().toLowerCase(Locale.getDefault()));
        sendEvent(eventName, params);
    }

    /**
     * Builds the richest filter-submit bundle here: sort type, day count, vehicle class and ACRISS
     * codes, all read from the one event.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(SearchTrackingEvent event) {
        String eventName = EventLogger.EventName.AVAILABLE_RIDES_FILTER_SUBMIT.getValue();
        Bundle params = new Bundle();
        String sortTypeKey = EventLogger.ParamName.SORT_TYPE.getValue();
        params.putString(sortTypeKey, event.getSortType().getValue().toLowerCase(Locale.getDefault()));
        String numberOfDaysKey = EventLogger.ParamName.NUMBER_OF_DAYS.getValue();
        // The day count goes in as a long, not a string, so receivers see a numeric parameter. For
        // example, 7 days arrives as the long 7.
        params.putLong(numberOfDaysKey, event.getNumberOfDays());
        String vehicleClassKey = EventLogger.ParamName.VEHICLE_CLASS.getValue();
        // The vehicle class is a plain string on the event and is lowered without a null check. A
        // null class throws here and nothing is logged for this event.
        params.putString(vehicleClassKey, event.getVehicleClass().toLowerCase(Locale.getDefault()));
        String acrissKey = EventLogger.ParamName.ACRISS.getValue();
        // putIntegerArrayList needs an ArrayList<Integer>, so the codes are copied into a new
        // list. The bundle then holds its own list, and later changes to the event's collection do
        // not reach it.
        params.putIntegerArrayList(acrissKey, new ArrayList<>(event.getAcrissCodes()));
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(AvailabilityEvent event) {
        String eventName = EventLogger.EventName.AVAILABLE_RIDES_NOTIFICATION.getValue();
        Bundle params = new Bundle();
        String key = EventLogger.ParamName.FINAL_STATE.getValue();
        // The boolean becomes the ON or OFF param value, which is then lowered. The final state is
        // therefore logged as one of two words rather than as true or false.
        String value = event.isAvailable() ? EventLogger.ParamValue.ON.getValue() : EventLogger.ParamValue.OFF.getValue();
        params.putString(key, value.toLowerCase(Locale.getDefault()));
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(RidesLoadedEvent2 event) {
        // Sums reservations across all groups, counting a null reservation list as zero. For
        // example, groups holding 2, null and 3 reservations give 5.
        int rideCount = 0;
        for (MdRidesGroup it : event.getGroups()) {
            List<MdRide> reservations = it.getReservations();
            rideCount = rideCount + (reservations == null ? 0 : reservations.size());
        }
        // Nothing is logged when the total is 0. A load that brings no reservations therefore
        // produces no toast-show event.
        if (rideCount > 0) {
            String eventName = EventLogger.EventName.AVAILABLE_RIDES_NEW_RIDES_TOAST_SHOW.getValue();
            Bundle params = new Bundle();
            String key = EventLogger.ParamName.RIDE_COUNT.getValue();
            // The count is sent as text with a suffix, so 5 becomes the string "5 rides" rather
            // than a number. Receivers that want the number must parse it back out.
            params.putString(key, rideCount + " rides");
            sendEvent(eventName, params);
        }
    }

    /**
     * Counts exactly as the loaded-rides handler above does. The difference is that this click
     * event is always sent, so an empty or all-null group list is logged as "0 rides".
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(ShowNewRidesListEvent event) {
        int rideCount = 0;
        for (MdRidesGroup it : event.getRidesGroup()) {
            List<MdRide> reservations = it.getReservations();
            rideCount = rideCount + (reservations == null ? 0 : reservations.size());
        }
        String eventName = EventLogger.EventName.AVAILABLE_RIDES_NEW_RIDES_TOAST_CLICK.getValue();
        Bundle params = new Bundle();
        String key = EventLogger.ParamName.RIDE_COUNT.getValue();
        params.putString(key, rideCount + " rides");
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(RideCardClickEvent event) {
        String eventName = EventLogger.EventName.RIDE_CARD_CLICK.getValue();
        Bundle params = new Bundle();
        String sourceKey = EventLogger.ParamName.SOURCE.getValue();
        params.putString(sourceKey, event.getSource().getValue().toLowerCase(Locale.getDefault()));
        String rideStateKey = EventLogger.ParamName.RIDE_STATE.getValue();
        // Ride state, type and label are lowered without a null check, so the event must carry all
        // three. Only the transportation type is allowed to be null.
        params.putString(rideStateKey, event.getRideState().toLowerCase(Locale.getDefault()));
        String rideTypeKey = EventLogger.ParamName.RIDE_TYPE.getValue();
        params.putString(rideTypeKey, event.getRideType().toLowerCase(Locale.getDefault()));
        String transportationTypeKey = EventLogger.ParamName.TRANSPORTATION_TYPE.getValue();
        String str = event.getTransportationType();
        // A null transportation type is stored under its key as a null string rather than omitted.
        // Receivers will find the key present but without a value.
        params.putString(transportationTypeKey, str == null ? null : str.toLowerCase(Locale.getDefault()));
        String rideLabelKey = EventLogger.ParamName.RIDE_LABEL.getValue();
        params.putString(rideLabelKey, event.getRideLabel().toLowerCase(Locale.getDefault()));
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(DutyStatusEvent event) {
        String eventName = EventLogger.EventName.DUTY_STATUS.getValue();
        Bundle params = new Bundle();
        String key = EventLogger.ParamName.STATE_ACTION.getValue();
        params.putString(key, event.getStateAction().getValue().toLowerCase(Locale.getDefault()));
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(TimeSlotCardEvent event) {
        String eventName = EventLogger.EventName.TIME_SLOT_CARD.getValue();
        Bundle params = new Bundle();
        String rideCountKey = EventLogger.ParamName.RIDE_COUNT.getValue();
        // The ride count and day are both sent as text. For example, 4 rides on day 3 is logged as
        // "4 rides" and "#D3".
        params.putString(rideCountKey, event.getRideCount() + " rides");
        String dayKey = EventLogger.ParamName.DAY.getValue();
        params.putString(dayKey, "#D" + event.getDay());
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(ReturnRideEvent event) {
        String eventName = EventLogger.EventName.RETURN_RIDE.getValue();
        Bundle params = new Bundle();
        String key = EventLogger.ParamName.RIDE_ID.getValue();
        // The ride id is stored exactly as given, with no lower-casing. The other return-ride
        // handlers below do the same.
        params.putString(key, event.getRideId());
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(ReturnRideCloseEvent event) {
        // isClosed picks the name: true logs RETURN_RIDE_CLOSE and false logs RETURN_RIDE_CANCEL.
        // Both variants carry the same ride id.
        String eventName = (event.isClosed() ? EventLogger.EventName.RETURN_RIDE_CLOSE : EventLogger.EventName.RETURN_RIDE_CANCEL).getValue();
        Bundle params = new Bundle();
        String key = EventLogger.ParamName.RIDE_ID.getValue();
        params.putString(key, event.getRideId());
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(ReturnRideCancellationPolicyEvent event) {
        String eventName = EventLogger.EventName.RETURN_RIDE_POLICY.getValue();
        Bundle params = new Bundle();
        String key = EventLogger.ParamName.RIDE_ID.getValue();
        params.putString(key, event.getRideId());
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(ReturnRidePolicyCloseEvent event) {
        sendEvent(EventLogger.EventName.RETURN_RIDE_POLICY_CLOSE.getValue(), (Bundle) null);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(ReturnRideSubmitEvent event) {
        String eventName = EventLogger.EventName.RETURN_RIDE_SUBMIT.getValue();
        Bundle params = new Bundle();
        String rideIdKey = EventLogger.ParamName.RIDE_ID.getValue();
        params.putString(rideIdKey, event.getRideId());
        String reasonKey = EventLogger.ParamName.RETURN_REASON_SELECTED.getValue();
        // The reason text is stored as given, without the lower-casing that most string params in
        // this class get.
        params.putString(reasonKey, event.getReason());
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(ReturnRideSubmitPopUpEvent event) {
        // Uses the same ride id and reason keys as the submit handler above but logs under the
        // pop-up name. The two steps can be told apart only by event name.
        String eventName = EventLogger.EventName.RETURN_RIDE_SUBMIT_POP_UP.getValue();
        Bundle params = new Bundle();
        String rideIdKey = EventLogger.ParamName.RIDE_ID.getValue();
        params.putString(rideIdKey, event.getRideId());
        String reasonKey = EventLogger.ParamName.RETURN_REASON_SELECTED.getValue();
        params.putString(reasonKey, event.getReason());
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(ReturnRideSubmitPopUpCancelEvent event) {
        sendEvent(EventLogger.EventName.RETURN_RIDE_SUBMIT_POP_UP_CANCEL.getValue(), (Bundle) null);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(ReturnRideNotPossibleEvent event) {
        String eventName = EventLogger.EventName.RETURN_RIDE_NOT_POSSIBLE.getValue();
        Bundle params = new Bundle();
        String key = EventLogger.ParamName.RIDE_ID.getValue();
        params.putString(key, event.getRideId());
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(TimeSlotCardTapEvent event) {
        // Shares the TIME_SLOT_CARD name with the time-slot card handler above but sends no
        // bundle. These taps therefore appear under the same name without a ride count or day.
        sendEvent(EventLogger.EventName.TIME_SLOT_CARD.getValue(), (Bundle) null);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(LoadMoreRideEvent event) {
        sendEvent(EventLogger.EventName.LOAD_MORE_RIDE.getValue(), (Bundle) null);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(RideCardClickedEvent event) {
        String eventName = EventLogger.EventName.ACTIONABLE_RIDE_CARD_CLICK.getValue();
        Bundle params = new Bundle();
        String rideTypeKey = EventLogger.ParamName.RIDE_TYPE.getValue();
        // Ride type and action are both read through getValue and lowered. This differs from the
        // card-click handler above, where ride type is already a plain string.
        params.putString(rideTypeKey, event.getRideType().getValue().toLowerCase(Locale.getDefault()));
        String actionKey = EventLogger.ParamName.ACTION.getValue();
        params.putString(actionKey, event.getAction().getValue().toLowerCase(Locale.getDefault()));
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(RideConfirmationAlertEvent event) {
        String eventName = EventLogger.EventName.RIDE_CONFIRMATION_ALERT.getValue();
        Bundle params = new Bundle();
        String key = EventLogger.ParamName.ACTION.getValue();
        // One lowered ACTION parameter. The same shape is reused below for the accept-ride, logout
        // and leave-vehicle dialogs, each under its own event name.
        params.putString(key, event.getAction().getValue().toLowerCase(Locale.getDefault()));
        sendEvent(eventName, params);
    }

    /**
     * The bundle is built by the event's own code and passed through unchanged, with nothing added
     * here. The same pass-through holds for every ride-detail handler below that calls getParams.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(RideDetailContactSupportEvent event) {
        sendEvent(EventLogger.EventName.RIDE_DETAIL_CONTACT_SUPPORT.getValue(), event.getParams());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(RideDetailCallCustomerEvent event) {
        sendEvent(EventLogger.EventName.RIDE_DETAIL_CALL_CUSTOMER.getValue(), event.getParams());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(RideDetailRouteNavigationEvent event) {
        sendEvent(EventLogger.EventName.RIDE_DETAIL_ROUTE_NAVIGATION_BUTTON.getValue(), event.getParams());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(RideDetailVehicleChangeEvent event) {
        sendEvent(EventLogger.EventName.RIDE_DETAIL_VEHICLE_CHANGE.getValue(), event.getParams());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(RideDetailReassignEvent event) {
        sendEvent(EventLogger.EventName.RIDE_DETAIL_REASSIGN_RIDE.getValue(), event.getParams());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(RideDetailEndActiveRideEvent event) {
        // Unlike the neighbouring ride-detail handlers, this one ignores the event's contents and
        // sends no bundle.
        sendEvent(EventLogger.EventName.RIDE_DETAIL_END_ACTIVE_RIDE_RIDE_DIALOG_CLICK.getValue(), (Bundle) null);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(RideDetailRideStateActionEvent event) {
        sendEvent(EventLogger.EventName.RIDE_DETAIL_RIDE_STATE_ACTION.getValue(), event.getParams());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(RideDetailsCopySelectEvent event) {
        String eventName = EventLogger.EventName.RIDE_DETAILS_VIEW_COPY_SELECT.getValue();
        Bundle params = new Bundle();
        String copyFieldKey = EventLogger.ParamName.COPY_FIELD.getValue();
        params.putString(copyFieldKey, event.getCopyField().getValue().toLowerCase(Locale.getDefault()));
        String rideStateKey = EventLogger.ParamName.RIDE_STATE.getValue();
        params.putString(rideStateKey, event.getRideState().toLowerCase(Locale.getDefault()));
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(RideCalendarSyncEvent event) {
        String eventName = EventLogger.EventName.RIDE_DETAILS_VIEW_ADD_TO_CALENDAR.getValue();
        Bundle params = new Bundle();
        String rideTypeKey = EventLogger.ParamName.RIDE_TYPE.getValue();
        // Takes the ride type from the enum constant's name() rather than a getValue string and
        // lowers it. The logged value therefore follows the Java constant name; renaming a
        // constant changes what is logged.
        String string = event.getRide().getType().name();
        params.putString(rideTypeKey, string.toLowerCase(Locale.getDefault()));
        String transportationTypeKey = EventLogger.ParamName.TRANSPORTATION_TYPE.getValue();
        MdTransportationDetails transportationDetails = event.getRide().getTransportationDetails();
        String str = null;
        // Null transportation details or a null type leave str null, which is stored under the key
        // as a null value. Otherwise the type's constant name is lowered the same way as the ride
        // type.
        MdTransportationType type = transportationDetails == null ? null : transportationDetails.getType();
        if (type != null) {
            str = type.name();
            if (str != null) {
                String lowerCase = str.toLowerCase(Locale.getDefault());
                str = lowerCase;
            }
        }
        params.putString(transportationTypeKey, str);
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(NameBoardEvent event) {
        sendEvent(EventLogger.EventName.NAME_BOARD.getValue(), (Bundle) null);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(NoteFromCustomerEvent event) {
        sendEvent(EventLogger.EventName.NOTE_FROM_CUSTOMER.getValue(), (Bundle) null);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(ArrivalGeofenceViolationEvent event) {
        // The event supplies its own event name, and only its reservation id is added, stored
        // under the RIDE_ID key.
        String eventName = event.getEventName().getValue();
        Bundle params = new Bundle();
        String key = EventLogger.ParamName.RIDE_ID.getValue();
        params.putString(key, event.getReservationId());
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(ScreenClosedEvent event) {
        // Events that opt out of tracking return before any class check, so nothing at all is
        // logged for them.
        if (!event.shouldTrack()) {
            return;
        }
        // Screens are matched by exact Class identity, so a subclass of any listed class matches
        // none of the branches, and an unlisted class logs nothing. For example, closing the
        // filter fragment logs FILTERS_SCREEN_CLOSE and closing the profile fragment logs
        // PERSONAL_DETAILS_SCREEN_BACK.
        Class screenClass = event.getScreenClass();
        if (screenClass == VehicleSelectionFragment.class) {
            sendEvent(EventLogger.EventName.SELECT_VEHICLE_SCREEN_CLOSE.getValue(), (Bundle) null);
        } else if (screenClass == ScreenModel.class) {
            sendEvent(EventLogger.EventName.MYDRIVER_AREA_SCREEN_BACK.getValue(), (Bundle) null);
        } else if (screenClass == AvailableRidesFilterFragment.class) {
            sendEvent(EventLogger.EventName.FILTERS_SCREEN_CLOSE.getValue(), (Bundle) null);
        } else if (screenClass == ReassignRideFragment.class) {
            sendEvent(EventLogger.EventName.REASSIGN_RIDE_CLOSE.getValue(), (Bundle) null);
        } else if (screenClass == ProfileFragment.class) {
            sendEvent(EventLogger.EventName.PERSONAL_DETAILS_SCREEN_BACK.getValue(), (Bundle) null);
        } else if (screenClass == MonthlyRidesFragment.class) {
            sendEvent(EventLogger.EventName.MONTHLY_VIEW_SCREEN_BACK.getValue(), (Bundle) null);
        } else if (screenClass == RideGroupItem.class) {
            sendEvent(EventLogger.EventName.NEW_RIDES_SCREEN_BACK.getValue(), (Bundle) null);
        } else if (screenClass == EditProfileFragment.class) {
            sendEvent(EventLogger.EventName.PROFILE_EDIT_CANCEL_BUTTON.getValue(), (Bundle) null);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(VehicleCardSelectEvent event) {
        sendEvent(EventLogger.EventName.AVAILABLE_VEHICLE_CARD_SELECT.getValue(), (Bundle) null);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(VehicleTapEvent event) {
        sendEvent(EventLogger.EventName.BLOCKED_VEHICLE_CALL_SELECT.getValue(), (Bundle) null);
    }

    /**
     * The assign event and the assign-next event below both log SELECT_VEHICLE_NEXT with no
     * params, so the logged data cannot tell which of the two fired.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(VehicleDoAssignEvent event) {
        sendEvent(EventLogger.EventName.SELECT_VEHICLE_NEXT.getValue(), (Bundle) null);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(VehicleAssignNextEvent event) {
        sendEvent(EventLogger.EventName.SELECT_VEHICLE_NEXT.getValue(), (Bundle) null);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(VehicleSearchClickEvent event) {
        sendEvent(EventLogger.EventName.VEHICLE_SEARCH_CLICK.getValue(), (Bundle) null);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(VehicleSearchCloseEvent event) {
        sendEvent(EventLogger.EventName.VEHICLE_SEARCH_CLOSE.getValue(), (Bundle) null);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(VehicleAvailableTabEvent event) {
        sendEvent(EventLogger.EventName.VEHICLE_SCREEN_AVAILABLE_TAB.getValue(), (Bundle) null);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(VehicleBlockedTabEvent event) {
        sendEvent(EventLogger.EventName.VEHICLE_SCREEN_BLOCKED_TAB.getValue(), (Bundle) null);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(PastRideMonthSelectEvent event) {
        String eventName = EventLogger.EventName.PAST_RIDE_MONTH_SELECT.getValue();
        Bundle params = new Bundle();
        String sequenceNumberKey = EventLogger.ParamName.SEQUENCE_NUMBER.getValue();
        // The sequence number goes in as an int. The month name is lowered with the default
        // locale, so it depends on how the event spelled it.
        params.putInt(sequenceNumberKey, event.getSequenceNumber());
        String monthNameKey = EventLogger.ParamName.MONTH_NAME.getValue();
        params.putString(monthNameKey, event.getMonthName().toLowerCase(Locale.getDefault()));
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(VehicleCountEvent event) {
        String eventName = EventLogger.EventName.FILTERS_SCREEN_RESET.getValue();
        Bundle params = new Bundle();
        String key = EventLogger.ParamName.VEHICLE_CLASS.getValue();
        // Stores an int count under the VEHICLE_CLASS key and logs it as FILTERS_SCREEN_RESET. The
        // search handler above puts a string under the same key, so a receiver reading
        // VEHICLE_CLASS must accept both types.
        params.putInt(key, event.getCount());
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(SortChangedEvent event) {
        String eventName = EventLogger.EventName.FILTERS_SORT_SELECT.getValue();
        Bundle params = new Bundle();
        String key = EventLogger.ParamName.SORT_TYPE.getValue();
        // Same sort-type key and lowering as the filter-submit handler, but sent alone as
        // FILTERS_SORT_SELECT when only the sort changes.
        params.putString(key, event.getSortType().getValue().toLowerCase(Locale.getDefault()));
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(DatePickerOpenEvent event) {
        String eventName = EventLogger.EventName.FILTERS_DATE_SELECT.getValue();
        Bundle params = new Bundle();
        String key = EventLogger.ParamName.DATE_OPTION.getValue();
        // The chosen date option is lowered and logged as FILTERS_DATE_SELECT. The time-option
        // handler below follows the same pattern under its own key and name.
        params.putString(key, event.getDateOption().getValue().toLowerCase(Locale.getDefault()));
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(TimePickerOpenEvent event) {
        String eventName = EventLogger.EventName.FILTERS_TIME_SELECT.getValue();
        Bundle params = new Bundle();
        String key = EventLogger.ParamName.TIME_OPTION.getValue();
        params.putString(key, event.getTimeOption().getValue().toLowerCase(Locale.getDefault()));
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(FilterBrandCheckboxEvent event) {
        String eventName = EventLogger.EventName.FILTERS_VEHICLE_CLASS_BRAND_CHECKBOX_SELECTED.getValue();
        Bundle params = new Bundle();
        String key = EventLogger.ParamName.BRAND.getValue();
        // The brand is a plain string on the event, lowered without a null check, so it must be
        // present.
        params.putString(key, event.getBrand().toLowerCase(Locale.getDefault()));
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(FilterTitleCheckboxEvent event) {
        String eventName = EventLogger.EventName.FILTERS_VEHICLE_CLASS_TITLE_CHECKBOX_SELECTED.getValue();
        Bundle params = new Bundle();
        String titleKey = EventLogger.ParamName.TITLE.getValue();
        params.putString(titleKey, event.getTitle().toLowerCase(Locale.getDefault()));
        String acrissKey = EventLogger.ParamName.ACRISS.getValue();
        // The codes are copied into a new ArrayList for the same reason as in the search handler:
        // the bundle API needs that type, and the copy keeps the bundle apart from the event's
        // list.
        params.putIntegerArrayList(acrissKey, new ArrayList<>(event.getAcrissCodes()));
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(ReassignRideSelectEvent event) {
        sendEvent(EventLogger.EventName.REASSIGN_RIDE_SELECT.getValue(), (Bundle) null);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(AcceptRideDialogButtonEvent event) {
        String eventName = EventLogger.EventName.ACCEPT_RIDE_DIALOG.getValue();
        Bundle params = new Bundle();
        String key = EventLogger.ParamName.ACTION.getValue();
        params.putString(key, event.getAction().getValue().toLowerCase(Locale.getDefault()));
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(EndRideDialogEvent event) {
        String eventName = EventLogger.EventName.END_RIDE_DIALOG.getValue();
        Bundle params = new Bundle();
        String actionKey = EventLogger.ParamName.ACTION.getValue();
        params.putString(actionKey, event.getAction().getValue().toLowerCase(Locale.getDefault()));
        String extraHoursKey = EventLogger.ParamName.EXTRA_HRS.getValue();
        // A null extra-hours value is logged as 0. For example, both null and 0 end up as
        // EXTRA_HRS = 0, so "not given" and "zero hours" look the same downstream.
        Integer extraHours = event.getExtraHours();
        params.putInt(extraHoursKey, extraHours == null ? 0 : extraHours.intValue());
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(BottomNavigationEvent event) {
        String eventName = EventLogger.EventName.BOTTOM_NAVIGATION.getValue();
        Bundle params = new Bundle();
        String key = EventLogger.ParamName.SELECTED_OPTION.getValue();
        // The selected bottom-navigation option is a plain string on the event, lowered before
        // logging.
        params.putString(key, event.getSelectedOption().toLowerCase(Locale.getDefault()));
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(AppToBackgroundEvent event) {
        sendEvent(EventLogger.EventName.APP_TO_BACKGROUND.getValue(), (Bundle) null);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(AppToForegroundEvent event) {
        sendEvent(EventLogger.EventName.APP_TO_FOREGROUND.getValue(), (Bundle) null);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(MoreOptionSelectionEvent event) {
        String eventName = EventLogger.EventName.MORE_OPTION_SELECTION.getValue();
        Bundle params = new Bundle();
        String key = EventLogger.ParamName.OPTION_NAME.getValue();
        // The option name passes through as given, not lowered. The casing in the logs is whatever
        // the event supplied.
        params.putString(key, event.getOptionName());
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(LogoutDialogEvent event) {
        String eventName = EventLogger.EventName.LOGOUT_DIALOG.getValue();
        Bundle params = new Bundle();
        String key = EventLogger.ParamName.ACTION.getValue();
        params.putString(key, event.getAction().getValue().toLowerCase(Locale.getDefault()));
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(ScreenTrackEvent event) {
        // Unlike the other handlers, this one lowers the event name itself. The string sent to the
        // loggers can therefore differ from the enum's getValue whenever that value contains
        // upper-case letters.
        String eventName = event.getEventName().getValue().toLowerCase(Locale.getDefault());
        sendEvent(eventName, (Bundle) null);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(LeaveVehicleDialogEvent event) {
        String eventName = EventLogger.EventName.LEAVE_VEHICLE_DIALOG.getValue();
        Bundle params = new Bundle();
        String key = EventLogger.ParamName.ACTION.getValue();
        params.putString(key, event.getAction().getValue().toLowerCase(Locale.getDefault()));
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(ForceUpdateEvent event) {
        String eventName = EventLogger.EventName.FORCE_UPDATE.getValue();
        Bundle params = new Bundle();
        String key = EventLogger.ParamName.CURRENT_VERSION.getValue();
        // The version is read from Environment2.INSTANCE when the handler runs. The event
        // contributes nothing beyond triggering the log.
        params.putString(key, Environment2.INSTANCE.getVersion());
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(NamedFlag event) {
        // The flag picks the name: enabled logs PHOTO_INTRUSIVE_UPLOAD and disabled logs
        // PROFILE_EDIT_BUTTON. Neither variant has params.
        if (event.isEnabled()) {
            sendEvent(EventLogger.EventName.PHOTO_INTRUSIVE_UPLOAD.getValue(), (Bundle) null);
        } else {
            sendEvent(EventLogger.EventName.PROFILE_EDIT_BUTTON.getValue(), (Bundle) null);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(ProfileEditIconEvent event) {
        sendEvent(EventLogger.EventName.PROFILE_EDIT_ICON.getValue(), (Bundle) null);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(PhotoInfoTakePictureEvent event) {
        sendEvent(EventLogger.EventName.PHOTO_INFO_TAKE_PICTURE.getValue(), (Bundle) null);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(PhotoInfoScreenCloseEvent event) {
        sendEvent(EventLogger.EventName.PHOTO_INFO_SCREEN_CLOSE.getValue(), (Bundle) null);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(PhotoIntrusiveCloseEvent event) {
        sendEvent(EventLogger.EventName.PHOTO_INTRUSIVE_CLOSE.getValue(), (Bundle) null);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(PhotoUploadSuccessEvent event) {
        sendEvent(EventLogger.EventName.PHOTO_UPLOAD_SUCCESS.getValue(), (Bundle) null);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(ProcessImageFailedEvent event) {
        // photo check error codes 3001-3005 map to a failure reason; other codes are not logged
        switch (event.getErrorCode()) {
            // Each case builds its own bundle with one REASON entry under the same PHOTO_FAILURE
            // name; only the ParamValue differs. For example, code 3003 yields FACE_AREA. The
            // break stops the case from falling into the next reason, which would send a second
            // event.
            case 3001: {
                String eventName = EventLogger.EventName.PHOTO_FAILURE.getValue();
                Bundle params = new Bundle();
                String key = EventLogger.ParamName.REASON.getValue();
                params.putString(key, EventLogger.ParamValue.NO_FACE.getValue());
                sendEvent(eventName, params);
                break;
            }
            case 3002: {
                String eventName = EventLogger.EventName.PHOTO_FAILURE.getValue();
                Bundle params = new Bundle();
                String key = EventLogger.ParamName.REASON.getValue();
                params.putString(key, EventLogger.ParamValue.MULTIPLE_FACE.getValue());
                sendEvent(eventName, params);
                break;
            }
            case 3003: {
                String eventName = EventLogger.EventName.PHOTO_FAILURE.getValue();
                Bundle params = new Bundle();
                String key = EventLogger.ParamName.REASON.getValue();
                params.putString(key, EventLogger.ParamValue.FACE_AREA.getValue());
                sendEvent(eventName, params);
                break;
            }
            case 3004: {
                String eventName = EventLogger.EventName.PHOTO_FAILURE.getValue();
                Bundle params = new Bundle();
                String key = EventLogger.ParamName.REASON.getValue();
                params.putString(key, EventLogger.ParamValue.FACE_ORIENTATION.getValue());
                sendEvent(eventName, params);
                break;
            }
            case 3005: {
                String eventName = EventLogger.EventName.PHOTO_FAILURE.getValue();
                Bundle params = new Bundle();
                String key = EventLogger.ParamName.REASON.getValue();
                params.putString(key, EventLogger.ParamValue.TEXT.getValue());
                sendEvent(eventName, params);
                break;
            }
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(TabSelectedEvent event) {
        EventLogger.ParamValue paramValue = event.getTab();
        // Only the two ride tabs log a pull-to-refresh event, and any other tab value returns
        // without logging. A null tab throws NullPointerException from the enum switch.
        switch (paramValue) {
            case AVAILABLE_RIDES:
                sendEvent(EventLogger.EventName.PULL_TO_REFRESH_AVAILABLE_RIDES.getValue(), (Bundle) null);
                return;
            case MY_RIDES:
                sendEvent(EventLogger.EventName.PULL_TO_REFRESH_MY_RIDES.getValue(), (Bundle) null);
                return;
            default:
                return;
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(AnalyticsPayloadEvent event) {
        // Both the name and the bundle come straight from the event. This handler can therefore
        // relay any event name, including one with no matching EventName constant.
        sendEvent(event.getEventName(), event.getParams());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(SupportFeedbackEvent event) {
        sendEvent(EventLogger.EventName.SUPPORT_FEEDBACK.getValue(), (Bundle) null);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(OptionName event) {
        // The option name itself becomes the event name, with no params and no lower-casing.
        sendEvent(event.getOptionName(), (Bundle) null);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(MyAreaSwitchEvent event) {
        // The switch state picks MY_AREA_SWITCH_ON or MY_AREA_SWITCH_OFF, and neither carries
        // params.
        if (event.isOn()) {
            sendEvent(EventLogger.EventName.MY_AREA_SWITCH_ON.getValue(), (Bundle) null);
        } else {
            sendEvent(EventLogger.EventName.MY_AREA_SWITCH_OFF.getValue(), (Bundle) null);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(RideActionEvent event) {
        // As in the geofence handler, the event supplies the name and only the ride id is added.
        String eventName = event.getEventName().getValue();
        Bundle params = new Bundle();
        String key = EventLogger.ParamName.RIDE_ID.getValue();
        params.putString(key, event.getRideId());
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(RideErrorEvent event) {
        throw null;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(DriverAppLogEvent event) {
        String eventName = EventLogger.EventName.DRIVER_APP_LOG.getValue();
        Bundle params = new Bundle();
        // Both the key and the value come from the event. This is the only bundle built in this
        // class whose key is not a ParamName constant.
        params.putString(event.getKey(), event.getValue());
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(RidePerformanceEvent event) {
        Bundle params = new Bundle();
        MdPerformanceCase performanceCase = event.getPerformanceCase();
        // The performance case maps to one KPI value: CONFIRMED_ON_TIME gives RIDE_CONFIRM,
        // ARRIVED_ON_TIME gives RIDE_ARRIVED, COMPLETED_ON_TIME gives RIDE_END, and the two
        // app-open cases give the tracking values. Any other constant adds no KPI entry but the
        // event is still sent. A null case throws NullPointerException from the switch.
        switch (performanceCase) {
            case CONFIRMED_ON_TIME:
                params.putString(EventLogger.ParamName.KPI.getValue(), EventLogger.ParamValue.RIDE_CONFIRM.getValue());
                break;
            case APP_OPEN_ENROUTE_PICKUP:
                params.putString(EventLogger.ParamName.KPI.getValue(), EventLogger.ParamValue.PRE_RIDE_TRACKING.getValue());
                break;
            case ARRIVED_ON_TIME:
                params.putString(EventLogger.ParamName.KPI.getValue(), EventLogger.ParamValue.RIDE_ARRIVED.getValue());
                break;
            case APP_OPEN_DURING_RIDE:
                params.putString(EventLogger.ParamName.KPI.getValue(), EventLogger.ParamValue.ON_RIDE_TRACKING.getValue());
                break;
            case COMPLETED_ON_TIME:
                params.putString(EventLogger.ParamName.KPI.getValue(), EventLogger.ParamValue.RIDE_END.getValue());
                break;
        }
        // The ride id is added after the switch, so it is present whatever the KPI outcome.
        String rideIdKey = EventLogger.ParamName.RIDE_ID.getValue();
        params.putString(rideIdKey, event.getRideId());
        sendEvent(EventLogger.EventName.KPI_DETAIL_CLICK.getValue(), params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(PerformanceCloseEvent event) {
        String eventName = EventLogger.EventName.PERFORMANCE_CLOSE.getValue();
        Bundle params = new Bundle();
        String performanceKey = EventLogger.ParamName.PERFORMANCE.getValue();
        // The performance value is sent through getValue without lower-casing, next to the ride
        // id.
        params.putString(performanceKey, event.getPerformance().getValue());
        String rideIdKey = EventLogger.ParamName.RIDE_ID.getValue();
        params.putString(rideIdKey, event.getRideId());
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(PerformanceAckEvent event) {
        Bundle params = new Bundle();
        MdPerformanceCase performanceCase = event.getPerformanceCase();
        // Uses the same case-to-KPI mapping as the ride-performance handler. It then adds the
        // performance value and ride id before sending PERFORMANCE_ACK.
        switch (performanceCase) {
            case CONFIRMED_ON_TIME:
                params.putString(EventLogger.ParamName.KPI.getValue(), EventLogger.ParamValue.RIDE_CONFIRM.getValue());
                break;
            case APP_OPEN_ENROUTE_PICKUP:
                params.putString(EventLogger.ParamName.KPI.getValue(), EventLogger.ParamValue.PRE_RIDE_TRACKING.getValue());
                break;
            case ARRIVED_ON_TIME:
                params.putString(EventLogger.ParamName.KPI.getValue(), EventLogger.ParamValue.RIDE_ARRIVED.getValue());
                break;
            case APP_OPEN_DURING_RIDE:
                params.putString(EventLogger.ParamName.KPI.getValue(), EventLogger.ParamValue.ON_RIDE_TRACKING.getValue());
                break;
            case COMPLETED_ON_TIME:
                params.putString(EventLogger.ParamName.KPI.getValue(), EventLogger.ParamValue.RIDE_END.getValue());
                break;
        }
        String performanceKey = EventLogger.ParamName.PERFORMANCE.getValue();
        params.putString(performanceKey, event.getPerformance().getValue());
        String rideIdKey = EventLogger.ParamName.RIDE_ID.getValue();
        params.putString(rideIdKey, event.getRideId());
        sendEvent(EventLogger.EventName.PERFORMANCE_ACK.getValue(), params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(KpiReportIssueEvent event) {
        Bundle params = new Bundle();
        MdPerformanceCase performanceCase = event.getPerformanceCase();
        // The same mapping again, here for KPI_REPORT_ISSUE. Keep all five copies of this switch
        // in step whenever a case or KPI value is added or changed.
        switch (performanceCase) {
            case CONFIRMED_ON_TIME:
                params.putString(EventLogger.ParamName.KPI.getValue(), EventLogger.ParamValue.RIDE_CONFIRM.getValue());
                break;
            case APP_OPEN_ENROUTE_PICKUP:
                params.putString(EventLogger.ParamName.KPI.getValue(), EventLogger.ParamValue.PRE_RIDE_TRACKING.getValue());
                break;
            case ARRIVED_ON_TIME:
                params.putString(EventLogger.ParamName.KPI.getValue(), EventLogger.ParamValue.RIDE_ARRIVED.getValue());
                break;
            case APP_OPEN_DURING_RIDE:
                params.putString(EventLogger.ParamName.KPI.getValue(), EventLogger.ParamValue.ON_RIDE_TRACKING.getValue());
                break;
            case COMPLETED_ON_TIME:
                params.putString(EventLogger.ParamName.KPI.getValue(), EventLogger.ParamValue.RIDE_END.getValue());
                break;
        }
        String performanceKey = EventLogger.ParamName.PERFORMANCE.getValue();
        params.putString(performanceKey, event.getPerformance().getValue());
        String rideIdKey = EventLogger.ParamName.RIDE_ID.getValue();
        params.putString(rideIdKey, event.getRideId());
        sendEvent(EventLogger.EventName.KPI_REPORT_ISSUE.getValue(), params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(PerformanceInfoEvent event) {
        String eventName = EventLogger.EventName.PERFORMANCE_INFO.getValue();
        Bundle params = new Bundle();
        String performanceKey = EventLogger.ParamName.PERFORMANCE.getValue();
        params.putString(performanceKey, event.getPerformance().getValue());
        String rideIdKey = EventLogger.ParamName.RIDE_ID.getValue();
        params.putString(rideIdKey, event.getRideId());
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(ReportIssueKpiSubmitEvent event) {
        Bundle params = new Bundle();
        MdPerformanceCase performanceCase = event.getPerformanceCase();
        // Uses the same KPI mapping. This handler adds image count and response text but no
        // performance value.
        switch (performanceCase) {
            case CONFIRMED_ON_TIME:
                params.putString(EventLogger.ParamName.KPI.getValue(), EventLogger.ParamValue.RIDE_CONFIRM.getValue());
                break;
            case APP_OPEN_ENROUTE_PICKUP:
                params.putString(EventLogger.ParamName.KPI.getValue(), EventLogger.ParamValue.PRE_RIDE_TRACKING.getValue());
                break;
            case ARRIVED_ON_TIME:
                params.putString(EventLogger.ParamName.KPI.getValue(), EventLogger.ParamValue.RIDE_ARRIVED.getValue());
                break;
            case APP_OPEN_DURING_RIDE:
                params.putString(EventLogger.ParamName.KPI.getValue(), EventLogger.ParamValue.ON_RIDE_TRACKING.getValue());
                break;
            case COMPLETED_ON_TIME:
                params.putString(EventLogger.ParamName.KPI.getValue(), EventLogger.ParamValue.RIDE_END.getValue());
                break;
        }
        String rideIdKey = EventLogger.ParamName.RIDE_ID.getValue();
        params.putString(rideIdKey, event.getRideId());
        String imageCountKey = EventLogger.ParamName.IMAGE_COUNT.getValue();
        // The image count is turned into text, so 2 images is logged as the string "2" rather than
        // an int.
        params.putString(imageCountKey, String.valueOf(event.getImageCount()));
        String responseKey = EventLogger.ParamName.RESPONSE.getValue();
        params.putString(responseKey, event.getResponse());
        sendEvent(EventLogger.EventName.REPORT_ISSUE_KPI_SUBMIT.getValue(), params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(ReportIssueUploadEvent event) {
        Bundle params = new Bundle();
        MdPerformanceCase performanceCase = event.getPerformanceCase();
        // Uses the same KPI mapping. It adds only the response text and ride id, with no image
        // count and no performance value.
        switch (performanceCase) {
            case CONFIRMED_ON_TIME:
                params.putString(EventLogger.ParamName.KPI.getValue(), EventLogger.ParamValue.RIDE_CONFIRM.getValue());
                break;
            case APP_OPEN_ENROUTE_PICKUP:
                params.putString(EventLogger.ParamName.KPI.getValue(), EventLogger.ParamValue.PRE_RIDE_TRACKING.getValue());
                break;
            case ARRIVED_ON_TIME:
                params.putString(EventLogger.ParamName.KPI.getValue(), EventLogger.ParamValue.RIDE_ARRIVED.getValue());
                break;
            case APP_OPEN_DURING_RIDE:
                params.putString(EventLogger.ParamName.KPI.getValue(), EventLogger.ParamValue.ON_RIDE_TRACKING.getValue());
                break;
            case COMPLETED_ON_TIME:
                params.putString(EventLogger.ParamName.KPI.getValue(), EventLogger.ParamValue.RIDE_END.getValue());
                break;
        }
        String rideIdKey = EventLogger.ParamName.RIDE_ID.getValue();
        params.putString(rideIdKey, event.getRideId());
        String responseKey = EventLogger.ParamName.RESPONSE.getValue();
        params.putString(responseKey, event.getResponse());
        sendEvent(EventLogger.EventName.REPORT_ISSUE_UPLOAD.getValue(), params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(SafetyScreenDisplayEvent event) {
        sendEvent(EventLogger.EventName.SAFETY_SCREEN_DISPLAY.getValue(), (Bundle) null);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(SafetyScreenCloseEvent event) {
        sendEvent(EventLogger.EventName.SAFETY_SCREEN_CLOSE.getValue(), (Bundle) null);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(MoreOptionsShowQrEvent event) {
        String eventName = EventLogger.EventName.MORE_OPTIONS_SHOW_QR.getValue();
        Bundle params = new Bundle();
        String key = EventLogger.ParamName.SOURCE.getValue();
        // The source is stored as given, not lowered, unlike the screen and click sources earlier
        // in this class.
        params.putString(key, event.getSource());
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(QaCodeShareLinkEvent event) {
        sendEvent(EventLogger.EventName.QA_CODE_SHARE_LINK.getValue(), (Bundle) null);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(QrCodeSaveEvent event) {
        sendEvent(EventLogger.EventName.QR_CODE_SAVE.getValue(), (Bundle) null);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(FavoriteDriverInfoClickEvent event) {
        sendEvent(EventLogger.EventName.RIDE_DETAILS_FAVORITE_DRIVER_INFO_CLICK.getValue(), (Bundle) null);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(FavoriteDriverInfoPopUpEvent event) {
        sendEvent(EventLogger.EventName.FAVORITE_DRIVER_INFO_POP_UP.getValue(), (Bundle) null);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(LocationPermissionAccessEvent event) {
        String eventName = EventLogger.EventName.LOCATION_PERMISSION_ACCESS.getValue();
        Bundle params = new Bundle();
        String grantedKey = EventLogger.ParamName.IS_GRANTED.getValue();
        // Both flags go in as boolean params rather than strings, giving two entries per event.
        params.putBoolean(grantedKey, event.isGranted());
        String backgroundPermissionKey = EventLogger.ParamName.IS_BACKGROUND_PERMISSION.getValue();
        params.putBoolean(backgroundPermissionKey, event.isBackgroundPermission());
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(RideId event) {
        // Logs INVALID_LOCATION carrying only the event's ride id.
        String eventName = EventLogger.EventName.INVALID_LOCATION.getValue();
        Bundle params = new Bundle();
        String key = EventLogger.ParamName.RIDE_ID.getValue();
        params.putString(key, event.getRideId());
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(LocationPermissionTypeEvent event) {
        String eventName = EventLogger.EventName.LOCATION_PERMISSION_TYPE_SELECTED.getValue();
        Bundle params = new Bundle();
        String key = EventLogger.ParamName.LOCATION_PERMISSION_TYPE.getValue();
        // The permission type's getValue string is stored as given, without lower-casing.
        params.putString(key, event.getPermissionType().getValue());
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(PermissionHolder event) {
        String eventName = EventLogger.EventName.LOCATION_PERMISSION_OPTION_SELECTED.getValue();
        Bundle params = new Bundle();
        String key = EventLogger.ParamName.LOCATION_PERMISSION_OPTION.getValue();
        // Uses the option's getLabel rather than a getValue string and stores it as given.
        params.putString(key, event.getOption().getLabel());
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(RideStateUpdatedEvent event) {
        String eventName = EventLogger.EventName.RIDE_STATE_UPDATED.getValue();
        Bundle params = new Bundle();
        String key = EventLogger.ParamName.RIDE_STATE_ACTIVE.getValue();
        // True only for State.ACTIVE. Every other state, including null, is logged as false.
        params.putBoolean(key, event.getState() == RideStateUpdatedEvent.State.ACTIVE);
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(LocationTrackingChangedEvent event) {
        String eventName = EventLogger.EventName.LOCATION_LOCATION_TRACKING_CHANGED.getValue();
        Bundle params = new Bundle();
        String key = EventLogger.ParamName.LOCATION_DISPLACEMENT.getValue();
        // The displacement is already a string on the event and is passed through unchanged.
        params.putString(key, event.getDisplacement());
        sendEvent(eventName, params);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(ScreenViewEvent event) {
        // Screen views go to logView rather than logEvent and carry no bundle.
        for (EventLogger logger : this.eventLoggers) {
            String screenName = event.getScreenName();
            // When the screen name is blank, the event's fallback name is logged instead. The
            // check is repeated for each logger, and each logger gets the same result.
            if (StringsKt.isBlank(screenName)) {
                screenName = event.getFallbackName();
            }
            logger.logView(screenName);
        }
    }

    /**
     * The list must not be null: every handler iterates it, and a null list would throw
     * NullPointerException on the first event. An empty list is accepted, and events are then
     * dropped silently.
     */
    public AnalyticsEventRelay(List<? extends EventLogger> eventLoggers) {
        super();
        // The unchecked cast stores a list of any EventLogger subtype as List<EventLogger>. This
        // class only reads from the list, so nothing of the wrong type is added through it.
        this.eventLoggers = (List<EventLogger>) eventLoggers;
    }
}
