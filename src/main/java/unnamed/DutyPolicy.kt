package unnamed

/**
 * When the driver may turn the duty switch off: not during a ride (arrived, in trip, completing),
 * where the switch stays on and an info dialog tells why. Otherwise going off duty asks for
 * confirmation.
 */
object DutyPolicy {

    fun requiresConfirmation(): Boolean = !DriverModule.INSTANCE.driverPreferences.isOnTrip
}
