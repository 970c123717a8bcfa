/*
 * Presenter for the ride step where the driver starts the trip. onRideLoaded installs an action
 * button whose handler posts a RideCallbackEvent. The callback that event carries gets the current
 * ride, if any, and picks one of three outcomes: a confirm dialog, a RideArrivalEvent, or a
 * warning dialog whose positive action calls updateRideState with STARTED and this presenter's
 * offsets. A StartRideEvent from the bus starts the ride directly. Once a status update reports
 * STARTED, the ride and its reservation id are posted onward.
 */
package unnamed;

import android.content.Context;

import com.norrono.driver.kit.model.MdDriverState;
import com.norrono.driver.kit.model.MdRide;
import com.norrono.driver.kit.model.MdRideStatus;
import com.norrono.driver.kit.model.MdRideType;

import java.util.Date;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RideStartPresenter extends RideScreenPresenter {
    private final int endOffset;
    private final MdRide ride;
    private final int startOffset;
    private final RideView view;

    public RideStartPresenter(RideView view, MdRide ride, int startOffset, int endOffset) {
        super(view, ride);
        this.view = view;
        this.ride = ride;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public void onRideLoaded() {
        String text = Environment2.INSTANCE.getString(StringIds3.startRideMessage);
        // Read once when the ride loads and captured; the callback checks this snapshot, not the
        // state at click time.
        final MdDriverState driverState = AppContainer.INSTANCE.getDriverState();
        // Handler given to the action button; invoke forwards to perform, which only posts the
        // callback event.
        final class StartRideAction extends Lambda implements Function0 {
            StartRideAction() {
                super(0);
            }

            public final void perform() {
                AppEventBus.INSTANCE.post(new RideCallbackEvent(new Function1() {
                    public void perform(MdRide mdRide) {
                        // Applies only when another ride with a different reservation id exists
                        // and the driver is ARRIVED, IN_TRIP or COMPLETING_TRIP. A null ride, the
                        // same ride, or any other state falls through to the checks below.
                        if (mdRide != null && !Objects.equals(mdRide.getReservationId(), RideStartPresenter.this.ride.getReservationId())) {
                            MdDriverState state = driverState;
                            if (state == MdDriverState.ARRIVED || state == MdDriverState.IN_TRIP || state == MdDriverState.COMPLETING_TRIP) {
                                RideStartPresenter.this.showConfirmDialog(mdRide);
                                return;
                            }
                        }
                        // A distance ride that has an arrival time posts the arrival event instead
                        // of asking for confirmation.
                        if (RideStartPresenter.this.ride.getType() == MdRideType.DISTANCE && RideStartPresenter.this.ride.getArrivedTime() != null) {
                            RideRequisites requisites = RideStartPresenter.this.ride.getRequisites();
                            // Only an explicit true blocks this path; null requisites or a null
                            // flag make Objects.equals false, so the arrival event is still
                            // posted.
                            if (!Objects.equals(requisites != null ? requisites.getExtraWaitingTimeBlocked() : null, true)) {
                                AppEventBus eventBus = AppEventBus.INSTANCE;
                                Date arrivedTime = RideStartPresenter.this.ride.getArrivedTime();
                                eventBus.post(new RideArrivalEvent(arrivedTime, RideStartPresenter.this.ride));
                                return;
                            }
                        }
                        AppEventBus eventBus2 = AppEventBus.INSTANCE;
                        Context context = RideStartPresenter.this.view.getContext();
                        Environment2 settings = Environment2.INSTANCE;
                        String title = settings.getString(StringIds3.startRideTitle);
                        String positiveLabel = settings.getString(StringIds3.positiveLabel);
                        String negativeLabel = settings.getString(StringIds3.negativeLabel);
                        // Reuses the start-ride message captured at load time, the same text
                        // passed to the action button.
                        String message = text;
                        final RideStartPresenter rideStartPresenter = RideStartPresenter.this;
                        eventBus2.post(new WarningDialogEvent(context, message, title, positiveLabel, new Function0() {
                            @Override
                            public Object invoke() {
                                perform();
                                return kotlin.Unit.INSTANCE;
                            }

                            public final void perform() {
                                RideStartPresenter rideStartPresenter2 = rideStartPresenter;
                                // Starts the ride with the stored offsets; the last two arguments
                                // are passed as null.
                                rideStartPresenter2.updateRideState(MdRideStatus.STARTED, rideStartPresenter2.startOffset, rideStartPresenter.endOffset, null, null);
                            }
                        }, negativeLabel, null, null, null, false, false, false, 3968, null));
                    }

                    @Override
                    public Object invoke(Object o) {
                        perform((MdRide) o);
                        return kotlin.Unit.INSTANCE;
                    }
                }));
            }

            @Override
            public Object invoke() {
                perform();
                return kotlin.Unit.INSTANCE;
            }
        }
        this.view.updateActionButtons(true, true, false, null, "", text, new StartRideAction());
    }

    @Override
    public void onRideUpdate(RideStatusEvent event) {
        super.onRideUpdate(event);
        // The base handling runs first, then only a STARTED status posts the follow-up events.
        if (event.getStatus() == MdRideStatus.STARTED) {
            AppEventBus eventBus = AppEventBus.INSTANCE;
            // The ride holder is posted before the reservation event.
            eventBus.post(new RideHolder(this.ride));
            eventBus.post(new ReservationEvent(this.ride.getReservationId()));
        }
    }

    /**
     * EventBus delivers this on the main thread, and only while this presenter is registered with
     * the bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(StartRideEvent event) {
        // The event's value is the extra waiting time; the extra duration stays unset.
        updateRideState(MdRideStatus.STARTED, this.startOffset, this.endOffset, event.getValue(), null);
    }

    @Override
    public void dismissDialog() {
        // If the requisites' title or message is empty, the tooltip button is hidden rather than
        // shown half-filled.
        if ((getRequisitesTexts().getFirst().length() == 0) || (getRequisitesTexts().getSecond().length() == 0)) {
            this.view.hideBanner();
        } else {
            this.view.showTooltipButton(getRequisitesTexts().getFirst(), getRequisitesTexts().getSecond());
        }
    }

    public final void noOp() {
    }

    @Override
    public void bindData() {
        // Posts a ResetEvent on the bus and does nothing else.
        AppEventBus.INSTANCE.post(new ResetEvent());
    }

    @Override
    public void hideLoading() {
        // Passes the ride's free waiting minutes to the view, with no other loading-state change.
        this.view.showFreeWaitingTime(this.ride.getFreeWaitingTimeMinutes());
    }
}
