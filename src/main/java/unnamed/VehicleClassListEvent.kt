package unnamed

import com.norrono.driver.kit.model.MdTspVehicleClassList

/**
 * The vehicle classes of the driver's TSP (TspVehicleClassCallback).
 */
data class VehicleClassListEvent(val vehicleClasses: MdTspVehicleClassList)
