package unnamed

import java.io.Serializable

/**
 * The driver applied the available-rides filters: "fromTime"/"toTime" (epoch ms), "sortBy"
 * (SortType), "carClasses" (HashSet of vehicle type ids) and "vatInvoice" (0, 1 or 2).
 */
data class FilterAppliedEvent(val filters: HashMap<String, Serializable>)
