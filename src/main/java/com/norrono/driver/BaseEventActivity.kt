/*
 * Base activity that ties a presenter, an app-wide event bus and snackbar feedback to the
 * activity's lifecycle. startEventProcessing registers the default subscribers with this activity,
 * then posts the environment and token-request events. onResume and onPause switch the presenter's
 * feedback flag and post environment toggles in mirrored order. showFeedback keeps at most one
 * tracked snackbar, anchored on the gesture overlay view that findCachedView looks up once and
 * reuses.
 */
package com.norrono.driver

import android.app.Activity
import android.content.Context
import android.gesture.GestureOverlayView
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.norrono.driver.kit.model.MdFeedbackMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BaseFragmentActivity
import unnamed.ContentViewLayer
import unnamed.DriverMainPresenter
import unnamed.DriverView
import unnamed.EnvironmentToggleEvent
import unnamed.AppEventBus
import unnamed.FcmTokenRequestEvent
import unnamed.DeepLinkIntent
import unnamed.ResetEvent
import unnamed.ShowFragmentEvent
import unnamed.ViewIds

abstract class BaseEventActivity : BaseFragmentActivity(), DriverView {
    /**
     * Each new feedback dismisses the previous snackbar before replacing it here, and the action
     * handler resets it to null after use.
     */
    private var currentSnackbar: Snackbar? = null
    /**
     * Built once per activity instance with this activity as its view; its feedback flag is turned
     * on in onResume and off in onPause.
     */
    private val eventLifecycle: DriverMainPresenter =
        DriverMainPresenter(this, MdApplication.appScope())

    override fun getContext(): Context = this

    override fun getActivity(): Activity = this

    fun getEventLifecycle(): DriverMainPresenter = eventLifecycle

    /**
     * No activity is passed here, unlike registerDefaultSubscribers in startEventProcessing.
     */
    protected fun registerSubscribers() {
        MdApplication.appComponent().eventBusRegistry.registerAllSubscribers()
    }

    protected fun unregisterSubscribers() {
        MdApplication.appComponent().eventBusRegistry.unregisterAllSubscribers()
    }

    /**
     * Registration comes first so the default subscribers are already in place when both events
     * are posted.
     */
    protected suspend fun startEventProcessing() {
        MdApplication.appComponent().eventBusRegistry.registerDefaultSubscribers(this)
        // The app came up: now that its subscribers listen, they take up the current environment.
        AppEventBus.post(EnvironmentToggleEvent(true, true))
        // The intent that launched this activity travels with the token request, wrapped as a
        // DeepLinkIntent.
        AppEventBus.post(
            FcmTokenRequestEvent(
                DeepLinkIntent(intent)
            )
        )
    }

    // Removes every fragment that is not at or below the layer given by the event
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowFragmentEvent) {
        // With maxLayerLevel 1, content layers at levels 0 and 1 stay and a level 2 layer is
        // removed; fragments that are not ContentViewLayer are always removed.
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is ContentViewLayer && fragment.layerLevel() <= event.maxLayerLevel()) {
                return@forEach
            }
            removeFragment(fragment)
        }
    }

    override fun onPause() {
        // Feedback is turned off and the toggle posted before super.onPause; onResume reverses
        // this order and calls super first.
        eventLifecycle.setFeedbackEnabled(false)
        AppEventBus.post(EnvironmentToggleEvent(false, false))
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        eventLifecycle.setFeedbackEnabled(true)
        AppEventBus.post(EnvironmentToggleEvent(true, false))
    }

    override fun resetState() {
        currentSnackbar?.dismiss()
    }

    override fun showFeedback(message: MdFeedbackMessage?) {
        // Posted on every call, including a null message.
        AppEventBus.post(ResetEvent())
        currentSnackbar?.dismiss()

        if (message != null) {
            currentSnackbar =
                when (message.duration) {
                    MdFeedbackMessage.Duration.SHORT ->
                        Snackbar.make(findCachedView(ViewIds.gestureOverlay) as GestureOverlayView, message.message, Snackbar.LENGTH_SHORT)
                    MdFeedbackMessage.Duration.LONG ->
                        Snackbar.make(findCachedView(ViewIds.gestureOverlay) as GestureOverlayView, message.message, Snackbar.LENGTH_LONG)
                    MdFeedbackMessage.Duration.INFINITE ->
                        Snackbar.make(findCachedView(ViewIds.gestureOverlay) as GestureOverlayView, message.message, Snackbar.LENGTH_INDEFINITE)
                }

            val feedbackAction = message.action
            if (feedbackAction != null) {
                // After running the message's own listener, the snackbar is dismissed and the
                // field cleared, so later resetState or showFeedback calls no longer touch it.
                this@BaseEventActivity.currentSnackbar?.setAction(feedbackAction.actionString) { view ->
                    feedbackAction.listener.invoke()
                    if (this@BaseEventActivity.currentSnackbar != null) {
                        this@BaseEventActivity.currentSnackbar?.dismiss()
                    }
                    this@BaseEventActivity.currentSnackbar = null
                }
            }
            currentSnackbar?.show()
        } else {
            // A null message falls back to the generic API error text for a short time.
            currentSnackbar =
                Snackbar.make(
                    findCachedView(ViewIds.gestureOverlay) as GestureOverlayView,
                    applicationContext.getString(R.string.error_generic_api),
                    Snackbar.LENGTH_SHORT
                )
            currentSnackbar?.show()
        }
    }

    /**
     * Only found views are stored, so an id with no view is looked up again on every call.
     */
    private var viewCache: MutableMap<Int, View?> = mutableMapOf()

    open fun findCachedView(resource: Int): View? {
        var v = viewCache[resource]

        if (null === v) {
            v = findViewById(resource)
            if (null !== v) {
                viewCache[resource] = v
            }
        }

        return v
    }
}
