/*
 * Hosts the driver app's main screen: five stacked content layers, a bottom navigation bar, a
 * sliding message banner, and a progress overlay added over the content root. onCreate wires the
 * views, the gesture library, the insets listener and the event lifecycle, and most navigation,
 * intent, permission and result callbacks are handed to getEventLifecycle(). Fragments are placed
 * in a layer by the interfaces their class implements, and back presses reach only fragments in
 * the topmost filled layer. showMessage and logout share the banner, the two animation fields and
 * dismissHandler, and each one cancels the other's animation before starting its own. Lifecycle
 * changes are broadcast on AppEventBus.
 */
package com.norrono.driver

import android.content.Intent
import android.gesture.Gesture
import android.gesture.GestureLibraries
import android.gesture.GestureLibrary
import android.gesture.GestureOverlayView
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.norrono.driver.kit.model.MdAppEnvironment
import com.norrono.driver.kit.model.MdFeedbackMessage
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import unnamed.ActivityStatusHolder
import unnamed.AppColors
import unnamed.ColorMath
import unnamed.ConstantProvider
import unnamed.Defaults
import unnamed.AppEventBus
import unnamed.AppToBackgroundEvent
import unnamed.AppToForegroundEvent
import unnamed.FragmentOptions
import unnamed.EnvironmentSwitchEvent
import unnamed.GestureMatcherKt
import unnamed.LayerTwoItem
import unnamed.MessageBannerLayout
import unnamed.PerformanceContract
import unnamed.Refreshable
import unnamed.ResetEvent
import unnamed.ScreenInfo
import unnamed.ShakeDetector
import unnamed.SizedItem
import unnamed.StopSoundEvent
import unnamed.StopVibrationEvent
import unnamed.AppEnvironment
import unnamed.ViewIds

class MainActivity : BaseEventActivity(), Refreshable {

    companion object

    private lateinit var gestureContainer: ViewGroup
    /**
     * The bottom layer and the four layer containers that follow are read in onBackPressed to find
     * the topmost filled layer. They are lateinit and assigned in onCreate, so reading them
     * earlier throws.
     */
    private lateinit var bottomLayerContentContainer: ViewGroup

    private lateinit var layerOneContentContainer: ViewGroup
    private lateinit var layerTwoContentContainer: ViewGroup
    private lateinit var layerThreeContentContainer: ViewGroup
    private lateinit var layerFourContentContainer: ViewGroup

    private lateinit var gestureLibrary: GestureLibrary
    /**
     * Holds the last insets delivered to the decor view, for isKeyboardVisible, and is cleared in
     * onDestroy. It stays null below KITKAT_WATCH because the listener is registered only from
     * that API level.
     */
    private var windowInsets: WindowInsets? = null
    /**
     * The banner animation currently in use for each direction. showMessage and logout cancel and
     * null the opposite field, so a late end callback can be recognised by identity.
     */
    private var slideInAnimation: Animation? = null
    private var slideOutAnimation: Animation? = null
    private lateinit var progressOverlayView: MessageBannerLayout
    private var sessionHelper: ShakeDetector? = null

    /**
     * Set by setRefreshing to its argument and read by the banner animation listeners.
     */
    private var fullScreen: Boolean = true

    /**
     * Holds the delayed auto-dismiss posted by showMessage. showMessage removes all its callbacks
     * before showing a new message.
     */
    private val dismissHandler = Handler()

    private fun initActionBar() {
        val actionBar = supportActionBar
        actionBar?.setTitle("")

        setupBottomNavigation()
    }

    /**
     * Averages the display's two pixel dimensions and scales the result. For example, a 1080x1920
     * screen gives (1920+1080)/2 = 1500, and 1500 * 2.3 = 3450 pixels.
     */
    private fun computeGestureStrokeLength(): Float {
        val displayM = resources.displayMetrics
        val angle = ( displayM.heightPixels.toFloat() + displayM.widthPixels) / 2f
        return angle * 2.3f
    }

    /**
     * The gesture set is loaded before the listener is registered because matching reads
     * gestureLibrary. A gesture accepted by isDriverGesture posts EnvironmentSwitchEvent carrying
     * this activity.
     */
    private fun loadGestures() {
        gestureLibrary = GestureLibraries.fromRawResource(this, R.raw.gestures)
        gestureLibrary.load()
        findViewById<GestureOverlayView>(ViewIds.gestureOverlay).setGestureStrokeLengthThreshold(computeGestureStrokeLength())
        findViewById<GestureOverlayView>(ViewIds.gestureOverlay).addOnGesturePerformedListener(object:GestureOverlayView.OnGesturePerformedListener {
            override fun onGesturePerformed(view: GestureOverlayView?, gesture: Gesture) {
                if (GestureMatcherKt.isDriverGesture(gestureLibrary, gesture)) {
                    AppEventBus.post(EnvironmentSwitchEvent(this@MainActivity))
                }
            }
        })
    }

