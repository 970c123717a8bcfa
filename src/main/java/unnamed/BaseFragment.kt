package unnamed

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Base of the app's screens. A screen has a name (for tracking), may handle the back press, clears
 * its cached views when its view goes, and shows or hides the app's progress overlay (the overlay
 * of MainActivity, keyed by the screen's class name).
 */
abstract class BaseFragment : Fragment {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    abstract fun getScreenName(): String

    /** Screens that cache their views drop them here (called when the view is destroyed). */
    open fun clearViewCache() {
    }

    /** True when this screen handled the back press itself. */
    open fun onBackPressed(): Boolean = false

    /**
     * Shows the progress overlay with [message]; [dismissible] lets the driver close it. Java
     * passes both arguments (screens such as SettingsFragment have a showProgress() of their own).
     */
    fun showProgress(dismissible: Boolean = false, message: String? = null) {
        AppEventBus.post(ShowDialogRequestEvent(javaClass.simpleName, message ?: "", dismissible))
    }

    /** Takes this screen's progress overlay down; [cancelled] tells that it ended early. */
    fun hideProgress(cancelled: Boolean = false, tag: String? = null) {
        AppEventBus.post(HideProgressOverlayEvent(tag ?: javaClass.simpleName, cancelled))
    }

    /** Onboarding: this step is done; the onboarding shows the step after it. */
    fun goToNextStep() {
        AppEventBus.post(OnboardingStepEvent(javaClass))
    }

    /** Onboarding: this step is passed over; the onboarding goes on with the step after it. */
    fun skipStep() {
        AppEventBus.post(OnboardingStepEvent(javaClass))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
