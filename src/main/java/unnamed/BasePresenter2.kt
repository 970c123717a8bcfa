package unnamed

/**
 * Base of the presenters that talk over the app bus: while registered, their @Subscribe methods
 * receive the events they take.
 */
abstract class BasePresenter2 {

    fun register() {
        AppEventBus.register(this)
    }

    fun unregister() {
        AppEventBus.unregister(this)
    }

    /** Registers again, so the sticky events this presenter takes are delivered anew. */
    open fun refresh() {
        unregister()
        register()
    }

    /** Posts a request on the app bus. */
    fun execute(request: Any) {
        AppEventBus.post(request)
    }

    /** Posts [event] on the app bus. */
    fun postEvent(event: Any) {
        AppEventBus.post(event)
    }

    /** Starts taking events (registers). */
    open fun prepare() {
        register()
    }

    /** Stops taking events (unregisters). */
    open fun release() {
        unregister()
    }
}
