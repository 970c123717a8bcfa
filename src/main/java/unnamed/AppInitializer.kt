package unnamed

import android.app.Application
import com.google.firebase.FirebaseApp

/**
 * Runs from App.attachBaseContext, before any other part of the app: sets up Firebase (remote
 * config, messaging, crash reports) from the app's google-services values.
 */
object AppInitializer {

    @JvmStatic
    fun initialize(application: Application) {
        if (FirebaseApp.getApps(application).isEmpty()) {
            FirebaseApp.initializeApp(application)
        }
    }
}
