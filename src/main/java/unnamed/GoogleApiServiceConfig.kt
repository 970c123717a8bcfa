package unnamed

import android.content.Context

/** Where the Google web APIs are reached: the Maps API host unless another [baseUrl] is given. */
class GoogleApiServiceConfig @JvmOverloads constructor(
    private val context: Context,
    override val baseUrl: String = "https://maps.googleapis.com/maps/api/"
) : RestServiceConfig {
    override fun getApplicationContext(): Context = context.applicationContext
}
