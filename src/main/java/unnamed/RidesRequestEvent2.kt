package unnamed

import java.util.Date

/**
 * One page of available rides to fetch (RidesSearchHandler): rides starting between [startDate]
 * and [endDate], sorted by [filter], of the vehicle types [categoryIds] (empty: all).
 * [availabilityFrom] (epoch ms) asks only for rides that became available since then, as the
 * periodic refresh does; [availabilityTo] keeps paging to rides available at the first load.
 * [limit] rides were loaded before this page, [sinceDate] is the start of the last one;
 * [isForceRefresh] pages (a periodic refresh takes all at once); [searchOptions] is the VAT
 * invoice filter (0 any, 1 required, 2 not required).
 */
data class RidesRequestEvent2(
    val startDate: Date,
    val endDate: Date,
    val filter: String,
    val categoryIds: List<Int>,
    val availabilityFrom: Long?,
    val availabilityTo: Long?,
    val limit: Int,
    val isForceRefresh: Boolean,
    val sinceDate: Date?,
    val searchOptions: Int
)
