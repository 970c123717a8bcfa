package unnamed

import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.draledor.common.eventbus.ui.FragmentExtensionsKt
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity that shows the app's screens: each FragmentOptions posted on the bus is put into
 * the container that [getContainerIdFor] picks for it; OpenActivityEvent closes the screen of a
 * class again. Registered on the bus from onCreate to onDestroy.
 */
abstract class BaseFragmentActivity : BaseLifecycleActivity() {

    abstract fun getContainerIdFor(viewController: FragmentOptions): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppEventBus.register(this)
    }

    override fun onDestroy() {
        AppEventBus.unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(options: FragmentOptions) {
        // A dialog (bottom sheet) shows over the screens instead of taking a layer's place.
        val fragment = options.fragment
        if (fragment is DialogFragment) {
            fragment.show(supportFragmentManager, options.tag)
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
            .setCustomAnimations(options.enterAnim, options.exitAnim, options.popEnterAnim, options.popExitAnim)
        options.sharedElements?.forEach { view ->
            ViewCompat.getTransitionName(view)?.let { transaction.addSharedElement(view, it) }
        }
        transaction.replace(getContainerIdFor(options), options.fragment, options.tag)
        if (options.addToBackStack) {
            transaction.addToBackStack(options.tag)
        }
        transaction.commitAllowingStateLoss()
    }

    /** Closes the screen of the event's class: back past its back-stack entry, or removed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OpenActivityEvent) {
        val fragmentManager = supportFragmentManager
        val tag = event.fragmentClass.name
        val onBackStack = (0 until fragmentManager.backStackEntryCount).any { fragmentManager.getBackStackEntryAt(it).name == tag }
        if (onBackStack) {
            FragmentExtensionsKt.popBackStackWhenStarted(fragmentManager, lifecycle, tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            fragmentManager.fragments.filter { it.javaClass == event.fragmentClass }.forEach { removeFragment(it) }
        }
    }

    fun removeFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }
}
