package unnamed

import com.norrono.driver.MdApplication
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * The phone prefix an edit of the driver's number starts with: the country code the driver signed
 * in with, and the name of its country (assets/countries.dat).
 */
object CountryPrefixSource {

    @JvmStatic
    fun defaultPrefix(): String? = MdApplication.getDriverSavedMobileNumberPreferences(MdApplication.instance).savedCountryCode

    @JvmStatic
    fun defaultCountryName(): String? {
        val prefix = defaultPrefix() ?: return null
        val reader = BufferedReader(InputStreamReader(MdApplication.instance.assets.open("countries.dat"), "UTF-8"))
        return CountryCodeParser.INSTANCE.readCountryCodes(reader).firstOrNull { it.phonePrefix == prefix }?.name
    }
}
