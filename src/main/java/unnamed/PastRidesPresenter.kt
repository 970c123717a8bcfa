package unnamed

import com.norrono.driver.R
import com.norrono.driver.kit.model.MdPastRideOverview
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

/**
 * Loads the driver's past rides per month (this month and the eleven before it) and opens a
 * month's rides.
 */
class PastRidesPresenter(private val view: PastRidesView) : BasePresenter2() {

    fun start() {
        register()
        view.showLoading()
        val from = Calendar.getInstance().apply {
            add(Calendar.MONTH, -11)
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        AppEventBus.post(PastRidesOverviewRequestEvent(from.time, Calendar.getInstance().time))
    }

    fun stop() {
        unregister()
    }

    /** Opens the rides of [month], the [position]th row of the list. */
    fun onMonthClicked(position: Int, month: MdPastRideOverview) {
        AppEventBus.post(PastRideMonthSelectEvent(position + 1, month.month))
        AppEventBus.post(MonthlyPastRidesEvent(month.localizedMonthName, month.getFromDate(), month.getToDate()))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PastRidesOverviewLoadedEvent) {
        view.showMonths(event.months)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PastRidesOverviewLoadFailedEvent) {
        view.showError(event.feedbackMessage?.message ?: Environment2.getString(R.string.error_generic_api))
    }
}
