package unnamed

/**
 * Base of the app's bus subscribers (handlers, modules, fragment show handlers). MdAppBootstrap
 * registers them on AppEventBus; their @Subscribe methods then receive the events they take.
 */
abstract class EventSubscriber {

    fun register() {
        AppEventBus.register(this)
    }

    fun unregister() {
        AppEventBus.unregister(this)
    }

    /**
     * Registers on the app bus and, when it was not registered yet, sets the subscriber up
     * ([onInit]). MdAppBootstrap starts every subscriber this way.
     */
    fun start() {
        if (AppEventBus.isRegistered(this)) return
        register()
        onInit()
    }

    /** What a subscriber sets up once it takes events (a first fetch, a receiver); nothing by default. */
    protected open fun onInit() {
    }

    /** Posts [event] on the app bus. */
    fun publish(event: Any) {
        AppEventBus.post(event)
    }

    /** Posts [event] on the app bus, as [publish]. */
    fun postEvent(event: Any) {
        AppEventBus.post(event)
    }

    /** Hands a screen to BaseFragmentActivity, which shows it in its layer. */
    fun dispatch(options: FragmentOptions) {
        AppEventBus.post(options)
    }
}
