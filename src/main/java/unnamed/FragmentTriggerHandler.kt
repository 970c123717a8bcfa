package unnamed

import androidx.fragment.app.Fragment

abstract class FragmentTriggerHandler<ShowFragmentTriggerEvent, FragmentType : Fragment>(
        fragmentClass: Class<FragmentType>)
    : FragmentShowHandler<ShowFragmentTriggerEvent, FragmentType>(fragmentClass) {

    private val fragmentClass: Class<out Fragment> = fragmentClass

    override fun createFragment(event: ShowFragmentTriggerEvent): FragmentType {
        // Every fragment must implement ContentViewLayer, or this cast throws. Its layer is
        // announced once per creation, so the screens above it close.
        return newFragment(event).also { fragment ->
            AppEventBus.post(ShowFragmentEvent((fragment as ContentViewLayer).layerLevel()))
        }
    }

    abstract fun newFragment(event: ShowFragmentTriggerEvent): FragmentType
}
