package unnamed

import android.app.Application

/**
 * Holds the application for the app-wide parts; MdApplication initializes it at start.
 */
class AppModule private constructor(val application: Application) {

    companion object {
        lateinit var INSTANCE: AppModule

        @JvmStatic
        fun init(application: Application) {
            INSTANCE = AppModule(application)
        }
    }
}
