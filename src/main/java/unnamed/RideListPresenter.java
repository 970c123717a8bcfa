/*
 * Drives the ride list screen without calling services directly: it posts request events on
 * AppEventBus and reacts to result events that are delivered to its @Subscribe handlers on the
 * main thread. Two loads run side by side and share the presenter's flags. The week timeline is
 * guarded by loading, which is set by loadWeekRides or loadRidesFrom and cleared by the timeline
 * result handlers. The actionable list is guarded by refreshing and arrives in two halves that are
 * collected in rideItems and shown once both have come in. start() clears both guards before
 * loading.
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norrono.driver.kit.model.EventLogger;
import com.norrono.driver.kit.model.MdActionableItem;
import com.norrono.driver.kit.model.MdReservedRideItem;
import com.norrono.driver.kit.model.MdRide;
import com.norrono.driver.kit.model.MdUnconfirmedRideItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Presenter of the current and past rides screen.
 */
public final class RideListPresenter extends BasePresenter2 {

    /**
     * Receives every UI change, and supplies the Context used for preferences and dialog events.
     */
    private final RidesView2 view;
    /**
     * Collects the items of both list halves; it is emptied only by resetState, so halves keep
     * adding to it until the next reset.
     */
    private List<MdActionableItem> rideItems;
    /**
     * While true, loadWeekRides and loadRidesFrom return at once; only clearLoadingFlags and the
     * four timeline result handlers set it back to false.
     */
    private boolean loading;
    /**
     * While true, resetState does nothing; the two list handlers recompute it and leave it true
     * until both halves have arrived.
     */
    private boolean refreshing;
    private boolean reservedLoaded;
    private boolean unconfirmedLoaded;

    public RideListPresenter(RidesView2 view) {
        this.view = view;
        rideItems = new ArrayList<>();
    }

    private void postUnconfirmedRideEvent(MdUnconfirmedRideItem reservedRideItem) {
        // The summary is posted only when RideHelper accepts the pickup time with 1.5 as the
        // range; otherwise nothing is posted.
        if (RideHelper.INSTANCE.isPickupWithinHoursRange(reservedRideItem.getPickUpTime(), 1.5)) {
            AppEventBus.INSTANCE.post(new ReservationSummary(
                    reservedRideItem.getAddress(),
                    TimeFormatter.formatPatternDefaults(TimeFormatter.INSTANCE, reservedRideItem.getPickUpTime(), "LOCALE_TIME", null, 4, null),
                    reservedRideItem.getReservationId(),
                    reservedRideItem.getRequisites(),
                    reservedRideItem.getComments()));
        }
    }

    private void resetState() {
        // Returning here keeps the items already received and avoids posting a second pair of list
        // requests while one is still in progress.
        if (refreshing) {
            return;
        }
        // The flags and list are reset before the requests are posted, so that results arriving
        // even before post returns are added to an empty list.
        refreshing = true;
        reservedLoaded = false;
        unconfirmedLoaded = false;
        rideItems.clear();
        AppEventBus.INSTANCE.post(new LoadRidesStartEvent());
        AppEventBus.INSTANCE.post(new LoadReservedEvent());
    }

    private void loadWeekRides() {
        // A second call during a running load is ignored rather than queued.
        if (loading) {
            return;
        }
        loading = true;
        view.showLoading();
        // Both bounds are truncated to local midnight: a call at 15:30 asks for today 00:00 up to
        // 00:00 seven days later, which covers all of today, including hours already past.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        Calendar nextWeek = Calendar.getInstance();
        nextWeek.add(Calendar.DATE, 7);
        nextWeek.set(Calendar.HOUR_OF_DAY, 0);
        nextWeek.set(Calendar.MINUTE, 0);
        nextWeek.set(Calendar.SECOND, 0);
        nextWeek.set(Calendar.MILLISECOND, 0);

        // loading stays true until a ReservedAdded, ReservedRemoved, UnconfirmedRemoved or
        // TimelineLoadFailed event clears it.
        AppEventBus.INSTANCE.post(new LoadDateRangeEvent(today.getTime(), nextWeek.getTime()));
    }

