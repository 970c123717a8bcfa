package unnamed;

import com.norrono.driver.kit.manager.rides.MdRideManager;
import com.norrono.driver.kit.model.MdActionableItem;
import com.norrono.driver.kit.model.MdActionableRide;
import com.norrono.driver.kit.model.MdActionableRides;
import com.norrono.driver.kit.model.MdReservedRideItem;
import com.norrono.driver.kit.model.MdUnconfirmedRideDetail;
import com.norrono.driver.kit.model.MdUnconfirmedRideItem;
import com.norrono.driver.kit.model.MdUnconfirmedRides;
import com.norrono.driver.kit.model.response.MdBaseResponse;
import com.norrono.driver.kit.model.response.MdRidesGroupResponseModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

/**
 * Answers the timeline's requests with MdRideManager: the driver's own rides and free slots (the
 * first week, then "load more"), the reserved rides that need an answer, the unconfirmed rides,
 * confirming one, the card of a reservation that needs a check call, and whether a driver is
 * signed in. Failures show the API's feedback (ErrorHandlingCallback) and post the failure event
 * the screen waits for.
 */
public final class TimelineEventHandler extends EventSubscriber {
    private final DriverPreferences driverPreferences;
    private final AuthTokenStore authTokenStore;
    private final MdRideManager rideManager;
    private final String genericApiErrorMessage;
    private final String genericNetworkErrorMessage;

    public TimelineEventHandler(DriverPreferences driverPreferences, AuthTokenStore authTokenStore, MdRideManager rideManager,
                                String genericApiErrorMessage, String genericNetworkErrorMessage) {
        Intrinsics.checkNotNullParameter(driverPreferences, "driverPreferences");
        Intrinsics.checkNotNullParameter(authTokenStore, "authTokenStore");
        Intrinsics.checkNotNullParameter(rideManager, "rideManager");
        this.driverPreferences = driverPreferences;
        this.authTokenStore = authTokenStore;
        this.rideManager = rideManager;
        this.genericApiErrorMessage = genericApiErrorMessage;
        this.genericNetworkErrorMessage = genericNetworkErrorMessage;
    }

    private static String isoDate(Date date) {
        return TimeFormatter.INSTANCE.formatPattern(date, "ISO_OFFSET_DATE_TIME", TimeZone.getDefault());
    }

