package unnamed

import android.content.Context
import com.norrono.driver.kit.model.MdRide

/**
 * Shows the dialog of an offered ride on [context].
 */
data class ShowRideDialogEvent(val context: Context, val ride: MdRide, val operatedByTypeIds: List<Int>, val correlationId: Int)
