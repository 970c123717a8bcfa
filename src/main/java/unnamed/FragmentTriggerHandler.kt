package unnamed

import androidx.fragment.app.Fragment

abstract class FragmentTriggerHandler<ShowFragmentTriggerEvent, FragmentType : Fragment>(
        fragmentClass: Class<FragmentType>)
    : FragmentShowHandler<ShowFragmentTriggerEvent, FragmentType>(fragmentClass) {

    private val fragmentClass: Class<out Fragment> = fragmentClass

    override fun createFragment(event: ShowFragmentTriggerEvent): FragmentType {
        // Every fragment must implement ContentViewBaseLayer, or this cast throws. Its layout id
        // is announced once per creation.
        return newFragment(event).also { fragment ->
            AppEventBus.post(ShowFragmentEvent((fragment as ContentViewBaseLayer).getLayoutId()))
        }
    }

    abstract fun newFragment(event: ShowFragmentTriggerEvent): FragmentType
}
