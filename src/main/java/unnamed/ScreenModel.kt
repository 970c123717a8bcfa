/*
 * Shows the names of the driver's areas in a toolbar screen. When the view is created, it
 * registers on the event bus, shows progress and posts a TspAreasRequest. The answer arrives as a
 * DriverAreasLoadedEvent, which fills the list, or a DriverAreasErrorEvent; each one hides the
 * progress.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.norrono.driver.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The driver's areas (from the profile): the names of the areas the driver's TSP serves, asked
 * for each time the screen opens (TspAreasRequest → DriverEventHandler2).
 */
class ScreenModel : BaseToolbarFragment(), LayerTwoItem {

    override fun getScreenName(): String = "My Driver Areas Screen"

    override fun getLayoutRes2(): Int = R.layout.fragment_my_areas

    override fun getToolbarTitle(): String = getString(R.string.profile_my_areas)

    override fun getNavigationType(): NavigationIcon = NavigationIcon.BACK

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration comes before the request is posted, so a reply that arrives quickly is not
        // missed.
        AppEventBus.register(this)
        showProgress(false, null)
        AppEventBus.post(TspAreasRequest())
    }

    override fun onDestroyView() {
        // Unregistering here stops replies from touching a destroyed view. The progress is hidden
        // in case no reply came.
        AppEventBus.unregister(this)
        hideProgress(false, null)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DriverAreasLoadedEvent) {
        hideProgress(false, null)
        val list = findViewCached(R.id.areasList) as LinearLayout
        // The old rows are cleared, so a second reply replaces the list instead of adding to it.
        list.removeAllViews()
        event.areaNames.forEach { name ->
            val row = LayoutInflater.from(list.context).inflate(R.layout.my_area_item, list, false) as TextView
            row.text = name
            list.addView(row)
        }
        // An empty name list shows the empty text in place of rows.
        findViewCached(R.id.areasEmpty).visibility = if (event.areaNames.isEmpty()) View.VISIBLE else View.GONE
    }

    /** The failure's message was shown by the request's callback. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DriverAreasErrorEvent) {
        hideProgress(false, null)
    }

    companion object {
        fun create(): ScreenModel = ScreenModel()
    }
}
