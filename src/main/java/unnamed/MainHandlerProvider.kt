/*
 * Builds Handlers, preferring asynchronous ones whose messages are not held back by
 * synchronization barriers, and keeps one for the main looper. createHandler uses
 * Handler.createAsync on API 28 and later, a hidden three-argument constructor below that, and a
 * plain Handler when that constructor is absent. mainHandler is null if building it throws.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Method

@Volatile
private var choreographer: Choreographer? = null

@JvmField
val mainHandler: MainHandler? = runCatching {
    MainHandlerImpl(createHandler(Looper.getMainLooper(), async = true))
}.getOrNull()

fun createHandler(
    looper: Looper,
    async: Boolean
): Handler {
    if (async) {
        if (Build.VERSION.SDK_INT >= 28) {
            val method: Method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            val invoke = method.invoke(null, looper)
            return invoke as Handler
        } else {
            try {
                val constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
                return constructor.newInstance(looper, null, true)
            } catch (ignored: NoSuchMethodException) {
                // Hidden constructor absent. Fall back to a plain Handler.
            }
        }
    }
    return Handler(looper)
}
