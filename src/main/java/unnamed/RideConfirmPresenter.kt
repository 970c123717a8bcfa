package unnamed

import com.norrono.driver.R
import com.norrono.driver.kit.model.MdRide
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * The start-ride confirmation of a ride the driver waited at: shows since when the driver waited
 * and for how long, proposes the waiting beyond the ride's free waiting time as extra waiting
 * minutes, and starts the ride with the minutes confirmed (StartRideEvent → RideStartPresenter).
 */
class RideConfirmPresenter(private val view: RideConfirmView) {

    fun setRideAndArrivalTime(ride: MdRide, arrivalTime: Date) {
        val now = Date()
        val waitedMinutes = TimeUnit.MILLISECONDS.toMinutes(now.time - arrivalTime.time).coerceAtLeast(0)
        view.showStartTime(TimeFormatter.INSTANCE.formatPattern(arrivalTime, "LOCALE_TIME", TimeZone.getDefault()))
        view.showEndTime(TimeFormatter.INSTANCE.formatPattern(now, "LOCALE_TIME", TimeZone.getDefault()))
        view.showDuration(TimeFormatter.INSTANCE.formatHms(TimeFormatter.INSTANCE.minutesToHms(waitedMinutes)))
        view.updateAmount((waitedMinutes - ride.freeWaitingTimeMinutes).coerceAtLeast(0))
    }

    fun onConfirm() {
        val amount = view.getAmount()
        if (amount == null || amount < 0) {
            view.showInputError(Environment2.getString(R.string.start_ride_extra_waiting_invalid))
            return
        }
        AppEventBus.post(StartRideEvent(amount))
        view.dismiss()
    }

    fun onCancel() {
        view.dismiss()
    }
}
