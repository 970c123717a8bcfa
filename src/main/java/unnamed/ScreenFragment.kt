package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.norrono.driver.R

/**
 * The screen of the vehicle the driver is signed in to (ScreenEventRouter, from the More screen's
 * vehicle row): its licence plate, change it for another vehicle, leave it, or close the screen.
 * ToolbarEventPublisher reports each choice.
 */
class ScreenFragment : BaseFragment(), ScreenInfo {

    companion object {
        fun create() = ScreenFragment()
    }

    private val presenter = ToolbarEventPublisher()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.vehicle_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.vehicleScreenPlateText).text = DriverSession.getName()
        view.findViewById<View>(R.id.vehicleScreenChangeButton).setOnClickListener {
            close()
            presenter.onChange()
        }
        view.findViewById<View>(R.id.vehicleScreenLeaveButton).setOnClickListener {
            presenter.onLeave()
            close()
        }
        view.findViewById<View>(R.id.vehicleScreenCloseButton).setOnClickListener {
            presenter.onClose()
            close()
        }
    }

    private fun close() {
        AppEventBus.post(OpenActivityEvent(ScreenFragment::class.java))
    }

    override fun getScreenName(): String = "Vehicle Screen"
}