    /**
     * Treats the keyboard as open when the bottom system window inset exceeds the
     * estimatedKeyboardHeight dimension. For example, with an estimate of 200px, an inset of 48
     * gives false and 800 gives true. It is always false before any insets arrive or below
     * KITKAT_WATCH.
     */
    private fun isKeyboardVisible(): Boolean {
        return windowInsets != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH &&
                windowInsets!!.systemWindowInsetBottom > resources.getDimensionPixelSize(R.dimen.estimatedKeyboardHeight)
    }

    /**
     * Each of the four menu ids opens its screen through the event lifecycle, and any other id
     * does nothing. True is returned in every case, so the bar marks the tapped item as selected.
     */
    private fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_rides -> {
                getEventLifecycle().openTimeline()
            }
            R.id.nav_available_rides -> {
                getEventLifecycle().openAvailableRides()
            }
            R.id.nav_past_rides -> {
                getEventLifecycle().openPastRides()
            }
            R.id.nav_more -> {
                getEventLifecycle().openMore()
            }
        }
        return true
    }

    override fun setBusy(busy: Boolean) {
        if (busy) {
            findViewById<BottomNavigationView>(ViewIds.bottomNavigation).visibility =
                View.VISIBLE
        } else {
            findViewById<BottomNavigationView>(ViewIds.bottomNavigation).visibility =
                View.GONE
        }
    }

    /**
     * Tests the fragment class against the marker interfaces in order from layer zero to layer
     * four, and the first match wins. For example, a class implementing both SizedItem and
     * ScreenInfo goes to layer one. A class matching none also lands in layer one.
     */
    override fun getContainerIdFor(viewController: FragmentOptions): Int {
        val viewControllerClass = viewController.fragmentClass

        return if (Defaults::class.java.isAssignableFrom(viewControllerClass)) {
            R.id.activityMainContentContainerLayerZero
        } else if (SizedItem::class.java.isAssignableFrom(viewControllerClass)) {
            R.id.activityMainContentContainerLayerOne
        } else if (LayerTwoItem::class.java.isAssignableFrom(viewControllerClass)) {
            R.id.activityMainContentContainerLayerTwo
        } else if (ScreenInfo::class.java.isAssignableFrom(viewControllerClass)) {
            R.id.activityMainContentContainerLayerThree
        } else if (ConstantProvider::class.java.isAssignableFrom(viewControllerClass)) {
            R.id.activityMainContentContainerLayerFour
        } else {
            R.id.activityMainContentContainerLayerOne
        }
    }

    /**
     * Cancelling a running slide-out and any pending auto-dismiss first keeps an older message
     * from hiding this one. The banner is made visible and coloured before the slide-in starts,
     * and the text is set when the animation starts. With autoDismiss, logout() runs delay
     * milliseconds after the slide-in ends.
     */
    override fun showMessage(
        message: String,
        messageType: MdFeedbackMessage.MessageType,
        autoDismiss: Boolean,
        delay: Long
    ) {
        slideOutAnimation?.cancel()
        slideOutAnimation = null
        dismissHandler.removeCallbacksAndMessages(null)
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_top)

        val messageBanner = findViewById<FrameLayout>(ViewIds.messageBanner)
        messageBanner.visibility = View.VISIBLE

        // Because this when is used as an expression, it must cover every MessageType, so adding a
        // type requires a colour here.
        val color: Int = when(messageType) {
            MdFeedbackMessage.MessageType.ERROR -> {
                ContextCompat.getColor(messageBanner.context, R.color.BaseLayout_color_red)
            }
            MdFeedbackMessage.MessageType.SUCCESS -> {
                ContextCompat.getColor(messageBanner.context, R.color.BaseLayout_color_green)
            }
        }
        messageBanner.setBackgroundColor(color)

        slideInAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                if (fullScreen) {
                    setRefreshing(false)
                    fullScreen = true
                }

                findViewById<TextView>(ViewIds.messageText).text = message
            }

            override fun onAnimationRepeat(p0: Animation?) {}

            override fun onAnimationEnd(animation: Animation) {
                if (autoDismiss) {
                    dismissHandler.postDelayed({ logout() }, delay)
                }
            }
        })

        findViewById<FrameLayout>(ViewIds.messageBanner).startAnimation(slideInAnimation)
    }

    /**
     * Shows the overlay added in onCreate. A null message keeps the previous text, and refresh
     * hides the overlay again.
     */
    override fun showDialog(message: String?, dismissible: Boolean) {
        progressOverlayView.dismissible = dismissible
        if (message != null) {
            progressOverlayView.text = message
        }
        progressOverlayView.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results are forwarded only after super has handled them.
        getEventLifecycle().handleActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // A back press while the keyboard appears open only posts ResetEvent and is consumed
        // there.
        if (isKeyboardVisible()) {
            AppEventBus.post(ResetEvent())
            return
        }

        val fragments = supportFragmentManager.fragments

        // Only a fragment whose layer has no filled layer above it may handle the back press
        LOOP@ for (fragment in fragments) {
            // Fragments that do not implement PerformanceContract, are not visible, or have no
            // view are ignored. For example, a fragment in layer two is skipped while layer three
            // or four holds a child, while one in layer four is never skipped.
            if (fragment is PerformanceContract && fragment.isVisible && fragment.view != null) {
                if (fragment.view?.parent === bottomLayerContentContainer && (layerOneContentContainer.childCount > 0 || layerTwoContentContainer.childCount > 0 || layerThreeContentContainer.childCount > 0 || layerFourContentContainer.childCount > 0)) {
                    continue@LOOP
                }

                if (fragment.view?.parent === layerOneContentContainer && (layerTwoContentContainer.childCount > 0 || layerThreeContentContainer.childCount > 0 || layerFourContentContainer.childCount > 0)) {
                    continue@LOOP
                }

                if (fragment.view?.parent == layerTwoContentContainer && (layerThreeContentContainer.childCount > 0 || layerFourContentContainer.childCount > 0)) {
                    continue@LOOP
                }

                if (fragment.view?.parent == layerThreeContentContainer && layerFourContentContainer.childCount > 0) {
                    continue@LOOP
                }

                // The first eligible fragment that returns true ends the search. A false result
                // lets later fragments in list order try, and if none handles the press the
                // default behaviour runs.
                val isHandled = fragment.onBackPressed()

                if (isHandled) {
                    return
                }
            }
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dispatching on MainScope queues event processing on the main thread, so it runs after
        // onCreate returns.
        MainScope().launch {
            startEventProcessing()
        }

        // The theme is set and ActivityStatusHolder attached before super.onCreate. setContentView
        // must then precede the findViewById calls that fill the lateinit fields and the overlay
        // lookup in loadGestures.
        setTheme(R.style.AppTheme)

        ActivityStatusHolder.attach(this)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            // The listener stores each insets object for isKeyboardVisible and still passes it on
            // to the view's default handling.
            window.decorView.setOnApplyWindowInsetsListener { view, insets ->
                windowInsets = insets
                view.onApplyWindowInsets(insets)
            }
        }

        gestureContainer = findViewById<GestureOverlayView>(ViewIds.gestureOverlay)

        bottomLayerContentContainer = findViewById<FrameLayout>(ViewIds.bottomLayer)
        layerOneContentContainer = findViewById<FrameLayout>(ViewIds.layerOne)
        layerTwoContentContainer = findViewById<FrameLayout>(ViewIds.layerTwo)
        layerThreeContentContainer = findViewById<FrameLayout>(ViewIds.layerThree)
        layerFourContentContainer = findViewById<FrameLayout>(ViewIds.layerFour)

        sessionHelper = ShakeDetector(applicationContext)

        initActionBar()

        loadGestures()

        getEventLifecycle().register()

        val statusBarHeight = AppEnvironment.getStatusBarHeight()
        // Top padding equal to the status bar height keeps the banner text below the status bar,
        // because the layout flags draw content underneath it.
        findViewById<FrameLayout>(ViewIds.messageBanner).setPadding(0, statusBarHeight, 0, 0)

        // The overlay is added last to the content root, so it draws above the layout set by
        // setContentView.
        progressOverlayView = MessageBannerLayout(this, null, 0)
        val rootLayout = findViewById<ViewGroup>(android.R.id.content)
        rootLayout.addView(progressOverlayView)
    }

    override fun onDestroy() {
        super.onDestroy()

        getEventLifecycle().resetSession()
        unregisterSubscribers()
        registerSubscribers()
        // Drops the stored insets and removes the overlay that onCreate added to the content root.
        windowInsets = null
        findViewById<ViewGroup>(android.R.id.content).removeView(progressOverlayView)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Replacing the activity's intent makes later intent reads see the new one before the
        // event lifecycle handles it.
        this.intent = intent
        getEventLifecycle().handleIntent(intent)
    }

    override fun onPause() {
        // The banner is dismissed and the background event posted before super.onPause. onResume
        // mirrors this, refreshing state and posting the foreground event after super.onResume.
        getEventLifecycle().dismissFeedbackBanner()
        AppEventBus.post(AppToBackgroundEvent())
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        getEventLifecycle().refreshState()
        AppEventBus.post(AppToForegroundEvent())
    }

    override fun setRefreshing(refreshing: Boolean) {
        // Clears FLAG_FULLSCREEN and resets the visibility flags, then sets layout-stable plus
        // layout-fullscreen so content stays drawn under the status bar. Light status bar icons
        // are added only when refreshing is true on API 23 or later. For example,
        // setRefreshing(false) yields just STABLE|LAYOUT_FULLSCREEN.
        fullScreen = refreshing
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_VISIBLE

        var flags =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE

            flags = if (refreshing && supportsLightStatusBar() && Build.VERSION
                    .SDK_INT >= Build.VERSION_CODES.M
            ) {
                flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }

        window.decorView.systemUiVisibility = flags
    }

    @Throws(IllegalAccessException::class)
    override fun applyEnvironment(appEnvironment: MdAppEnvironment) {
        val window = window

        window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

                // The window must draw system bar backgrounds for statusBarColor to take effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

                // Production on API 23 or later gets a transparent status bar. Any other
                // environment, or an older API, gets the environment colour passed through
                // ColorMath.withAlpha with 89. setRefreshing(true) then reapplies the visibility
                // flags.
                if (supportsLightStatusBar() && appEnvironment == MdAppEnvironment.PRODUCTION) {
                    window.statusBarColor = Color.TRANSPARENT
                } else {
                    val statusBarColor = ColorMath.withAlpha(AppColors.environmentColor(appEnvironment), 89)
                    window.statusBarColor = statusBarColor
                }

        setRefreshing(true)
    }

    override fun logout() {
        // Cancels and drops the slide-in before loading a fresh slide-out, which showMessage will
        // cancel in turn if a new message arrives.
        slideInAnimation?.cancel()
        slideInAnimation = null
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_top)

        // The slide-out plays on the visible banner, and its end handler hides it and clears the
        // text.

        slideOutAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationRepeat(p0: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // The identity check hides the banner only while this slide-out is still current.
                // If showMessage has since nulled the field, the banner stays visible.
                if (animation === slideOutAnimation) {
                    findViewById<FrameLayout>(ViewIds.messageBanner).visibility = View.GONE
                }
                findViewById<TextView>(ViewIds.messageText).text = ""

                // Restores the light status bar flags only when the last setRefreshing call passed
                // true.
                if (fullScreen) {
                    setRefreshing(true)
                }
            }
        })

        findViewById<FrameLayout>(ViewIds.messageBanner).startAnimation(slideOutAnimation)

        // Logout also posts StopSoundEvent and StopVibrationEvent, in that order.
        AppEventBus.post(StopSoundEvent())
        AppEventBus.post(StopVibrationEvent())
    }

    override fun refresh() {
        // Runs queued fragment transactions synchronously before hiding the progress overlay.
        supportFragmentManager.executePendingTransactions()

        progressOverlayView.visibility = View.GONE
    }

    private fun supportsLightStatusBar(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    private fun setupBottomNavigation() {
        val bottomNavigation = findViewById<BottomNavigationView>(ViewIds.bottomNavigation)

        bottomNavigation.setOnNavigationItemSelectedListener { item -> onNavigationItemSelected(item) }
    }

    override fun setSelectedTab(tabId: Int) {
        val bottomNav: NavigationBarView? = findViewById<BottomNavigationView>(ViewIds.bottomNavigation)
        // findItem returns null for an unknown id, so such an id leaves the selection unchanged.
        val tab = bottomNav?.menu?.findItem(tabId)
        tab?.isChecked = true
    }

    override fun setLocked(locked: Boolean) {
        // Forwards to the overlay's bottomActionable flag. This needs onCreate to have run,
        // because progressOverlayView is lateinit.
        progressOverlayView.bottomActionable = locked
    }

    override fun refresh2() {
        getEventLifecycle().refresh()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Permission results go straight to the event lifecycle.
        getEventLifecycle().handlePermissionResult(requestCode, permissions, grantResults)
    }

    override fun navigateHome() {
        // Starts the ShakeDetector created in onCreate, passing this activity, and hideKeyboard
        // stops it. Both do nothing before onCreate, because the field is still null then.
        sessionHelper?.start(this)
    }

    override fun hideKeyboard() {
        sessionHelper?.stop()
    }
}
