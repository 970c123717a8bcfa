/*
 * Describes one fragment transaction for BaseFragmentActivity: the fragment, its tag, back-stack
 * use, four transition animations and optional shared elements. The animations default to 0 and
 * can change after construction only through setAnimations, which sets all four together.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment

/**
 * A screen to show: BaseFragmentActivity puts [fragment] into the container that
 * getContainerIdFor picks for its class.
 */
class FragmentOptions(
    val fragment: Fragment,
    val tag: String,
    val addToBackStack: Boolean = true,
    val backStackId: Int = -1,
    enterAnim: Int = 0,
    exitAnim: Int = 0,
    popEnterAnim: Int = 0,
    popExitAnim: Int = 0,
    val sharedElements: List<View>? = null
) {
    var enterAnim: Int = enterAnim
        private set
    var exitAnim: Int = exitAnim
        private set
    var popEnterAnim: Int = popEnterAnim
        private set
    var popExitAnim: Int = popExitAnim
        private set

    /**
     * Read from the instance each time, so it gives the runtime subclass.
     */
    val fragmentClass: Class<out Fragment>
        get() = fragment.javaClass

    fun setAnimations(enter: Int, exit: Int, popEnter: Int, popExit: Int) {
        enterAnim = enter
        exitAnim = exit
        popEnterAnim = popEnter
        popExitAnim = popExit
    }
}
