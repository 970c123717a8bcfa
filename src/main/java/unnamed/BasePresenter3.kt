package unnamed

/**
 * Base of the presenters that only report what the driver does: each tracked event goes on the
 * app bus (analytics, navigation).
 */
abstract class BasePresenter3 {

    /** Posts [event] on the app bus. */
    fun track(event: Any) {
        AppEventBus.post(event)
    }
}
