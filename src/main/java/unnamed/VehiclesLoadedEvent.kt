package unnamed

import com.norrono.driver.kit.model.MdVehicle

/**
 * The vehicles of the TSP, sorted by licence plate (VehiclesCallback).
 */
data class VehiclesLoadedEvent(val vehicles: List<MdVehicle>)
