/*
 * Tracks whether the driver is in the active state from ride events delivered by the EventBus, and
 * publishes an ActiveStateEvent when it activates or deactivates. Ride start and load events call
 * updateForRide with activate true. Closing and ending events call it with false. A RideHolder2
 * event starts a post-booking timer on its own one-thread executor, and that timer may deactivate
 * later. Every state change runs under this object's lock, so handlers on different EventBus
 * threads see consistent fields.
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norrono.driver.kit.model.MdRide;

import java.util.Calendar;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public final class ActiveStateTracker extends EventSubscriber {
    private final FirebaseRemoteConfig remoteConfig;
    /**
     * Starts ACTIVE. Only updateForRide, deactivate and the post-booking timer change it.
     */
    private ActiveStateEvent.State state;
    /**
     * Reservation that last activated the state. It is cleared whenever the state goes non-active,
     * so a repeat event for it while active is ignored.
     */
    private String activeReservationId;
    /**
     * Reservation named by the latest RideHolder2 event. The timer deactivates only if this still
     * equals activeReservationId when it fires, and it clears this value either way.
     */
    private String pendingReservationId;
    /**
     * Timer and executor of the latest RideHolder2 event. Each new event shuts the previous
     * executor down and replaces both fields.
     */
    private ScheduledFuture<?> resetFuture;
    private ScheduledExecutorService executor;

    public ActiveStateTracker(FirebaseRemoteConfig firebaseRemoteConfig) {
        super();
        this.remoteConfig = firebaseRemoteConfig;
        this.state = ActiveStateEvent.State.ACTIVE;
    }

    /**
     * Decides from the ride and the caller's intent whether to activate, deactivate or do nothing.
     * Activation publishes even when the state is already ACTIVE for another reservation. A
     * closing event (activate false) whose pick-up is within the threshold activates instead of
     * deactivating when the state is NON_ACTIVE.
     */
    private final synchronized void updateForRide(MdRide ride, boolean activate) {
        // Repeat events for the reservation that is already active are dropped without publishing.
        if (Objects.equals(this.activeReservationId, ride.getReservationId()) && this.state == ActiveStateEvent.State.ACTIVE) {
            return;
        }

        boolean preBooking = this.isPreBooking(ride);
        // A ride whose pick-up is near leaves an ACTIVE state untouched, even for a closing event.
        if (preBooking && this.state == ActiveStateEvent.State.ACTIVE) {
            return;
        }

        if (!activate && !preBooking) {
            this.scheduleReset();
        } else {
            this.activeReservationId = ride.getReservationId();
            ActiveStateEvent.State newState = this.state = ActiveStateEvent.State.ACTIVE;
            this.publish(new ActiveStateEvent(newState));
        }
    }

    // Deactivates once a pending post-booking timer, if any, has run, without blocking this event
    // thread: the reset is queued behind the timer on its executor.
    private final synchronized void scheduleReset() {
        ScheduledFuture<?> future = this.resetFuture;
        ScheduledExecutorService service = this.executor;
        if (future != null && !future.isDone() && service != null) {
            try {
                // Same single thread, same or later trigger time: it runs after the timer.
                service.schedule(this::deactivate, future.getDelay(TimeUnit.MILLISECONDS), TimeUnit.MILLISECONDS);
                return;
            } catch (RejectedExecutionException e) {
                // The timer has just run and shut its executor down.
            }
        }
        this.deactivate();
    }

    // Pick-up time in minutes from now compared against the remote threshold.
    private final boolean isPreBooking(MdRide ride) {
        long preBookingRemoteThreshold = this.remoteConfig.getLong("active_state_pre_booking_time");
        // Example: with a threshold of 30 and a pick-up 20 minutes away, 20 <= 30 gives true. A
        // pick-up already in the past gives a negative value and is also true.
        return (float)(ride.getPickupTime().getTime() - Calendar.getInstance().getTimeInMillis()) / 60000.0F <= (float)preBookingRemoteThreshold;
    }

    /**
     * Runs on the timer's thread under this object's lock and posts a sticky event on AppEventBus
     * directly rather than through publish. It deactivates only when the pending reservation is
     * still the active one, so a timer for a reservation that has since been replaced changes
     * nothing.
     */
    private static final void expirePostBooking(ActiveStateTracker this$0) {
        String reservationId = this$0.activeReservationId;
        if (reservationId != null) {
            if (Objects.equals(this$0.pendingReservationId, reservationId)) {
                this$0.activeReservationId = null;
                ActiveStateEvent.State newState = this$0.state = ActiveStateEvent.State.NON_ACTIVE;
                AppEventBus.INSTANCE.postSticky(new ActiveStateEvent(newState));
            }
        }

        this$0.pendingReservationId = null;
    }

    /**
     * Publishes only on an actual change, so repeated resets emit a single NON_ACTIVE event.
     */
    private final synchronized void deactivate() {
        ActiveStateEvent.State current = this.state;
        ActiveStateEvent.State inactive = ActiveStateEvent.State.NON_ACTIVE;
        if (current == inactive) {
            return;
        } else {
            this.activeReservationId = null;
            this.state = inactive;
            this.publish(new ActiveStateEvent(inactive));
        }
    }

    /**
     * ASYNC handlers may run concurrently on pool threads. The synchronized updateForRide
     * serializes their effect.
     */
    @Subscribe(
            threadMode = ThreadMode.ASYNC
    )
    public final void onEvent(ActiveRideEvent event) {
        this.updateForRide(event.getRide(), true);
    }

    @Subscribe(
            threadMode = ThreadMode.ASYNC
    )
    public final void onEvent(RideEvent event) {
        this.updateForRide(event.getRide(), true);
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public final void onEvent(RideClosedEvent event) {
        this.updateForRide(event.getRide(), false);
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public final void onEvent(ReservationEndedEvent event) {
        this.updateForRide(event.getRide(), false);
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public final void onEvent(RideLoadedEvent event) {
        this.updateForRide(event.getRide(), true);
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public final void onEvent(RideHolder event) {
        this.updateForRide(event.getRide(), true);
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public final synchronized void onEvent(RideHolder2 event) {
        // The pending id is set before the timer is created, so the expiry compares against this
        // ride.
        this.pendingReservationId = event.getRide().getReservationId();
        ScheduledExecutorService previous = this.executor;
        if (previous != null) {
            // shutdownNow drops the previous timer's queued tasks, including any deactivation that
            // scheduleReset queued behind it.
            previous.shutdownNow();
        }

        // One thread per timer, which scheduleReset relies on to run queued resets after the
        // expiry.
        ScheduledExecutorService service = Executors.newScheduledThreadPool(1);
        this.executor = service;
        ScheduledFuture<?> future;
        if (service != null) {
            future = service.schedule(() -> {
                synchronized (this) {
                    expirePostBooking(this);
                }
                // The executor shuts itself down after expiry, so later schedule calls on it are
                // rejected, which scheduleReset catches.
                service.shutdown();
            }, this.remoteConfig.getLong("active_state_post_booking_time"), TimeUnit.MINUTES);
        } else {
            future = null;
        }

        // Stored so scheduleReset can read its remaining delay.
        this.resetFuture = future;
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public final void onEvent(ResetRequestEvent event) {
        // Reset requests go through the same queuing as closing events.
        this.scheduleReset();
    }
}
