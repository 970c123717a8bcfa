/*
 * Posts reservation events on the app-wide event bus and drives a booking view. A delayed event
 * goes through a lazily created Handler, and cancelPending drops any that have not yet fired.
 * Main-thread subscribers stop the view's loading animation, then either reopen the view's
 * activity or show the event's value. onViewAttached calls the base register().
 */
package unnamed;

import android.os.Handler;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BookingPresenter extends BasePresenter2 {
    public static final Companion companion = new Companion(null);
    private Handler handler;
    private final BookingView view;

    public BookingPresenter(BookingView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; this constructor only forwards to the private one, so
         * the static field can be built with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * The Handler is created on the first call, and the no-argument Handler binds to the calling
     * thread's Looper, so that first call must run on a Looper thread.
     */
    public final void postReservationDelayed(String reservationId) {
        Intrinsics.checkNotNullParameter(reservationId, "reservationId");
        Handler handler2 = this.handler;
        if (handler2 == null) {
            handler2 = new Handler();
            this.handler = handler2;
        }
        // All calls share one Handler, so cancelPending clears every pending event. The event
        // fires after 2000 ms.
        handler2.postDelayed(() -> postReservationEvent(reservationId), 2000);
    }

    private static final void postReservationEvent(String $reservationId) {
        Intrinsics.checkNotNullParameter($reservationId, "$reservationId");
        AppEventBus.INSTANCE.post(new ReservationDelayedEvent($reservationId));
    }

    /**
     * Converts the millisecond gap to float seconds and compares it inclusively, e.g. 5000 ms
     * against 5 gives 5.0 <= 5, which is true. A negative gap is always within.
     */
    private final boolean isWithinSeconds(Date dateFrom, Date dateTo, long seconds) {
        return ((float) (dateFrom.getTime() - dateTo.getTime())) / ((float) 1000) <= ((float) seconds);
    }

    /**
     * A null start counts as within. A start 30 s ago with seconds 20 gives 30 > 20, so false. A
     * future start gives a negative gap, so true.
     */
    public final boolean isWithinSecondsFromNow(Date reservationStart, long seconds) {
        if (reservationStart != null) {
            Date nowDate = Calendar.getInstance().getTime();
            Intrinsics.checkNotNullExpressionValue(nowDate, "getInstance().time");
            if (!isWithinSeconds(nowDate, reservationStart, seconds)) {
                return false;
            }
        }
        return true;
    }

    public final void dispatchStatusEvents() {
        // Runs first so every pending delayed reservation event is dropped before the reset and
        // reopen events go out.
        cancelPending();
        AppEventBus eventBus = AppEventBus.INSTANCE;
        eventBus.post(new ResetEvent());
        eventBus.post(new OpenActivityEvent(this.view.getClass()));
    }

    /**
     * Calls the base release() before clearing callbacks. The Handler stays null until a delayed
     * post has been made, so the null check skips the removal.
     */
    public final void cancelPending() {
        release();
        Handler handler2 = this.handler;
        if (handler2 != null) {
            handler2.removeCallbacksAndMessages(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(RidePerformanceFailedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Stops the animation before asking for the view's activity, by its runtime class, to be
        // reopened.
        this.view.stopLoadingAnimation();
        AppEventBus.INSTANCE.post(new OpenActivityEvent(this.view.getClass()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(ReservationCancelledEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.view.stopLoadingAnimation();
        this.view.showPerformance(event.getValue());
    }

    public final void onViewAttached() {
        register();
    }
}
