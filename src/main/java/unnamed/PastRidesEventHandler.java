/*
 * Turns two request events from the bus into MdRideManager calls for the saved driver id and posts
 * the outcome back on the bus. Both requests send their date range as ISO offset date-time strings
 * in the device's time zone. The months request answers with PastRidesOverviewLoadedEvent or a
 * failure event that carries the feedback message. The month request answers with RidesResultEvent
 * or, on failure, RefreshRidesEvent.
 */
package unnamed;

import com.norrono.driver.kit.manager.rides.MdRideManager;
import com.norrono.driver.kit.model.response.MdPastRidesOverviewResponseModel;
import com.norrono.driver.kit.model.response.MdRidesGroupResponseModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Date;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

/**
 * Answers the past rides tab with MdRideManager: the months (earnings and ride count each) and one
 * month's rides.
 */
public final class PastRidesEventHandler extends EventSubscriber {
    private final DriverPreferences driverPreferences;
    private final MdRideManager rideManager;
    private final String genericApiErrorMessage;
    private final String genericNetworkErrorMessage;

    public PastRidesEventHandler(DriverPreferences driverPreferences, MdRideManager rideManager,
                                 String genericApiErrorMessage, String genericNetworkErrorMessage) {
        // Kotlin's null check: a null preferences or ride manager throws NullPointerException
        // here, while the two error messages are not checked.
        Intrinsics.checkNotNullParameter(driverPreferences, "driverPreferences");
        Intrinsics.checkNotNullParameter(rideManager, "rideManager");
        this.driverPreferences = driverPreferences;
        this.rideManager = rideManager;
        this.genericApiErrorMessage = genericApiErrorMessage;
        this.genericNetworkErrorMessage = genericNetworkErrorMessage;
    }

    /**
     * Both endpoints get the same format, so a range from PastRidesPresenter reaches the server in
     * local offset time (the first day of the month eleven months back, up to now).
     */
    private static String isoDate(Date date) {
        return TimeFormatter.INSTANCE.formatPattern(date, "ISO_OFFSET_DATE_TIME", TimeZone.getDefault());
    }

    /** The months; a failure carries the feedback message the screen shows. */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(PastRidesOverviewRequestEvent event) {
        // BACKGROUND delivery keeps the request off the main thread when the event is posted from
        // it; the answer reaches the UI only through posted events.
        rideManager.getPastRidesOverview(driverPreferences.getDriverId(), isoDate(event.getFromDate()), isoDate(event.getToDate()),
                new ErrorHandlingCallback<MdPastRidesOverviewResponseModel>(genericApiErrorMessage, genericNetworkErrorMessage, false) {
            @Override
            public void onSuccess(MdPastRidesOverviewResponseModel result) {
                AppEventBus.INSTANCE.post(new PastRidesOverviewLoadedEvent(result.getPastRideOverviews()));
            }

            @Override
            public void onFailure(Throwable error) {
                // The base callback handles the error first, and only then is its feedback message
                // read and sent with the failure event.
                super.onFailure(error);
                AppEventBus.INSTANCE.post(new PastRidesOverviewLoadFailedEvent(error, getFeedbackMessage()));
            }
        });
    }

    /** One month's rides. */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(RidesRequestEvent event) {
        rideManager.getPastRides(driverPreferences.getDriverId(), isoDate(event.getFromDate()), isoDate(event.getToDate()),
                new ErrorHandlingCallback<MdRidesGroupResponseModel>(genericApiErrorMessage, genericNetworkErrorMessage, true) {
            @Override
            public void onSuccess(MdRidesGroupResponseModel result) {
                AppEventBus.INSTANCE.post(new RidesResultEvent(result.getRideGroups()));
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // A failed month load passes on no error details, only RefreshRidesEvent.
                AppEventBus.INSTANCE.post(new RefreshRidesEvent());
            }
        });
    }
}
