/*
 * Shows a compact ride summary from one MdRide: bindRide fills the price, a line for the ride type
 * and the vehicle type title. The views are looked up once in init, so bindRide can be called
 * again for another ride.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.norrono.driver.R
import com.norrono.driver.base.view.textview.PriceTextView
import com.norrono.driver.kit.model.MdRide
import com.norrono.driver.kit.model.MdRideType
import java.util.Currency

/**
 * The ride at a glance (layout ride_summary_view): its price for the driver, the kind of ride
 * (distance with the expected distance, or the time booked) and the vehicle type.
 */
class RideSummaryView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val priceView: PriceTextView
    private val typeView: TextView
    private val vehicleTypeView: TextView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.ride_summary_view, this, true)
        priceView = findViewById(R.id.summaryPrice)
        typeView = findViewById(R.id.summaryType)
        vehicleTypeView = findViewById(R.id.summaryVehicleType)
    }

    fun bindRide(ride: MdRide) {
        // Currency.getInstance throws IllegalArgumentException for a code it does not know; the
        // raw currency code is then shown as the symbol.
        val symbol = try {
            Currency.getInstance(ride.currency).symbol
        } catch (e: IllegalArgumentException) {
            ride.currency
        }
        priceView.setPrice(symbol, ride.price)
        // Visibility follows the config on each bind, so the price hides when the driver may not
        // see prices.
        priceView.showOrHide(AppContainer.getConfig().canSeePrice())
        typeView.text = if (ride.type == MdRideType.DURATION) {
            // The duration is split into whole sixties and the rest: a duration of 135 gives 2 and
            // 15.
            context.getString(R.string.ride_summary_duration, ride.duration / 60, ride.duration % 60)
        } else {
            context.getString(R.string.ride_summary_distance, ride.expectedDistanceString)
        }
        vehicleTypeView.text = ride.vehicleAcrissType.title
    }
}