    private boolean shouldShowPhotoUploadPopUp() {
        CharSequence profilePhotoUrl = AppContainer.INSTANCE.getProfilePhotoUrl();
        // All six conditions must hold: no profile photo, not a guest, both remote flags on, the
        // safety pop-up not due and the photo pop-up not shown before. A due safety pop-up
        // therefore always takes priority.
        return (profilePhotoUrl == null || profilePhotoUrl.length() == 0)
                && !AuthState.INSTANCE.isGuest()
                && FirebaseRemoteConfig.getInstance().getBoolean("show_photo_upload_intrusive_pop_up")
                && !shouldShowSafetyPopUp()
                && !new DriverPreferences(view.getContext()).isPhotoUploadPopUpShown()
                && FirebaseRemoteConfig.getInstance().getBoolean("show_edit_profile");
    }

    private boolean shouldShowSafetyPopUp() {
        // The pop-up is due when the remote flag is on and now is later than the stored time, so a
        // stored time in the future suppresses it until that moment passes.
        return FirebaseRemoteConfig.getInstance().getBoolean("show_safety_pop_up")
                && Calendar.getInstance(TimeZone.getDefault()).getTimeInMillis() > new DriverPreferences(view.getContext()).getLastSafetyPopUpTime();
    }

    private void showMessageDialog(String title, String text) {
        // The dialog is shown by whichever subscriber handles WarningDialogEvent; only the text,
        // the title, the OK label and the view's Context vary here.
        AppEventBus.INSTANCE.post(
                new WarningDialogEvent(
                        view.getContext(),
                        text,
                        title,
                        Environment2.INSTANCE.getString(StringKeys.OK),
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

    private void showPhotoUploadPopUpIfNeeded() {
        if (shouldShowPhotoUploadPopUp()) {
            // The pop-up itself is shown by the handler of ContextHolder, which needs the view's
            // Context.
            AppEventBus.INSTANCE.post(new ContextHolder(view.getContext()));
        }
    }

    /**
     * A fresh start: no load and no refresh is running.
     */
    private void clearLoadingFlags() {
        loading = false;
        refreshing = false;
    }

    public final void start() {
        // This must come first: a flag left true by an earlier session would make both loads below
        // return without doing anything.
        clearLoadingFlags();
        loadWeekRides();
        resetState();
        // The pull-to-refresh state follows AuthState instead of the loads started above.
        view.setRefreshing(AuthState.INSTANCE.shouldRefresh());
        loadLastRide();
        // These requests are handled elsewhere; no result handler in this presenter replies to
        // them.
        AppEventBus.INSTANCE.post(new RefreshEvent());
        AppEventBus.INSTANCE.post(new CalendarRefreshEvent());
        // The photo pop-up is considered only when a vehicle is stored (-1 is none); without one,
        // vehicle selection comes first (SafetyPopupHandler).
        if (new DriverPreferences(view.getContext()).getVehicleId() != -1) {
            showPhotoUploadPopUpIfNeeded();
        }
    }

    public final void refresh() {
        // Both loads are guarded, so a refresh while one is running redoes only the part that is
        // idle.
        view.updateView();
        loadAllRides();
    }

    /**
     * Loads the week's timeline and the rides that need an answer again.
     */
    private void loadAllRides() {
        loadWeekRides();
        resetState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(RidesChangedEvent event) {
        // Kotlin's null check throws at once if the bus passes null.
        Intrinsics.checkNotNullParameter(event, "event");
        // resetState clears the items, unless a refresh is already running: halves already
        // received are kept.
        resetState();
        // The view is refreshed at once, before the new halves arrive.
        view.updateView();
    }

    public final void loadRidesFrom(Date fromDate) {
        Intrinsics.checkNotNullParameter(fromDate, "fromDate");
        // This shares the guard with loadWeekRides, so only one timeline load runs at a time.
        if (loading) {
            return;
        }
        loading = true;
        view.showLoading();

        // Only the end is truncated: a fromDate at 14:20 gives a range from 14:20 up to 00:00 on
        // the same calendar day one year later.
        Calendar dateToCalendar = Calendar.getInstance();
        dateToCalendar.setTime(fromDate);
        dateToCalendar.set(Calendar.HOUR_OF_DAY, 0);
        dateToCalendar.set(Calendar.MINUTE, 0);
        dateToCalendar.set(Calendar.SECOND, 0);
        dateToCalendar.set(Calendar.MILLISECOND, 0);
        dateToCalendar.add(Calendar.YEAR, 1);
        Date toDate = dateToCalendar.getTime();

        AppEventBus.INSTANCE.post(new LoadRidesFromEvent(fromDate, toDate));
    }

    public final void onActionableItemClicked(MdActionableItem mdActionable) {
        Intrinsics.checkNotNullParameter(mdActionable, "actionableItem");
        // Reserved items open ride details and log a card click. Unconfirmed items post their
        // summary without the 1.5 window check used by postUnconfirmedRideEvent. Other item types
        // are ignored.
        if (mdActionable instanceof MdReservedRideItem) {
            AppEventBus eventBus = AppEventBus.INSTANCE;
            eventBus.post(
                    new DriverAreaEvent(
                            EventTypes.RIDE_DETAILS,
                            null,
                            null,
                            new MdRideDetailsFeaturePayload(
                                    mdActionable.getRideReservationId()
                            )
                    )
            );
            eventBus.post(
                    new RideCardClickedEvent(
                            EventLogger.ParamValue.RESERVED,
                            EventLogger.ParamValue.CARD_CLICK
                    )
            );
        } else if (mdActionable instanceof MdUnconfirmedRideItem) {
            AppEventBus.INSTANCE.post(
                    new ReservationSummary(
                            ((MdUnconfirmedRideItem) mdActionable).getAddress(),
                            TimeFormatter.formatPatternDefaults(TimeFormatter.INSTANCE, ((MdUnconfirmedRideItem) mdActionable).getPickUpTime(), "LOCALE_TIME", null, 4, null),
                            ((MdUnconfirmedRideItem) mdActionable).getReservationId(),
                            ((MdUnconfirmedRideItem) mdActionable).getRequisites(),
                            ((MdUnconfirmedRideItem) mdActionable).getComments()));
            AppEventBus.INSTANCE.post(new RideCardClickedEvent(EventLogger.ParamValue.RIDE_CONFIRMATION, EventLogger.ParamValue.CARD_CLICK));
        }
    }

    public final void onConfirmClicked(MdActionableItem mdActionable) {
        Intrinsics.checkNotNullParameter(mdActionable, "actionableItem");
        // Only unconfirmed items can be confirmed. showLoading is called without setting loading,
        // so timeline loads are not blocked.
        if (mdActionable instanceof MdUnconfirmedRideItem) {
            view.showLoading();
            AppEventBus eventBus = AppEventBus.INSTANCE;
            eventBus.post(new ConfirmRideEvent(((MdUnconfirmedRideItem) mdActionable).getReservationId()));
            eventBus.post(new RideCardClickedEvent(EventLogger.ParamValue.RIDE_CONFIRMATION, EventLogger.ParamValue.BUTTON_CLICK));
        }
    }

    public final void onMyRidesClicked() {
        // Unlike start, this leaves both guard flags as they are and does not fetch the last ride.
        AppEventBus.INSTANCE.post(new TabSelectedEvent(EventLogger.ParamValue.MY_RIDES));
        view.hideEmptyState();
        loadWeekRides();
        resetState();
        AppEventBus.INSTANCE.post(new RefreshEvent());
    }

    public final void onRideClicked(MdRide mdRide) {
        Intrinsics.checkNotNullParameter(mdRide, "ride");
        AppEventBus.INSTANCE.post(
                new DriverAreaEvent(
                        EventTypes.RIDE_DETAILS,
                        null,
                        null,
                        new MdRideDetailsFeaturePayload(mdRide.getReservationId())
                )
        );
    }

    public final void onPastRidesClicked() {
        AppEventBus.INSTANCE.post(new PastRidesEvent(EventLogger.ParamValue.PAST_RIDES.getValue()));
        // Boolean.TRUE is the payload that the DriverAreaEvent handler receives for the past rides
        // area.
        AppEventBus.INSTANCE.post(new DriverAreaEvent(EventTypes.PAST_RIDES, null, null, Boolean.TRUE));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(ReloadEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        view.updateView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(ActivityLifecycleTrigger event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Events for other lifecycle stages are ignored. On start, the reload runs only if the
        // LazyCallbackEvent handler reports the user as authorized.
        if (event.isOnStart()) {
            // Implements Kotlin's Function1 so that the bus handler can invoke it; invoke unboxes
            // its argument, so a null or non-Boolean argument throws.
            final class AuthResultCallback extends Lambda implements Function1 {
                public void handleResult(boolean isAuthorized) {
                    if (isAuthorized) {
                        view.hideEmptyState();
                        loadWeekRides();
                        resetState();
                        view.setRefreshing(AuthState.INSTANCE.shouldRefresh());
                        loadLastRide();
                    }
                }

                AuthResultCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object arg0) {
                    handleResult(((Boolean) arg0));
                    return Unit.INSTANCE;
                }
            }
            AppEventBus.INSTANCE.post(
                    new LazyCallbackEvent(
                            new AuthResultCallback()
                    )
            );
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(ReservedAddedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The ride groups are shown with true for added rides and false for removed ones; either
        // result ends the week load.
        view.showRidesGroups(event.getRides(), true);
        loading = false;
        view.updateView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(TimelineLoadFailedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // A failed timeline load still clears loading, so the next load attempt is not blocked.
        view.showGenericError();
        loading = false;
        view.updateView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(ReservedRemovedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        view.showRidesGroups(event.getRides(), false);
        loading = false;
        view.updateView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(UnconfirmedRemovedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // This event also ends the week load, with the generic error shown.
        view.showGenericError();
        loading = false;
        view.updateView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(UnconfirmedListEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // This marks the unconfirmed half as received; UnconfirmedRides marks the other half.
        unconfirmedLoaded = true;
        if (!event.getRides().isEmpty()) {
            rideItems.addAll(event.getRides());
        }
        // refreshing stays true until both halves have arrived, which blocks resetState until
        // then.
        refreshing = !reservedLoaded || !unconfirmedLoaded;
        // For example, a first half with two items shows the empty state because the other half is
        // missing; when the second half arrives empty, the two items are shown. Progress is hidden
        // only when both halves are in and the list is empty.
        if (!rideItems.isEmpty() && reservedLoaded && unconfirmedLoaded) {
            view.showActionItems(rideItems);
        } else {
            view.showEmptyState();
        }
        if (reservedLoaded && unconfirmedLoaded && rideItems.isEmpty()) {
            view.hideProgress();
        } else {
            view.showProgress();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(UnconfirmedRides event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // This handler sets reservedLoaded, and unconfirmedLoaded is set by UnconfirmedListEvent.
        reservedLoaded = true;
        if (!event.getRides().isEmpty()) {
            rideItems.addAll(event.getRides());
            // Only the first ride is considered for the summary. The cast throws if that element
            // is not an MdUnconfirmedRideItem.
            postUnconfirmedRideEvent((MdUnconfirmedRideItem) event.getRides().get(0));
        }
        refreshing = !reservedLoaded || !unconfirmedLoaded;
        if (!rideItems.isEmpty() && reservedLoaded && unconfirmedLoaded) {
            view.showActionItems(rideItems);
        } else {
            view.showEmptyState();
        }
        if (reservedLoaded && unconfirmedLoaded && rideItems.isEmpty()) {
            view.hideProgress();
        } else {
            view.showProgress();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(ShowDialogEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        showMessageDialog(Environment2.INSTANCE.getString(StringKeys.TITLE), Environment2.INSTANCE.getString(StringKeys.MESSAGE));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(ResetEvent2 event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // This works like onMyRidesClicked, without the tab log or RefreshEvent, but it also
        // fetches the last ride.
        view.hideEmptyState();
        loadWeekRides();
        resetState();
        loadLastRide();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(PermissionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        boolean shouldRefresh = AuthState.INSTANCE.shouldRefresh();
        // The refresh indicator only mirrors AuthState; no load is started here.
        view.setRefreshing(shouldRefresh);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(RideLoadedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The same view call is made by the callback in loadLastRide when a ride is found.
        view.showRide(event.getRide());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(RideErrorEvent2 event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // An error leads to the same navigation as a null ride in loadLastRide.
        view.navigateToRideDetail();
    }

    private void loadLastRide() {
        // A null ride means there is nothing to show inline, so the view moves to ride detail;
        // otherwise the ride is shown in the list.
        final class CurrentRideCallback extends Lambda implements Function1 {
            public void handleRide(MdRide ride) {
                if (ride == null) {
                    view.navigateToRideDetail();
                } else {
                    view.showRide(ride);
                }
            }

            CurrentRideCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object arg0) {
                handleRide(((MdRide) arg0));
                return Unit.INSTANCE;
            }
        }
        // The handler of RideCallbackEvent supplies the ride through invoke, whose cast requires
        // an MdRide or null.
        AppEventBus.INSTANCE.post(new RideCallbackEvent(new CurrentRideCallback()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(PhotoPopupEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // All the checks in shouldShowPhotoUploadPopUp run again each time this event arrives.
        showPhotoUploadPopUpIfNeeded();
    }
}
