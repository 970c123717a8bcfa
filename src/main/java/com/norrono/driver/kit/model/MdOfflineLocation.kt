/*
 * Records one position sample with its accuracy, speed, direction and driverState. reservationId,
 * vehicleId and acrissTypeId default to null when omitted. The companion constants name a table
 * and one column per property and are visible only inside this module, so code that maps rows to
 * these objects must use exactly these names.
 */
package com.norrono.driver.kit.model

data class MdOfflineLocation(
        val timestamp: Long,
        val latitude: Double,
        val longitude: Double,
        val accuracy: Float,
        val speed: Float,
        val direction: Float,
        val reservationId: String? = null,
        val driverState: String,
        val vehicleId: Int? = null,
        val acrissTypeId: Int? = null
) {
    companion object {
        internal const val TABLE_NAME = "offlinelocations"
        internal const val COLUMN_NAME_TIMESTAMP = "timestamp"
        internal const val COLUMN_NAME_LATITUDE = "latitude"
        internal const val COLUMN_NAME_LONGITUDE = "longitude"
        internal const val COLUMN_NAME_ACCURACY = "accuracy"
        internal const val COLUMN_NAME_SPEED = "speed"
        internal const val COLUMN_NAME_DIRECTION = "direction"
        internal const val COLUMN_NAME_RESERVATION_ID = "reservationId"
        internal const val COLUMN_NAME_DRIVER_STATE = "driverState"
        internal const val COLUMN_NAME_VEHICLE_ID = "vehicleId"
        internal const val COLUMN_NAME_ACRISS_TYPE_ID = "acrissTypeId"
    }
}
