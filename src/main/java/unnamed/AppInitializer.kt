package unnamed

import android.app.Application
import org.threeten.bp.zone.ZoneRulesProvider

/**
 * Runs from App.attachBaseContext, before any other part of the app: loads the time-zone rules
 * the app's date handling (ThreeTen, TimeFormatter) works with, so no screen waits for them.
 */
object AppInitializer {

    @JvmStatic
    fun initialize(application: Application) {
        ZoneRulesProvider.getAvailableZoneIds()
    }
}
