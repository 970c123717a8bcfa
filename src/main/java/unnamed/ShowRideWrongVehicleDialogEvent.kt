package unnamed

import android.content.Context
import com.norrono.driver.kit.model.MdRide

/**
 * Shows on [context] that the selected vehicle's class doesn't fit an upcoming ride.
 */
data class ShowRideWrongVehicleDialogEvent(val context: Context, val ride: MdRide, val operatedByTypeIds: List<Int>, val correlationId: Int)
