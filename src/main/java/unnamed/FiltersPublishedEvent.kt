package unnamed

import com.norrono.driver.kit.model.MdTspVehicleClassList
import java.io.Serializable

/** Opens the available-rides filters with the current [filters] and the TSP's vehicle classes. */
data class FiltersPublishedEvent(
    val filters: HashMap<String, Serializable>,
    val vehicleClasses: MdTspVehicleClassList?
)
