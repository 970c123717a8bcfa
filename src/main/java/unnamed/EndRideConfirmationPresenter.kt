package unnamed

import com.norrono.driver.R
import com.norrono.driver.kit.model.EventLogger
import com.norrono.driver.kit.model.MdRide
import com.norrono.driver.kit.model.MdRideStatus
import java.util.Date
import java.util.TimeZone

/**
 * The end-ride confirmation: shows the ride's price and the time it ends, takes the hours beyond
 * the booking (0 for none) and completes the ride with them.
 */
class EndRideConfirmationPresenter(private val view: EndRideConfirmationView) {

    private lateinit var ride: MdRide

    fun setRide(ride: MdRide) {
        this.ride = ride
        view.showPrice(AppContainer.getConfig().canSeePrice(), ride.currency, ride.price)
        view.setDate(TimeFormatter.INSTANCE.formatPattern(Date(), "dd MMM, HH:mm", TimeZone.getDefault()))
    }

    fun confirm() {
        val extraHours = view.getInputValue()
        if (extraHours == null || extraHours < 0) {
            view.showError(Environment2.getString(R.string.end_ride_extra_time_invalid))
            return
        }
        AppEventBus.post(UpdateRideStateEvent(ride.reservationId, null, MdRideStatus.COMPLETED, null, extraHours))
        AppEventBus.post(EndRideDialogEvent(EventLogger.ParamValue.END, extraHours))
        view.dismiss()
    }

    fun cancel() {
        AppEventBus.post(EndRideDialogEvent(EventLogger.ParamValue.CANCEL, null))
        view.dismiss()
    }
}
