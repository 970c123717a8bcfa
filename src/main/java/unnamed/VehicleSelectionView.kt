package unnamed

import com.norrono.driver.kit.model.MdVehicle

/**
 * The vehicle selection screen as AcrissFilterPresenter drives it: progress on and off, the
 * vehicles to show, and closing the screen.
 */
interface VehicleSelectionView {

    fun showVehicles(vehicles: List<MdVehicle>)

    /** Shows progress while vehicles load or an assignment runs. */
    fun onShow()

    fun onHide()

    /** Closes the screen. */
    fun onBackPressed(): Boolean
}
