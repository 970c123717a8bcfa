package unnamed

/** Tracks the filters being reset: [count] vehicle classes were selected. */
data class VehicleCountEvent(val count: Int)