    /** The timeline from fromDate to toDate: own rides and free slots of every vehicle type. */
    private void loadTimeline(Date fromDate, Date toDate, ErrorHandlingCallback<MdRidesGroupResponseModel> callback) {
        rideManager.getTimeline(driverPreferences.getTspId(), driverPreferences.getDriverId(), isoDate(fromDate), isoDate(toDate),
                Collections.emptyList(), false, callback);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(LoadDateRangeEvent event) {
        loadTimeline(event.getFromDate(), event.getToDate(), new ErrorHandlingCallback<MdRidesGroupResponseModel>(genericApiErrorMessage, genericNetworkErrorMessage, true) {
            @Override
            public void onSuccess(MdRidesGroupResponseModel result) {
                AppEventBus.INSTANCE.post(new ReservedAddedEvent(result.getRideGroups()));
                // The driver's rides of the week also tell the trackers which ride is ongoing.
                AppEventBus.INSTANCE.post(new ActiveRidesEvent(result.getRideGroups()));
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                AppEventBus.INSTANCE.post(new TimelineLoadFailedEvent());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(LoadRidesFromEvent event) {
        loadTimeline(event.getFromDate(), event.getToDate(), new ErrorHandlingCallback<MdRidesGroupResponseModel>(genericApiErrorMessage, genericNetworkErrorMessage, true) {
            @Override
            public void onSuccess(MdRidesGroupResponseModel result) {
                AppEventBus.INSTANCE.post(new ReservedRemovedEvent(result.getRideGroups()));
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                AppEventBus.INSTANCE.post(new UnconfirmedRemovedEvent());
            }
        });
    }

    /**
     * The reserved rides that need an answer. A failure answers with an empty list, so the
     * timeline stops waiting for this half.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(LoadReservedEvent event) {
        rideManager.getActionableRides(driverPreferences.getTspId(), driverPreferences.getDriverId(),
                new ErrorHandlingCallback<MdActionableRides>(genericApiErrorMessage, genericNetworkErrorMessage, true) {
            @Override
            public void onSuccess(MdActionableRides result) {
                List<MdActionableItem> items = new ArrayList<>();
                if (result.getReservedRides() != null) {
                    for (MdActionableRide ride : result.getReservedRides()) {
                        items.add(new MdReservedRideItem(ride.getReservationId(), ride.getRequireActionBy(), ride.getPickupTime(), ride.isPreferred()));
                    }
                }
                AppEventBus.INSTANCE.post(new UnconfirmedListEvent(items));
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                AppEventBus.INSTANCE.post(new UnconfirmedListEvent(Collections.emptyList()));
            }
        });
    }

    /**
     * The unconfirmed rides (check calls). A failure answers with an empty list, so the timeline
     * stops waiting for this half.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(LoadRidesStartEvent event) {
        rideManager.getUnconfirmedRides(driverPreferences.getDriverId(),
                new ErrorHandlingCallback<MdUnconfirmedRides>(genericApiErrorMessage, genericNetworkErrorMessage, true) {
            @Override
            public void onSuccess(MdUnconfirmedRides result) {
                List<MdUnconfirmedRideItem> items = new ArrayList<>();
                if (result.getUnconfirmedRides() != null) {
                    for (MdUnconfirmedRideDetail ride : result.getUnconfirmedRides()) {
                        items.add(new MdUnconfirmedRideItem(ride.getLocation().getDisplayName(), ride.getReservationId(),
                                ride.getPickupTime(), ride.getRequisites(), ride.getComments()));
                    }
                }
                AppEventBus.INSTANCE.post(new UnconfirmedRides(items));
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                AppEventBus.INSTANCE.post(new UnconfirmedRides(Collections.emptyList()));
            }
        });
    }

    /**
     * Confirms an unconfirmed ride. Either way the lists load again; a refused confirmation (the
     * ride was reassigned) tells the driver so.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(ConfirmRideEvent event) {
        rideManager.confirmReservation(event.getReservationId(), driverPreferences.getDriverId(),
                new ErrorHandlingCallback<MdBaseResponse>(genericApiErrorMessage, genericNetworkErrorMessage, false) {
            @Override
            public void onSuccess(MdBaseResponse result) {
                AppEventBus.INSTANCE.post(new RidesChangedEvent());
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                AppEventBus.INSTANCE.post(new ReservationCheckErrorEvent());
                AppEventBus.INSTANCE.post(new RidesChangedEvent());
            }
        });
    }

    /**
     * A reservation changed (a CONFIRM_RESERVATION push tells so when it needs a check call; the
     * ride screens tell of others). When it is among the driver's unconfirmed rides its card is
     * fetched and shown (ReservationReceivedEvent); a card that can't be had tells the driver the
     * ride was reassigned. Other reservations show nothing here.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(ReservationEvent event) {
        rideManager.getUnconfirmedRides(driverPreferences.getDriverId(),
                new ErrorHandlingCallback<MdUnconfirmedRides>(genericApiErrorMessage, genericNetworkErrorMessage, false) {
            @Override
            public void onSuccess(MdUnconfirmedRides result) {
                if (result.getUnconfirmedRides() == null) return;
                for (MdUnconfirmedRideDetail ride : result.getUnconfirmedRides()) {
                    if (ride.getReservationId().equals(event.getReservationId())) {
                        loadCard(event.getReservationId());
                        return;
                    }
                }
            }
        });
    }

    private void loadCard(String reservationId) {
        rideManager.getUnconfirmedRideDetail(reservationId, String.valueOf(driverPreferences.getDriverId()),
                new ErrorHandlingCallback<MdUnconfirmedRideDetail>(genericApiErrorMessage, genericNetworkErrorMessage, false) {
            @Override
            public void onSuccess(MdUnconfirmedRideDetail result) {
                AppEventBus.INSTANCE.post(new ReservationReceivedEvent(result));
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                AppEventBus.INSTANCE.post(new ReservationCheckErrorEvent());
            }
        });
    }

    /** Answers whether a driver is signed in. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(LazyCallbackEvent event) {
        event.getCallback().invoke(authTokenStore.isLoggedIn());
    }
}
