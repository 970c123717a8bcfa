package unnamed

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import java.util.Locale

/**
 * The application's environment for code that has no Context of its own: strings, colours and
 * drawables from the app's resources, the app version, the device id and the device country.
 * MdApplication sets it up first thing (Companion.init); Java reads it as Environment2.INSTANCE or
 * through the Companion, Kotlin as Environment2.
 */
class Environment2 private constructor(private val application: Application) {

    fun getString(resId: Int): String = application.getString(resId)

    fun getString(resId: Int, formatArgs: Array<String>): String =
        application.getString(resId, *formatArgs)

    /** The app's string named [name], or null when the app has none by that name. */
    fun findString(name: String): String? {
        val id = application.resources.getIdentifier(name, "string", application.packageName)
        return if (id == 0) null else application.getString(id)
    }

    fun getColor(resId: Int): Int = ContextCompat.getColor(application, resId)

    fun getDrawable(resId: Int): Drawable? = ContextCompat.getDrawable(application, resId)

    fun getPackageName(): String = application.packageName

    /** The name of the environment the app talks to (DEV, STAGING, PRODUCTION or MOCK). */
    fun getLabel(): String = (application as com.norrono.driver.MdApplication).eventBusRegistry.serviceConfig.environment.name

    internal val resources get() = application.resources

    /** The installed version name (empty when the package manager doesn't know it). */
    fun getVersion(): String =
        try {
            application.packageManager.getPackageInfo(application.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }

    /** This installation's device id, the one DriverPreferences keeps. */
    fun getDeviceId(): String = DriverPreferences(application).deviceId

    /** The country of the mobile network, else of the SIM, else of the device locale (ISO code). */
    fun countryIso(): String {
        val telephony = application.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val network = telephony?.networkCountryIso
        if (!network.isNullOrEmpty()) return network
        val sim = telephony?.simCountryIso
        if (!sim.isNullOrEmpty()) return sim
        return Locale.getDefault().country
    }

    companion object {
        /** Set by init; Java reads the field Environment2.INSTANCE. */
        lateinit var INSTANCE: Environment2

        @JvmStatic
        fun init(application: Application) {
            INSTANCE = Environment2(application)
        }

        fun getString(resId: Int): String = INSTANCE.getString(resId)

        fun getDrawable(resId: Int): Drawable? = INSTANCE.getDrawable(resId)

        fun countryIso(): String = INSTANCE.countryIso()
    }
}
