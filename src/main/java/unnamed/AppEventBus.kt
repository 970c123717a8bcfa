package unnamed

import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

/**
 * The app's event bus singleton (Java: AppEventBus.INSTANCE), over greenrobot's default EventBus.
 * Every screen, presenter and subscriber posts and registers here.
 */
object AppEventBus : EventBus2 {

    private val bus: EventBus = EventBus.getDefault()

    private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    private val singleThread = Executors.newSingleThreadExecutor()

    @Volatile
    private var listener: EventBus2.Listener? = null

    override fun post(event: Any) {
        val l = listener
        if (l == null) {
            bus.post(event)
            return
        }
        l.onPostStarted(event)
        try {
            bus.post(event)
            l.onPostSucceeded(event)
        } catch (e: RuntimeException) {
            l.onPostFailed(event)
            throw e
        }
    }

    /** Posted from the scheduler thread once the delay has passed; the subscriber's ThreadMode applies. */
    override fun postDelayed(event: Any, delay: Long): ScheduledFuture<Any> =
        scheduler.schedule(Callable<Any> {
            post(event)
            event
        }, delay, TimeUnit.MILLISECONDS)

    /** Posts from one worker thread, so these events keep their order among themselves. */
    override fun postSingleThreaded(event: Any) {
        singleThread.execute { post(event) }
    }

    override fun postSticky(event: Any) = bus.postSticky(event)

    override fun register(`object`: Any) {
        if (!bus.isRegistered(`object`)) bus.register(`object`)
    }

    override fun isRegistered(`object`: Any): Boolean = bus.isRegistered(`object`)

    override fun unregister(`object`: Any) {
        if (bus.isRegistered(`object`)) bus.unregister(`object`)
    }

    override fun <T : Any?> removeSticky(eventType: Class<T>): T? = bus.removeStickyEvent(eventType)

    override fun removeAllSticky() = bus.removeAllStickyEvents()

    override fun <T : Any?> getSticky(eventType: Class<T>): T? = bus.getStickyEvent(eventType)

    override fun removeSticky(`object`: Any): Boolean = bus.removeStickyEvent(`object`)

    override fun setListener(listener: EventBus2.Listener?) {
        this.listener = listener
    }
}
