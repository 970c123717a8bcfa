package unnamed

import java.util.Locale

/**
 * Facts about the device the app runs on: the status bar height and the language tag of the
 * device locale.
 */
class AppEnvironment private constructor() {

    companion object {
        /** The system status bar height in pixels (0 where the system has none). */
        @JvmStatic
        fun getStatusBarHeight(): Int {
            val resources = Environment2.INSTANCE.resources
            val id = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) resources.getDimensionPixelSize(id) else 0
        }

        /** The device locale as a BCP 47 tag, e.g. "de-DE". */
        @JvmStatic
        fun getLanguageTag(): String = Locale.getDefault().toLanguageTag()
    }
}
