/*
 * Each dispatch method builds the matching ActivityLifecycleTrigger from the activity's class
 * alone and posts it on AppEventBus. Subscribers learn which activity type reached a step, but
 * they get no reference to the instance. Callers must call the method that matches each lifecycle
 * callback themselves, because nothing here orders or checks the calls.
 */
package unnamed

import android.app.Activity

/**
 * Announces each activity lifecycle step on the app bus as an ActivityLifecycleTrigger.
 */
object LifecycleDispatcher {

    fun dispatchCreate(activity: Activity) = AppEventBus.post(ActivityLifecycleTrigger.FACTORY.forOnCreate(activity.javaClass))

    fun dispatchPostCreate(activity: Activity) = AppEventBus.post(ActivityLifecycleTrigger.FACTORY.forOnPostCreate(activity.javaClass))

    fun dispatchStart(activity: Activity) = AppEventBus.post(ActivityLifecycleTrigger.FACTORY.forOnStart(activity.javaClass))

    fun dispatchResume(activity: Activity) = AppEventBus.post(ActivityLifecycleTrigger.FACTORY.forOnResume(activity.javaClass))

    fun dispatchPause(activity: Activity) = AppEventBus.post(ActivityLifecycleTrigger.FACTORY.forOnPause(activity.javaClass))

    fun dispatchStop(activity: Activity) = AppEventBus.post(ActivityLifecycleTrigger.FACTORY.forOnStop(activity.javaClass))

    fun dispatchDestroy(activity: Activity) = AppEventBus.post(ActivityLifecycleTrigger.FACTORY.forOnDestroy(activity.javaClass))
}
