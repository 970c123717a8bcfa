/*
 * Keeps a small draggable button in a system overlay window while the service runs, and opens
 * MainActivity when the button is tapped. The first start command inflates the view, adds it to
 * the window manager, reads the screen size, and attaches a one-shot layout listener and a touch
 * listener. Later start commands find the view already there and do nothing. The layout listener
 * stores the largest allowed horizontal offset in xPosition, and the touch handler reads it
 * through the companion accessors to drag the view and snap it to an edge. onDestroy removes the
 * view from the window.
 */
package com.norrono.driver.floatingappwidget

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norrono.driver.MainActivity
import com.norrono.driver.R
import kotlin.math.abs

class FloatingAppWidgetService : Service() {
    private var windowManager: WindowManager? = null
    private var floatingView: View? = null
    /**
     * Largest value layoutParams.x may take: screen width minus the view's measured width, set
     * after the first layout pass; 0 until then.
     */
    private var xPosition: Int = 0
    private var crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        setTheme(R.style.AppTheme)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is null if no start command ran or addView failed, and then there is nothing to
        // remove.
        if (floatingView != null) {
            windowManager?.removeView(floatingView)
            floatingView = null
        }
    }

    @SuppressLint("ClickableViewAccessibility", "InflateParams")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Prevents a second overlay when the service receives further start commands.
        if (floatingView == null) {
            floatingView =
                LayoutInflater.from(this).inflate(R.layout.view_floating_app_widget, null)

            // Square window sized by a dimension resource; TYPE_APPLICATION_OVERLAY is the
            // required overlay type from API 26, and FLAG_NOT_FOCUSABLE sends key input to the
            // windows underneath.
            val layoutParams = WindowManager.LayoutParams(
                resources.getDimensionPixelSize(R.dimen.rhythmOneAndAHalf),
                resources.getDimensionPixelSize(R.dimen.rhythmOneAndAHalf),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
            )

            // With END gravity, x counts leftward from the right edge: x = 0 touches the right
            // edge and x = xPosition touches the left.
            layoutParams.gravity = Gravity.TOP or Gravity.END
            layoutParams.x = 0
            layoutParams.y = 100

            floatingView?.let { floatingView ->
                windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager?.let { windowManager ->
                    try {
                        windowManager.addView(
                            floatingView,
                            layoutParams
                        ) // Add view to the window
                    } catch (e: Exception) {
                        crashlytics.log(e.message.orEmpty())
                        // Dropping the view lets a later start command retry from scratch.
                        this@FloatingAppWidgetService.floatingView = null
                        return super.onStartCommand(intent, flags, startId)
                    }

                    val point = Point()

                    try {
                        // If this throws, point stays at 0,0, so the offset computed from it
                        // becomes minus the view width.
                        windowManager.defaultDisplay.getSize(point) // Fetch screen dimension
                    } catch (e: Exception) {
                        crashlytics.log(e.message.orEmpty())
                    }

                    // The listener holds point, filled above, and reads it on the first layout
                    // pass, once measuredWidth is known.
                    floatingView.viewTreeObserver.apply {
                        addOnGlobalLayoutListener(
                            ScreenEdgeLayoutListener(
                                this,
                                this@FloatingAppWidgetService,
                                point
                            )
                        )
                    }

                    // DOWN records the start, MOVE drags the window, and UP snaps it to the nearer
                    // side; returning true on DOWN is what delivers the following MOVE and UP
                    // here.
                    floatingView.setOnTouchListener(object : View.OnTouchListener {
                        private var initialY: Int = 0
                        private var touchDownRawY: Float = 0F
                        private var touchDownRawX: Float =
                            getXPosition(this@FloatingAppWidgetService).toFloat()
                        private var xOffset: Int = getXPosition(this@FloatingAppWidgetService)

                        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                            when (motionEvent.action) {
                                MotionEvent.ACTION_DOWN -> {
                                    // xOffset is xPosition minus the starting x, so the MOVE
                                    // formula reduces to starting x minus dx.
                                    xOffset =
                                        getXPosition(this@FloatingAppWidgetService) - layoutParams.x
                                    initialY = layoutParams.y

                                    touchDownRawX = motionEvent.rawX
                                    touchDownRawY = motionEvent.rawY

                                    return true
                                }

                                MotionEvent.ACTION_UP -> {
                                    val dx = motionEvent.rawX - touchDownRawX
                                    val dy = motionEvent.rawY - touchDownRawY

                                    // Movement under 5 px on both axes counts as a tap; because
                                    // this listener consumes the touch, performClick is the only
                                    // way to reach the click listener.
                                    if (abs(dx.toInt()) < 5 && abs(dy.toInt()) < 5) {
                                        view.performClick()
                                    }

                                    // Snap to the nearest horizontal edge
                                    val changeByX: Boolean =
                                        layoutParams.x < getXPosition(this@FloatingAppWidgetService) / 2

                                    // With xPosition 980, x = 300 is below 490 and becomes 980 -
                                    // 980 = 0 (right edge), while x = 700 becomes 980 - 0 = 980
                                    // (left edge).
                                    layoutParams.x =
                                        getXPosition(this@FloatingAppWidgetService) - (if (changeByX) getXPosition(
                                            this@FloatingAppWidgetService
                                        ) else 0)

                                    try {
                                        windowManager.updateViewLayout(floatingView, layoutParams)
                                    } catch (e: Exception) {
                                        crashlytics.log(e.message.orEmpty())
                                    }

                                    return true
                                }

                                MotionEvent.ACTION_MOVE -> {
                                    val dx = motionEvent.rawX - touchDownRawX
                                    val dy = motionEvent.rawY - touchDownRawY

                                    // Example: start x 0, xPosition 980, finger 200 px left (dx
                                    // -200): xOffset 980, so x = 980 - (-200 + 980) = 200; y
                                    // follows the finger directly.
                                    layoutParams.x =
                                        getXPosition(this@FloatingAppWidgetService) - (dx + xOffset).toInt()
                                    layoutParams.y = (dy + initialY).toInt()

                                    try {
                                        windowManager.updateViewLayout(floatingView, layoutParams)
                                    } catch (e: Exception) {
                                        crashlytics.log(e.message.orEmpty())
                                    }

                                    return true
                                }

                                else -> return false
                            }
                        }
                    })
                    floatingView.setOnClickListener {
                        openMainActivity(it)
                    }
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private fun openMainActivity(view: View) {
        Intent(this, MainActivity::class.java).run {
            // A service has no task of its own, so starting an activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(this)
        }
    }

    /**
     * These accessors let ScreenEdgeLayoutListener, a separate class, read and write this
     * service's private state.
     */
    companion object {
        fun getXPosition(floatingAppWidgetService: FloatingAppWidgetService): Int =
            floatingAppWidgetService.xPosition

        fun setXPosition(floatingAppWidgetService: FloatingAppWidgetService, xPosition: Int) {
            floatingAppWidgetService.xPosition = xPosition
        }

        fun getFloatingView(floatingAppWidgetService: FloatingAppWidgetService): View? =
            floatingAppWidgetService.floatingView

        fun getCrashlytics(floatingAppWidgetService: FloatingAppWidgetService) =
            floatingAppWidgetService.crashlytics
    }
}
